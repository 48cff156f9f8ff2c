// Stand-in for Minecraft 26.3: Identifier.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
  public Identifier {
    // Bad characters throw IllegalArgumentException here, while Minecraft throws its own
    // identifier exception type.
    if (!(namespace + ":" + path).matches("[a-z0-9_.-]*:[a-z0-9_./-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
  }

  public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
  public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }

  public static Identifier parse(String id) {
    int colon = id.indexOf(':');
    return colon < 0 ? withDefaultNamespace(id) : new Identifier(colon == 0 ? "minecraft" : id.substring(0, colon), id.substring(colon + 1));
  }

  public String getNamespace() { return namespace; }
  public String getPath() { return path; }
  @Override
  public String toString() { return namespace + ":" + path; }
}
