// Stand-in for Minecraft 26.3: Options.
package net.minecraft.client;

import java.util.*;

public class Options {
  public final List<KeyMapping> keyMappings = new ArrayList<>();
}
