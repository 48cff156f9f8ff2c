// Stand-in host: the launcher. Starts the host with the mod loaded (run with -javaagent:<stubs jar>) and prints what loaded.
package standin;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.MenuType;

public final class Launcher {
  private Launcher() {}

  public static void main(String[] args) {
    Host host = Host.start();
    String modId = ModLoader.load().modId();
    System.out.println("mod: " + modId + ", entry classes: " + ModLoader.load().mods().stream().map(m -> m.getClass().getName()).toList());
    for (Registry<?> registry : BuiltInRegistries.ORDER) {
      List<String> ids = registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(Identifier::toString).toList();
      if (!ids.isEmpty()) System.out.println("registry " + registry.key().identifier() + ": " + ids);
    }
    System.out.println("payloads to server: " + Payloads.SERVERBOUND.keySet() + ", to client: " + Payloads.CLIENTBOUND.keySet());
    System.out.println("client payload handlers: " + Payloads.CLIENT_RECEIVERS.keySet());
    for (var entry : BuiltInRegistries.MENU.entries().entrySet()) {
      if (entry.getKey().getNamespace().equals(modId))
        System.out.println("screen for menu " + entry.getKey() + ": " + (MenuScreens.getConstructor((MenuType) entry.getValue()) != null ? "bound" : "none"));
    }
    System.out.println("keys: " + host.minecraft.options.keyMappings.stream().map(key -> key.getName() + "=" + key.getTranslatedKeyMessage().getString()).toList());
    Host.entityRenderer().layerNames().forEach((type, layers) -> System.out.println("render layers " + type + ": " + layers));
    for (String target : MixinAgent.appliedTargets()) System.out.println("mixins on " + target + ": " + MixinAgent.mixinsFor(target));
    System.out.println("recipes: " + host.server.getRecipeManager().getRecipes().keySet()
        + (host.server.getRecipeManager().errors().isEmpty() ? "" : ", failed: " + host.server.getRecipeManager().errors()));
    System.out.println("player " + host.player.getUUID() + " joined at " + host.player.blockPosition() + "; started");
    // The game runs its loop without end; this launcher ticks once, runs any registered game
    // tests, and then main returns.
    host.tick();
    if (BuiltInRegistries.TEST_FUNCTION.size() > 0) GameTests.runAll(host.server.overworld());
  }
}
