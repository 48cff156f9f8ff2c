// Stand-in for Minecraft 26.3: AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected final T menu;
  protected final Component playerInventoryTitle = Component.translatable("container.inventory");
  protected int imageWidth, imageHeight, leftPos, topPos;
  protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY;

  public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
    super(title);
    this.menu = menu; this.imageWidth = imageWidth; this.imageHeight = imageHeight; inventoryLabelY = imageHeight - 94;
  }

  protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }

  public void extract(GuiGraphicsExtractor g, int mx, int my, float delta) {
    super.extract(g, mx, my, delta);
    extractContents(g, mx, my, delta);
    g.item(menu.getCarried(), mx - 8, my - 8);
    g.itemDecorations(font, menu.getCarried(), mx - 8, my - 8);
  }

  public void extractBackground(GuiGraphicsExtractor g, int mx, int my, float delta) {
    super.extractBackground(g, mx, my, delta);
    g.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
    for (Slot s : menu.slots)
      if (s.isActive()) {
        g.fill(leftPos + s.x - 1, topPos + s.y - 1, leftPos + s.x + 17, topPos + s.y + 17, 0xFF373737);
        g.fill(leftPos + s.x, topPos + s.y, leftPos + s.x + 16, topPos + s.y + 16, 0xFF8B8B8B);
      }
  }

  public void extractContents(GuiGraphicsExtractor g, int mx, int my, float delta) {
    Slot hovered = slotAt(mx, my);
    g.pose().pushMatrix().translate(leftPos, topPos);
    for (Slot s : menu.slots)
      if (s.isActive()) {
        g.item(s.getItem(), s.x, s.y);
        g.itemDecorations(font, s.getItem(), s.x, s.y);
      }
    if (hovered != null) g.fill(hovered.x, hovered.y, hovered.x + 16, hovered.y + 16, 0x80FFFFFF);
    extractLabels(g, mx, my);
    g.pose().popMatrix();
  }

  protected void extractLabels(GuiGraphicsExtractor g, int mx, int my) {
    g.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
    g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
  }

  public Slot slotAt(double x, double y) {
    for (Slot s : menu.slots)
      if (s.isActive() && x >= leftPos + s.x - 1 && y >= topPos + s.y - 1 && x < leftPos + s.x + 17 && y < topPos + s.y + 17) return s;
    return null;
  }

  public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
    if (super.mouseClicked(e, doubleClick)) return true;
    Slot s = slotAt(e.x(), e.y());
    // Only left and right clicks, plain or with Shift, work here, while the game also handles
    // dragging, double clicks, middle clicks and drops outside the window.
    if (s == null || e.button() > 1) return false;
    slotClicked(s.index, e.button(), e.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
    return true;
  }

  protected void slotClicked(int slotId, int button, ContainerInput input) { minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, input, minecraft.player); }

  // Keys: 69 = E, 49..57 = 1..9.
  public boolean keyPressed(KeyEvent e) {
    if (super.keyPressed(e)) return true;
    Slot s = slotAt(minecraft.mouseHandler.xpos(), minecraft.mouseHandler.ypos());
    // Fixed key codes replace the bound inventory and hotbar keys, and there is no offhand swap
    // key.
    if (e.key() == 69) onClose();
    else if (e.key() >= 49 && e.key() <= 57 && s != null && menu.getCarried().isEmpty()) slotClicked(s.index, e.key() - 49, ContainerInput.SWAP);
    else return false;
    return true;
  }

  public void onClose() {
    minecraft.player.closeContainer();
    super.onClose();
  }
}
