// Stand-in for NeoForge: RegisterKeyMappingsEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.event.*;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
  private final Options options;

  public RegisterKeyMappingsEvent(Options options) { this.options = options; }
  public void register(KeyMapping mapping) { options.keyMappings.add(mapping); }
}
