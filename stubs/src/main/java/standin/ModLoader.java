// Stand-in host (NeoForge loader part): reads neoforge.mods.toml and constructs the @Mod classes.
package standin;

import java.io.IOException;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.*;

public final class ModLoader {
  private record ModClass(String name, String modId, List<String> dist) {
    boolean client() {
      return !dist.isEmpty() && !dist.contains("DEDICATED_SERVER");
    }
  }

  private static ModLoader loaded;
  private final String modId;
  private final List<String> mixinConfigs;
  private final IEventBus modBus = BusBuilder.builder().build();
  private final ModContainer container;
  private final List<Object> mods = new ArrayList<>();

  private ModLoader(MixinAgent.ModInfo info) {
    this.modId = info.modId();
    this.mixinConfigs = info.mixinConfigs();
    this.container = new ModContainer(modId, modBus);
  }

  public static synchronized ModLoader load() {
    if (loaded != null) {
      return loaded;
    }
    try {
      MixinAgent.ModInfo info = MixinAgent.readModsTomls().stream().filter(m -> m.modId() != null)
          .findFirst().orElseThrow(() -> new IllegalStateException("no META-INF/neoforge.mods.toml"));
      ModLoader loader = new ModLoader(info);
      List<ModClass> classes = scan(info.source());
      classes.sort(Comparator.comparing(ModClass::client).thenComparing(ModClass::name));
      loaded = loader;
      for (ModClass mod : classes) {
        loader.mods.add(loader.construct(mod.name()));
      }
      return loader;
    } catch (RuntimeException | Error e) {
      loaded = null;
      throw e;
    } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
      loaded = null;
      throw new IllegalStateException("mod loading failed", e);
    }
  }

  public String modId() { return modId; }
  public List<String> mixinConfigs() { return mixinConfigs; }
  public IEventBus modBus() { return modBus; }
  public ModContainer container() { return container; }
  public List<Object> mods() { return List.copyOf(mods); }

  private Object construct(String name) throws ReflectiveOperationException {
    Class<?> type = Class.forName(name, true, StandinMixinService.loader());
    Constructor<?> ctor = type.getDeclaredConstructors()[0];
    for (Constructor<?> c : type.getDeclaredConstructors()) {
      if (c.getParameterCount() > ctor.getParameterCount()) {
        ctor = c;
      }
    }
    Object[] args = new Object[ctor.getParameterCount()];
    for (int i = 0; i < args.length; i++) {
      Class<?> p = ctor.getParameterTypes()[i];
      args[i] = p == IEventBus.class ? modBus : p == ModContainer.class ? container
          : p == Dist.class ? Dist.CLIENT : null;
    }
    ctor.setAccessible(true);
    try {
      return ctor.newInstance(args);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof Error err) {
        throw err;
      }
      throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
    }
  }

  private static List<ModClass> scan(URL toml) throws IOException, URISyntaxException {
    List<ModClass> found = new ArrayList<>();
    if (toml.getProtocol().equals("jar")) {
      Path jar = Path.of(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
      try (FileSystem fs = FileSystems.newFileSystem(jar)) {
        scanTree(fs.getPath("/"), found);
      }
    } else {
      scanTree(Path.of(toml.toURI()).getParent().getParent(), found);
    }
    return found;
  }

  private static void scanTree(Path root, List<ModClass> found) throws IOException {
    try (Stream<Path> files = Files.walk(root)) {
      for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
        ModClass mod = read(Files.readAllBytes(file));
        if (mod != null) {
          found.add(mod);
        }
      }
    }
  }

  private static ModClass read(byte[] bytes) {
    ClassNode node = new ClassNode();
    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
    List<AnnotationNode> annotations = new ArrayList<>();
    Stream.of(node.visibleAnnotations, node.invisibleAnnotations).filter(Objects::nonNull).forEach(annotations::addAll);
    for (AnnotationNode a : annotations) {
      if (a.desc.equals("Lnet/neoforged/fml/common/Mod;")) {
        String value = null;
        List<String> dist = new ArrayList<>();
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
          if (a.values.get(i).equals("value")) {
            value = (String) a.values.get(i + 1);
          } else if (a.values.get(i).equals("dist")) {
            ((List<?>) a.values.get(i + 1)).forEach(e -> dist.add(((String[]) e)[1]));
          }
        }
        return new ModClass(node.name.replace('/', '.'), value, List.copyOf(dist));
      }
    }
    return null;
  }
}
