// Stand-in for Minecraft 26.3: AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected final T menu;
  protected final Component playerInventoryTitle = Component.translatable("container.inventory");
  protected int imageWidth, imageHeight, leftPos, topPos;
  protected int titleLabelX = 8, titleLabelY = 6, inventoryLabelX = 8, inventoryLabelY;

  public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
    super(title);
    this.menu = menu;
    this.imageWidth = imageWidth;
    this.imageHeight = imageHeight;
    inventoryLabelY = imageHeight - 94;
  }

  @Override protected void init() {
    leftPos = (width - imageWidth) / 2;
    topPos = (height - imageHeight) / 2;
  }

  @Override public void extract(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    super.extract(g, mouseX, mouseY, partialTick);
    extractContents(g, mouseX, mouseY, partialTick);
    g.item(menu.getCarried(), mouseX - 8, mouseY - 8);
    g.itemDecorations(font, menu.getCarried(), mouseX - 8, mouseY - 8);
  }

  public void extractContents(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
    Slot hovered = slotAt(mouseX, mouseY);
    g.pose().pushMatrix().translate(leftPos, topPos);
    for (Slot slot : menu.slots)
      if (slot.isActive()) {
        g.item(slot.getItem(), slot.x, slot.y);
        g.itemDecorations(font, slot.getItem(), slot.x, slot.y);
      }
    if (hovered != null) g.fill(hovered.x, hovered.y, hovered.x + 16, hovered.y + 16, 0x80FFFFFF);
    extractLabels(g, mouseX, mouseY);
    g.pose().popMatrix();
  }

  protected void extractLabels(GuiGraphicsExtractor g, int mouseX, int mouseY) {
    g.text(font, title, titleLabelX, titleLabelY, 0xFF404040, false);
    g.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, 0xFF404040, false);
  }

  public Slot slotAt(double x, double y) {
    for (Slot slot : menu.slots) {
      double sx = x - leftPos - slot.x, sy = y - topPos - slot.y;
      if (slot.isActive() && sx >= -1 && sy >= -1 && sx < 17 && sy < 17) return slot;
    }
    return null;
  }

  @Override public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
    if (super.mouseClicked(e, doubleClick)) return true;
    Slot slot = slotAt(e.x(), e.y());
    boolean outside = e.x() < leftPos || e.y() < topPos || e.x() >= leftPos + imageWidth || e.y() >= topPos + imageHeight;
    if (e.button() > 1 || slot == null && !outside) return false;
    slotClicked(slot == null ? -999 : slot.index, e.button(), slot != null && e.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
    return true;
  }

  protected void slotClicked(int slotId, int button, ContainerInput input) {
    if (minecraft.gameMode != null && minecraft.player != null) minecraft.gameMode.handleInventoryMouseClick(menu.containerId, slotId, button, input, minecraft.player);
  }

  @Override public boolean keyPressed(KeyEvent e) {
    if (super.keyPressed(e)) return true;
    if (e.key() == 69) {
      onClose();
      return true;
    }
    Slot slot = slotAt(minecraft.mouseHandler.xpos(), minecraft.mouseHandler.ypos());
    if (e.key() < 49 || e.key() > 57 || slot == null || !menu.getCarried().isEmpty()) return false;
    slotClicked(slot.index, e.key() - 49, ContainerInput.SWAP);
    return true;
  }

  @Override public void onClose() {
    if (minecraft.player != null) minecraft.player.closeContainer();
    super.onClose();
  }
}
