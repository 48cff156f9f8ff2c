// Stand-in for Minecraft 26.3: Identifier.
package net.minecraft.resources;

import com.mojang.serialization.*;

public final class Identifier implements Comparable<Identifier> {
  public static final String DEFAULT_NAMESPACE = "minecraft";
  public static final Codec<Identifier> CODEC = Codec.STRING.comapFlatMap(Identifier::read, Identifier::toString);

  private final String namespace, path;

  private Identifier(String namespace, String path) {
    if (!valid(namespace, false) || !valid(path, true)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + namespace + ":" + path);
    this.namespace = namespace;
    this.path = path;
  }

  public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
  public static Identifier withDefaultNamespace(String path) { return new Identifier(DEFAULT_NAMESPACE, path); }

  public static Identifier parse(String id) {
    int colon = id.indexOf(':');
    return colon < 0 ? withDefaultNamespace(id) : new Identifier(colon == 0 ? DEFAULT_NAMESPACE : id.substring(0, colon), id.substring(colon + 1));
  }

  public static Identifier tryParse(String id) {
    try { return parse(id); } catch (IllegalArgumentException e) { return null; }
  }

  public static DataResult<Identifier> read(String id) {
    Identifier parsed = tryParse(id);
    return parsed != null ? DataResult.success(parsed) : DataResult.error(() -> "Not a valid identifier: " + id);
  }

  private static boolean valid(String s, boolean path) {
    return s.chars().allMatch(c -> c == '_' || c == '-' || c == '.' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || path && c == '/');
  }

  public String getNamespace() { return namespace; }
  public String getPath() { return path; }

  @Override
  public String toString() { return namespace + ":" + path; }
  @Override
  public boolean equals(Object o) { return this == o || o instanceof Identifier i && namespace.equals(i.namespace) && path.equals(i.path); }
  @Override
  public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
  @Override
  public int compareTo(Identifier o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
