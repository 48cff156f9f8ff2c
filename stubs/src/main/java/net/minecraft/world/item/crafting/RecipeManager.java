// Stand-in for Minecraft 26.3: RecipeManager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import com.mojang.serialization.Dynamic;
import java.io.IOException;
import java.net.URI;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

public class RecipeManager {
  private final Map<Identifier, RecipeHolder<?>> recipes = new LinkedHashMap<>();
  private final Map<Identifier, String> errors = new LinkedHashMap<>();

  public Map<Identifier, RecipeHolder<?>> getRecipes() { return Collections.unmodifiableMap(recipes); }
  public Map<Identifier, String> errors() { return Collections.unmodifiableMap(errors); }

  @SuppressWarnings("unchecked")
  public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
    for (RecipeHolder<?> holder : recipes.values())
      if (holder.value().getType() == type && ((T) holder.value()).matches(input, level)) return Optional.of((RecipeHolder<T>) holder);
    return Optional.empty();
  }

  /**
   * Reads recipe JSON only from classpath folders named data/<namespace>/recipe, in sorted path
   * order, rather than from data packs during a reload as the game does.
   */
  public void load(String namespace) {
    try {
      var urls = RecipeManager.class.getClassLoader().getResources("data/" + namespace + "/recipe");
      while (urls.hasMoreElements()) {
        URI uri = urls.nextElement().toURI();
        Path root;
        if ("jar".equals(uri.getScheme())) {
          FileSystem fs;
          try { fs = FileSystems.getFileSystem(uri); } catch (FileSystemNotFoundException e) { fs = FileSystems.newFileSystem(uri, Map.of()); }
          root = fs.provider().getPath(uri);
        } else root = Path.of(uri);
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root)) { walk.filter(p -> p.toString().endsWith(".json")).sorted().forEach(files::add); }
        for (Path file : files) {
          String name = root.relativize(file).toString().replace('\\', '/');
          load(Identifier.fromNamespaceAndPath(namespace, name.substring(0, name.length() - 5)), Files.readString(file));
        }
      }
    } catch (IOException | java.net.URISyntaxException error) {
      throw new IllegalStateException("Cannot read recipes of " + namespace, error);
    }
  }

  /**
   * A recipe that fails to parse is stored in errors and skipped, while the game only logs it.
   */
  public void load(Identifier id, String json) {
    try {
      CompoundTag tag = (CompoundTag) toTag(JsonParser.parseString(json));
      RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(tag.getStringOr("type", "")));
      if (serializer == null) throw new IllegalArgumentException("Unknown recipe type " + tag.getStringOr("type", ""));
      Recipe<?> recipe = serializer.codec().decode(new Dynamic<>(NbtOps.INSTANCE, tag)).getOrThrow();
      recipes.put(id, new RecipeHolder<>(id, recipe));
    } catch (RuntimeException error) {
      errors.put(id, String.valueOf(error.getMessage()));
    }
  }

  private static Tag toTag(JsonElement json) {
    if (json.isJsonObject()) {
      CompoundTag tag = new CompoundTag();
      json.getAsJsonObject().entrySet().forEach(entry -> tag.put(entry.getKey(), toTag(entry.getValue())));
      return tag;
    }
    if (json.isJsonArray()) {
      ListTag list = new ListTag();
      json.getAsJsonArray().forEach(element -> list.add(toTag(element)));
      return list;
    }
    var primitive = json.getAsJsonPrimitive();
    if (primitive.isBoolean()) return ByteTag.valueOf(primitive.getAsBoolean());
    if (primitive.isNumber()) {
      double value = primitive.getAsDouble();
      // A whole number becomes an IntTag even when the JSON wrote 2.0.
      return value == Math.rint(value) ? IntTag.valueOf((int) value) : DoubleTag.valueOf(value);
    }
    return StringTag.valueOf(primitive.getAsString());
  }
}
