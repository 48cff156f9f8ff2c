// Stand-in for Minecraft 26.3: GameTestAssertException.
package net.minecraft.gametest.framework;

public class GameTestAssertException extends RuntimeException {
  public GameTestAssertException(String message) { super(message); }
}
