// Stand-in host (NeoForge loader part): Mixin service that reads classes from the context class loader.
package standin;

import java.io.*;
import java.net.URL;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

@SuppressWarnings("deprecation")
public class StandinMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
  private IConsumer<Phase> phaseConsumer;
  private IMixinTransformerFactory transformerFactory;
  private IMixinTransformer transformer;

  static ClassLoader loader() {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return cl != null ? cl : ClassLoader.getSystemClassLoader();
  }

  void gotoDefault() {
    phaseConsumer.accept(Phase.DEFAULT);
  }

  synchronized IMixinTransformer transformer() {
    if (transformer == null) {
      transformer = transformerFactory.createTransformer();
    }
    return transformer;
  }

  @Override public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
    super.wire(phase, phaseConsumer);
    this.phaseConsumer = phaseConsumer;
  }

  @Override public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory factory) {
      transformerFactory = factory;
    }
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
  @Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }

  @Override public URL[] getClassPath() { return new URL[0]; }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, loader());
  }
  @Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
    return Class.forName(name, init, StandinMixinService.class.getClassLoader());
  }

  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
    return getClassNode(name, true, 0);
  }
  @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
    return getClassNode(name, runTransformers, 0);
  }
  @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags)
      throws ClassNotFoundException, IOException {
    String path = name.replace('.', '/') + ".class";
    try (InputStream in = loader().getResourceAsStream(path)) {
      if (in == null) {
        throw new ClassNotFoundException(name);
      }
      ClassNode node = new ClassNode();
      new ClassReader(in.readAllBytes()).accept(node, flags);
      return node;
    }
  }
}
