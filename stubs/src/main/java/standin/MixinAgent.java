// Stand-in host (NeoForge loader part): boots Mixin as a Java agent and applies the mods' Mixin configs.
package standin;

import java.lang.instrument.*;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.util.Annotations;

public final class MixinAgent implements ClassFileTransformer {
  public record ModInfo(URL source, String modId, List<String> mixinConfigs) {}

  private static final Pattern SKIP = Pattern.compile(
      "(java|javax|jdk|sun|com/sun|org|com/google|io/netty|net/neoforged/bus|net/jodah|standin)/.*");
  /**
   * NeoForge parses mods.toml as TOML; here only key = "value" lines with double quotes count, and
   * sections are told apart by their header text alone.
   */
  private static final Pattern KEY = Pattern.compile("(?m)^\\s*(\\w+)\\s*=\\s*\"([^\"]*)\"");
  private static final Map<String, List<String>> MIXINS = Collections.synchronizedMap(new LinkedHashMap<>());
  private static IMixinTransformer transformer;
  private static Method defineClass;
  private static Throwable failure;

  public static void premain(String args, Instrumentation inst) throws Throwable {
    System.setProperty("mixin.service", StandinMixinService.class.getName());
    System.getProperties().putIfAbsent("log4j2.loggerContextFactory",
        "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    MixinBootstrap.init();
    // NeoForge sets the side from the running distribution; here it is always client.
    MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
    for (ModInfo mod : readModsTomls()) mod.mixinConfigs().forEach(Mixins::addConfiguration);
    StandinMixinService.phases.accept(MixinEnvironment.Phase.DEFAULT);
    transformer = StandinMixinService.transformer;
    inst.redefineModule(Object.class.getModule(), Set.of(), Map.of(),
        Map.of("java.lang", Set.of(MixinAgent.class.getModule())), Set.of(), Map.of());
    defineClass = ClassLoader.class.getDeclaredMethod("defineClass", String.class, byte[].class, int.class,
        int.class, ProtectionDomain.class);
    defineClass.setAccessible(true);
    inst.addTransformer(new MixinAgent());
    MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
    transformer.couldTransformClass(env, MixinAgent.class.getName()); // selects and prepares the configs
    transformer.audit(env);
    if (failure != null) throw failure;
  }

  public static List<String> appliedTargets() {
    return List.copyOf(MIXINS.keySet());
  }

  public static List<String> mixinsFor(String target) {
    return MIXINS.getOrDefault(target, List.of());
  }

  public static List<ModInfo> readModsTomls() throws Exception {
    List<ModInfo> mods = new ArrayList<>();
    for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
      String modId = null;
      List<String> configs = new ArrayList<>();
      try (var in = url.openStream()) {
        for (String section : new String(in.readAllBytes()).split("(?m)^\\s*\\[+")) {
          for (Matcher m = KEY.matcher(section); m.find(); ) {
            // NeoForge loads every [[mods]] entry in a file; here only the first modId counts.
            if (section.startsWith("mods]") && m.group(1).equals("modId") && modId == null) modId = m.group(2);
            if (section.startsWith("mixins]") && m.group(1).equals("config")) configs.add(m.group(2));
          }
        }
      }
      mods.add(new ModInfo(url, modId, configs));
    }
    return mods;
  }

  @Override public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
      byte[] bytes) {
    if (name == null || redefined != null || SKIP.matcher(name).matches()) return null;
    String dotted = name.replace('/', '.');
    try {
      byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
      if (out == null || Arrays.equals(out, bytes)) return null;
      ClassNode node = new ClassNode();
      new ClassReader(out).accept(node, ClassReader.SKIP_CODE);
      MIXINS.put(dotted, Stream.concat(node.methods.stream().map(m -> Annotations.getVisible(m, MixinMerged.class)),
              node.fields.stream().map(f -> Annotations.getVisible(f, MixinMerged.class)))
          .filter(Objects::nonNull).map(a -> Annotations.<String>getValue(a, "mixin")).distinct().sorted().toList());
      // Inner classes of mixins (e.g. anonymous ones) become generated nest members of the target.
      if (node.nestMembers != null) for (String member : node.nestMembers) {
        byte[] inner = transformer.generateClass(MixinEnvironment.getCurrentEnvironment(), member.replace('/', '.'));
        if (inner != null) defineClass.invoke(loader, null, inner, 0, inner.length, domain);
      }
      return out;
    } catch (Throwable t) {
      t.printStackTrace();
      if (failure == null) failure = t;
      return null;
    }
  }
}
