// Stand-in for Minecraft 26.3: LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.GamePacketTypes;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
  public final ClientPacketListener connection;
  private final Minecraft minecraft;
  private Component overlayMessage;

  public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
    super(level);
    this.minecraft = minecraft;
    this.connection = connection;
  }

  @Override public ClientLevel level() { return (ClientLevel) super.level(); }

  public void sendPosition() {
    connection.send(new GamePacketTypes.PlayerState(getX(), getY(), getZ(), getYRot(), isShiftKeyDown(), getInventory().getSelectedSlot()));
  }

  /**
   * Minecraft always sends the close packet and clears the screen; this stub skips the packet for
   * the inventory menu and keeps the screen.
   */
  @Override public void closeContainer() {
    if (containerMenu != inventoryMenu) connection.send(new GamePacketTypes.ServerboundContainerClose(containerMenu.containerId));
    containerMenu = inventoryMenu;
  }

  public void clientSideCloseContainer() {
    containerMenu = inventoryMenu;
    minecraft.setScreen(null);
  }

  public void sendOverlayMessage(Component message) { overlayMessage = message; }
  public Component overlayMessage() { return overlayMessage; }

  public void respawn() { connection.send(new GamePacketTypes.Respawn()); }
}
