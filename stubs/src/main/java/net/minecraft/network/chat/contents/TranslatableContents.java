// Stand-in for Minecraft 26.3: TranslatableContents.
package net.minecraft.network.chat.contents;

import java.util.*;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public record TranslatableContents(String key, String fallback, Object[] args) implements ComponentContents {
  private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

  public String getKey() { return key; }
  public Object[] getArgs() { return args; }

  public String resolveText() {
    String format = Language.getInstance().getOrDefault(key, fallback != null ? fallback : key);
    StringBuilder out = new StringBuilder();
    Matcher m = FORMAT.matcher(format);
    int pos = 0, next = 0;
    while (m.find(pos)) {
      out.append(format, pos, m.start());
      pos = m.end();
      String type = m.group(2);
      if (type.equals("%") && m.group(1) == null) { out.append('%'); continue; }
      if (!type.equals("s") && !type.equals("d")) return format;
      int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
      if (index < 0 || index >= args.length) return format;
      out.append(args[index] instanceof Component c ? c.getString() : String.valueOf(args[index]));
    }
    return out.append(format.substring(pos)).toString();
  }

  @Override
  public boolean equals(Object o) { return o instanceof TranslatableContents t && key.equals(t.key) && Objects.equals(fallback, t.fallback) && Arrays.equals(args, t.args); }
  @Override
  public int hashCode() { return Objects.hash(key, fallback) * 31 + Arrays.hashCode(args); }
  @Override
  public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args) + "}"; }
}
