// Stand-in for Minecraft 26.3: GuiGraphicsExtractor.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix3x2fStack;

public class GuiGraphicsExtractor {
  static { System.setProperty("java.awt.headless", "true"); }
  private final BufferedImage image;
  private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

  public GuiGraphicsExtractor(int width, int height) {
    image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, 0xFF000000);
  }

  public int width() { return image.getWidth(); }
  public int height() { return image.getHeight(); }
  public Matrix3x2fStack pose() { return pose; }

  public void fill(int x0, int y0, int x1, int y1, int argb) {
    float ax = pose.m00() * x0 + pose.m10() * y0 + pose.m20(), ay = pose.m01() * x0 + pose.m11() * y0 + pose.m21();
    float bx = pose.m00() * x1 + pose.m10() * y1 + pose.m20(), by = pose.m01() * x1 + pose.m11() * y1 + pose.m21();
    int left = Math.max(0, Math.round(Math.min(ax, bx))), right = Math.min(width(), Math.round(Math.max(ax, bx)));
    int top = Math.max(0, Math.round(Math.min(ay, by))), bottom = Math.min(height(), Math.round(Math.max(ay, by)));
    for (int y = top; y < bottom; y++) for (int x = left; x < right; x++) image.setRGB(x, y, blend(image.getRGB(x, y), argb));
  }

  private static int blend(int dst, int src) {
    int a = src >>> 24, da = (dst >>> 24) * (255 - a) / 255, outA = a + da, rgb = 0;
    if (outA == 0) return 0;
    for (int shift = 0; shift <= 16; shift += 8)
      rgb |= ((src >> shift & 0xFF) * a + (dst >> shift & 0xFF) * da) / outA << shift;
    return outA << 24 | rgb;
  }

  public void text(Font font, String text, int x, int y, int color, boolean shadow) {
    if (shadow) text(font, text, x + 1, y + 1, color & 0xFF000000 | (color & 0xFCFCFC) >> 2, false);
    for (int i = 0; i < text.length(); i++) if (!Character.isWhitespace(text.charAt(i))) fill(x + i * 6, y, x + i * 6 + 5, y + 7, color);
  }

  public void text(Font font, Component text, int x, int y, int color, boolean shadow) { text(font, text.getString(), x, y, color, shadow); }

  public void item(ItemStack stack, int x, int y) {
    if (stack.isEmpty()) return;
    Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
    int rgb = (id == null ? stack.getItem().hashCode() : id.toString().hashCode() * 0x9E3779B1) & 0xFFFFFF;
    fill(x, y, x + 16, y + 16, 0xFF000000 | (rgb & 0xFEFEFE) >> 1);
    fill(x + 1, y + 1, x + 15, y + 15, 0xFF000000 | rgb);
  }

  public void item(ItemStack stack, int x, int y, int seed) { item(stack, x, y); }

  public void itemDecorations(Font font, ItemStack stack, int x, int y) {
    String count = String.valueOf(stack.getCount());
    if (stack.getCount() > 1) text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
  }

  public void blit(Identifier texture, int x0, int y0, int x1, int y1, float u0, float u1, float v0, float v1) { fill(x0, y0, x1, y1, 0xFF8B8B8B); }
  public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int w, int h) { fill(x, y, x + w, y + h, 0xFF8B8B8B); }

  public int pixel(int x, int y) { return image.getRGB(x, y); }

  public void save(Path path) {
    try {
      ImageIO.write(image, "png", path.toFile());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
