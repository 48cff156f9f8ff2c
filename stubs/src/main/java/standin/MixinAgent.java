// Stand-in host (NeoForge loader part): boots Mixin as a Java agent and applies the mods' Mixin configs.
package standin;

import java.io.*;
import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
  public record ModInfo(URL source, String modId, List<String> mixinConfigs) {}

  private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
    "org/objectweb/", "com/google/", "org/slf4j/", "io/netty/", "org/junit/", "junit/", "org/opentest4j/",
    "org/apiguardian/", "org/apache/", "net/neoforged/bus/", "net/jodah/", "org/joml/", "standin/"};
  private static final List<String> APPLIED = new CopyOnWriteArrayList<>();
  private static final Map<String, List<String>> MIXINS = Collections.synchronizedMap(new TreeMap<>());
  private static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();
  private static final Set<String> GENERATED = ConcurrentHashMap.newKeySet();
  private static IMixinTransformer transformer;
  private static Method defineClass;
  private static boolean started;

  private MixinAgent() {}

  public static void premain(String args, Instrumentation inst) {
    try {
      System.setProperty("mixin.service", StandinMixinService.class.getName());
      if (System.getProperty("log4j2.loggerContextFactory") == null) {
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
      }
      MixinBootstrap.init();
      MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
      for (ModInfo mod : readModsTomls()) {
        mod.mixinConfigs().forEach(Mixins::addConfiguration);
      }
      StandinMixinService service = (StandinMixinService) MixinService.getService();
      service.gotoDefault();
      transformer = service.transformer();
      inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
          Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
      defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class,
          int.class, ProtectionDomain.class);
      defineClass.setAccessible(true);
      inst.addTransformer(new Transformer());
      MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
      transformer.couldTransformClass(env, MixinAgent.class.getName()); // selects and prepares the configs
      transformer.audit(env);
      if (!FAILURES.isEmpty()) {
        throw FAILURES.getFirst();
      }
      started = true;
    } catch (Throwable t) {
      System.err.println("[standin] Mixin start failed: " + t);
      t.printStackTrace();
      if (t instanceof Error e) {
        throw e;
      }
      throw t instanceof RuntimeException r ? r : new IllegalStateException(t);
    }
  }

  public static List<String> appliedTargets() {
    return List.copyOf(APPLIED);
  }

  public static List<String> mixinsFor(String target) {
    return MIXINS.getOrDefault(target, List.of());
  }

  public static List<Throwable> failures() {
    return List.copyOf(FAILURES);
  }

  public static List<ModInfo> readModsTomls() throws IOException {
    List<ModInfo> mods = new ArrayList<>();
    for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
      mods.add(parse(url));
    }
    return mods;
  }

  private static ModInfo parse(URL url) throws IOException {
    String section = "";
    String modId = null;
    List<String> configs = new ArrayList<>();
    try (InputStream in = url.openStream()) {
      for (String raw : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
        String line = raw.strip();
        int eq = line.indexOf('=');
        if (line.startsWith("[")) {
          section = line.replaceAll("[\\[\\]\\s]", "");
        } else if (!line.startsWith("#") && eq > 0) {
          String key = line.substring(0, eq).strip();
          String value = line.substring(eq + 1).strip();
          if (value.startsWith("\"")) {
            value = value.substring(1, Math.max(1, value.indexOf('"', 1)));
          }
          if (section.equals("mods") && key.equals("modId") && modId == null) {
            modId = value;
          } else if (section.equals("mixins") && key.equals("config")) {
            configs.add(value);
          }
        }
      }
    }
    return new ModInfo(url, modId, List.copyOf(configs));
  }

  private static List<String> mergedMixins(byte[] bytes) {
    ClassNode node = new ClassNode();
    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
    Set<String> names = new TreeSet<>();
    Stream.concat(node.methods.stream().map(m -> m.visibleAnnotations),
        node.fields.stream().map(f -> f.visibleAnnotations))
      .filter(Objects::nonNull).flatMap(List::stream)
      .filter(a -> a.values != null && a.desc.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;"))
      .forEach(a -> names.add((String) a.values.get(a.values.indexOf("mixin") + 1)));
    return List.copyOf(names);
  }

  private static void defineGenerated(ClassLoader loader, ProtectionDomain domain, byte[] bytes)
      throws ReflectiveOperationException {
    ClassReader reader = new ClassReader(bytes);
    char[] buf = new char[reader.getMaxStringLength()];
    for (int i = 1; i < reader.getItemCount(); i++) {
      int at = reader.getItem(i);
      String ref = at > 0 && reader.readByte(at - 1) == 7 ? reader.readUTF8(at, buf) : null;
      if (ref == null || ref.startsWith("[") || GENERATED.contains(ref) || loader.getResource(ref + ".class") != null) {
        continue;
      }
      String dotted = ref.replace('/', '.');
      byte[] generated = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), dotted);
      if (generated != null && GENERATED.add(ref)) {
        defineClass.invoke(loader, dotted, generated, 0, generated.length, domain);
        defineGenerated(loader, domain, generated);
      }
    }
  }

  private static final class Transformer implements ClassFileTransformer {
    @Override
    public byte[] transform(Module module, ClassLoader loader, String name, Class<?> redefined,
        ProtectionDomain domain, byte[] bytes) {
      if (name == null || redefined != null || Arrays.stream(SKIP).anyMatch(name::startsWith)) {
        return null;
      }
      String dotted = name.replace('/', '.');
      try {
        byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
        if (out == null || out == bytes || Arrays.equals(out, bytes)) {
          return null;
        }
        MIXINS.put(dotted, mergedMixins(out));
        APPLIED.add(dotted);
        defineGenerated(loader, domain, out);
        return out;
      } catch (Throwable t) {
        System.err.println("[standin] Mixin failed on " + dotted + ": " + t);
        if (started) {
          t.printStackTrace();
        }
        FAILURES.add(t);
        return null;
      }
    }
  }
}
