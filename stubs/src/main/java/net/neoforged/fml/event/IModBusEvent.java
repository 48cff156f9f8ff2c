// Stand-in for Minecraft 26.3: IModBusEvent.
package net.neoforged.fml.event;

public interface IModBusEvent {}
