// Stand-in for Fabric Loader: SemanticVersion.
package net.fabricmc.loader.api;

import java.util.Arrays;
import java.util.regex.*;

public interface SemanticVersion extends Version {

  int getVersionComponent(int pos);

  static SemanticVersion parse(String s) throws VersionParsingException {
    Matcher m = s == null ? null
        : Pattern.compile("(\\d+(?:\\.\\d+)*)(?:-[0-9A-Za-z.-]+)?(?:\\+[0-9A-Za-z.-]+)?").matcher(s);
    if (m == null || !m.matches()) throw new VersionParsingException("Not a semantic version: " + s);
    int[] components;
    try {
      components = Arrays.stream(m.group(1).split("\\.")).mapToInt(Integer::parseInt).toArray();
    } catch (NumberFormatException e) {
      throw new VersionParsingException("Version component too large: " + s);
    }
    return new SemanticVersion() {
      @Override public int getVersionComponent(int pos) {
        if (pos < 0) throw new IllegalArgumentException("Tried to access negative version number component!");
        return pos < components.length ? components[pos] : 0;
      }
      @Override public String getFriendlyString() { return s; }
      @Override public String toString() { return s; }
    };
  }
}
