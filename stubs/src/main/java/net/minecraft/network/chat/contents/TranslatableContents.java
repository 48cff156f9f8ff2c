// Stand-in for Minecraft 26.3: TranslatableContents.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public record TranslatableContents(String key, Object[] args) implements ComponentContents {
  private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

  public String getKey() { return key; }
  public Object[] getArgs() { return args; }

  public String resolveText() {
    String format = Language.getInstance().getOrDefault(key);
    int[] next = {0};
    try {
      return FORMAT.matcher(format).replaceAll(m -> {
        if (m.group(2).equals("%") && m.group(1) == null) return "%";
        // Unlike the game, which accepts only %s and %%, %d is also accepted here.
        if (!m.group(2).matches("[sd]")) throw new IllegalArgumentException("Unsupported format: " + m.group());
        Object arg = args[m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next[0]++];
        return Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg));
      });
    } catch (RuntimeException e) {
      return format;
    }
  }

  @Override
  public boolean equals(Object o) { return o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args); }
  @Override
  public int hashCode() { return key.hashCode() * 31 + Arrays.hashCode(args); }
}
