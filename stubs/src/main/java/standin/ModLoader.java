// Stand-in host (NeoForge loader part): reads neoforge.mods.toml and constructs the @Mod classes.
package standin;

import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.util.Annotations;

public final class ModLoader {
  private static ModLoader loaded;
  private final String modId;
  private final IEventBus modBus = BusBuilder.builder().build();
  private final ModContainer container;
  private final List<Object> mods = new ArrayList<>();

  private ModLoader(String modId) {
    this.modId = modId;
    container = new ModContainer(modId, modBus);
  }

  public static synchronized ModLoader load() {
    if (loaded != null) return loaded;
    try {
      var info = MixinAgent.readModsTomls().stream().filter(m -> m.modId() != null)
          .findFirst().orElseThrow(() -> new IllegalStateException("no META-INF/neoforge.mods.toml"));
      loaded = new ModLoader(info.modId());
      for (var mod : scan(info.source()).entrySet().stream().sorted(Map.Entry.comparingByValue()).toList()) {
        loaded.mods.add(loaded.construct(mod.getKey())); // common before client, each by name
      }
      return loaded;
    } catch (Exception e) {
      loaded = null;
      throw new IllegalStateException("mod loading failed", e);
    }
  }

  public String modId() { return modId; }
  public IEventBus modBus() { return modBus; }
  public List<Object> mods() { return List.copyOf(mods); }

  private Object construct(String name) throws ReflectiveOperationException {
    Constructor<?> ctor = Stream.of(Class.forName(name).getDeclaredConstructors())
        .max(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
    // FML rejects constructor parameter types it cannot supply; here any other type gets null, and
    // Dist is always CLIENT.
    Object[] args = Stream.of(ctor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus
        : p == ModContainer.class ? container : p == Dist.class ? Dist.CLIENT : null).toArray();
    ctor.setAccessible(true);
    return ctor.newInstance(args);
  }

  private static Map<String, Boolean> scan(URL toml) throws Exception {
    URI uri = toml.toURI();
    try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
        Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
      Map<String, Boolean> found = new TreeMap<>();
      for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
        AnnotationNode mod = Annotations.getVisible(node, Mod.class);
        if (mod != null) found.put(node.name.replace('/', '.'),
            List.of(Dist.CLIENT).equals(Annotations.getValue(mod, "dist", true, Dist.class)));
      }
      return found;
    }
  }
}
