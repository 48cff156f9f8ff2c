// Stand-in host (NeoForge loader part): Mixin service reading classes from the class path.
package standin;

import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class StandinMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  static IMixinTransformer transformer;
  static IConsumer<Phase> phases;

  @Override public void wire(Phase phase, IConsumer<Phase> phases) {
    super.wire(phase, phases);
    StandinMixinService.phases = phases;
  }

  @Override public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    super.offer(internal);
  }

  @Override public String getName() { return "Standin"; }
  @Override public boolean isValid() { return true; }
  @Override public CompatibilityLevel getMaxCompatibilityLevel() { return CompatibilityLevel.JAVA_25; }
  @Override protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return null; }
  @Override public IMixinAuditTrail getAuditTrail() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }
  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, ClassLoader.getSystemClassLoader());
  }
  @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
    return findClass(name, init);
  }
  @Override public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
  @Override public ClassNode getClassNode(String name, boolean transform) throws IOException {
    // The transform flag is ignored here, so every node is read from the unmodified class file.
    return getClassNode(name);
  }
  @Override public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
    ClassNode node = new ClassNode();
    new ClassReader(name).accept(node, flags); // reads from the system class loader
    return node;
  }

  // Mixin's global properties (listed in META-INF/services).
  public static class Properties extends ConcurrentHashMap<IPropertyKey, Object> implements IGlobalPropertyService {
    private record Key(String name) implements IPropertyKey {}

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { compute(key, (k, old) -> value); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @SuppressWarnings("unchecked")
    @Override public <T> T getProperty(IPropertyKey key, T def) { return (T) getOrDefault(key, def); }
    @Override public String getPropertyString(IPropertyKey key, String def) { return Objects.toString(get(key), def); }
  }
}
