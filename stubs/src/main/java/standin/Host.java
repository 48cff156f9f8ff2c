// Stand-in host: boots the mod once (construction, registries, setup and client events) and starts a server and client.
package standin;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Host {
  private static ModLoader loader;
  private static EntityRenderDispatcher entityRenderer;
  private static BlockEntityRenderDispatcher blockEntityRenderer;
  public final MinecraftServer server;
  public final Minecraft minecraft;
  public ServerPlayer player;

  private Host(MinecraftServer server, Minecraft minecraft) {
    this.server = server;
    this.minecraft = minecraft;
  }

  private static synchronized ModLoader boot() {
    if (loader != null) return loader;
    // Touching one constant of each class registers the vanilla entries before the mod's registry events.
    List<Object> vanilla = List.of(Blocks.AIR, Items.AIR, EntityTypes.PLAYER, MenuType.GENERIC_9x3,
        CreativeModeTabs.TOOLS_AND_UTILITIES, RecipeSerializer.SHAPED_RECIPE);
    loader = ModLoader.load();
    IEventBus bus = loader.modBus();
    for (Registry<?> registry : BuiltInRegistries.ORDER) bus.post(new RegisterEvent(registry));
    bus.post(new FMLCommonSetupEvent());
    // Minecraft builds a tab's contents and fires this event when the creative tabs are rebuilt at
    // run time; here each tab is built once, at boot.
    for (var entry : BuiltInRegistries.CREATIVE_MODE_TAB.entries().entrySet()) {
      var key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, entry.getKey());
      entry.getValue().buildContents(items -> items.addAll(bus.post(new BuildCreativeModeTabContentsEvent(key, entry.getValue())).getEntries()));
    }
    Minecraft minecraft = Minecraft.start();
    bus.post(new FMLClientSetupEvent());
    bus.post(new RegisterMenuScreensEvent());
    bus.post(new RegisterKeyMappingsEvent(minecraft.options));
    bus.post(new RegisterClientTooltipComponentFactoriesEvent());
    bus.post(new RegisterClientPayloadHandlersEvent());
    ItemModelResolver resolver = new ItemModelResolver();
    entityRenderer = EntityRenderDispatcher.create(resolver, bus);
    blockEntityRenderer = BlockEntityRenderDispatcher.create(resolver, bus);
    return loader;
  }

  public static EntityRenderDispatcher entityRenderer() { return entityRenderer; }
  public static BlockEntityRenderDispatcher blockEntityRenderer() { return blockEntityRenderer; }

  public static Host start() {
    boot();
    Configs.loadServer();
    MinecraftServer server = new MinecraftServer();
    server.getRecipeManager().load(loader.modId());
    // A 17 by 17 stone floor at y 63 stands in for generated terrain, so the player placed at y 64
    // in join stands on it.
    for (int x = -8; x <= 8; x++) for (int z = -8; z <= 8; z++)
      server.overworld().setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 0);
    Minecraft minecraft = Minecraft.getInstance();
    minecraft.setScreen(null);
    minecraft.getSoundManager().soundEngine().played().clear();
    Host host = new Host(server, minecraft);
    host.player = host.join(minecraft);
    return host;
  }

  /** Joins another player; with a null client its packets are read and dropped (a client with no game running). */
  public ServerPlayer join(Minecraft client) {
    Connection[] ends = Connection.pair();
    if (client != null) client.connection = new ClientPacketListener(client, ends[1]);
    ServerPlayer joined = new ServerPlayer(server, server.overworld());
    joined.setPos(0.5, 64, 0.5);
    server.getPlayerList().placeNewPlayer(ends[0], joined);
    return joined;
  }

  public ServerPlayer player() {
    return player = server.getPlayerList().getPlayers().stream().filter(p -> p.getUUID().equals(player.getUUID()))
        .findFirst().orElse(player);
  }

  /**
   * In the game, server and client tick on their own threads; here one call ticks the server, then
   * the client, on the caller's thread.
   */
  public void tick() {
    server.tick();
    minecraft.tick();
  }

  public void tick(int times) { for (int i = 0; i < times; i++) tick(); }
}
