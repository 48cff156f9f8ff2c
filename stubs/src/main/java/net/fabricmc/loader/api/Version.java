// Stand-in for Fabric Loader: Version.
package net.fabricmc.loader.api;

@FunctionalInterface
public interface Version {
  String getFriendlyString();

  static Version parse(String string) throws VersionParsingException {
    if (string == null || string.isEmpty()) throw new VersionParsingException("Version must be a non-empty string");
    try {
      return SemanticVersion.parse(string);
    } catch (VersionParsingException notSemantic) {
      return new Version() {
        @Override public String getFriendlyString() { return string; }
        @Override public String toString() { return string; }
      };
    }
  }
}
