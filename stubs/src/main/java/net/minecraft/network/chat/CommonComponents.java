// Stand-in for Minecraft 26.3: CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
  public static final Component EMPTY = Component.empty();

  private CommonComponents() {}

  public static MutableComponent optionNameValue(Component caption, Component value) { return Component.translatable("options.generic_value", caption, value); }
}
