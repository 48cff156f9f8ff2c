// Stand-in for Minecraft 26.3: GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.*;
import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import javax.imageio.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
  private final BufferedImage image;
  private final Graphics2D gfx;
  private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

  public GuiGraphicsExtractor(int width, int height) {
    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    gfx = image.createGraphics();
    fill(0, 0, width, height, 0xFF000000);
  }

  public Matrix3x2fStack pose() { return pose; }
  public int pixel(int x, int y) { return image.getRGB(x, y); }

  public void fill(int x0, int y0, int x1, int y1, int argb) {
    gfx.setTransform(new AffineTransform(pose.m00(), pose.m01(), pose.m10(), pose.m11(), pose.m20(), pose.m21()));
    gfx.setColor(new Color(argb, true));
    gfx.fillRect(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
  }

  public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
    String s = text.getString();
    // Draws a block per non-space character and ignores the shadow flag, unlike the game, which
    // draws glyphs.
    for (int i = 0; i < s.length(); i++) if (s.charAt(i) > ' ') fill(x + i * 6, y, x + i * 6 + 5, y + 7, color);
  }

  public void item(ItemStack stack, int x, int y) {
    if (stack.isEmpty()) return;
    int rgb = stack.getItem().toString().hashCode() * 0x9E3779B1 & 0xFFFFFF;
    fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb);
  }

  public void item(ItemStack stack, int x, int y, int seed) { item(stack, x, y); }

  public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    Component count = Component.literal("" + stack.getCount());
    if (stack.getCount() > 1) text(font, count, x + 17 - font.width(count), y + 9, -1, true);
  }

  /**
   * Textures and UVs are ignored, and a flat gray rectangle is filled instead.
   */
  public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) { fill(x0, y0, x1, y1, 0xFF8B8B8B); }
  public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) { fill(x, y, x + w, y + h, 0xFF8B8B8B); }

  public void save(Path path) {
    try { ImageIO.write(image, "png", path.toFile()); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
}
