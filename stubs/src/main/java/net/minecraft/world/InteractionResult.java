// Stand-in for Minecraft 26.3: InteractionResult.
package net.minecraft.world;

public sealed interface InteractionResult {
  Success SUCCESS = new Success("success");
  Fail FAIL = new Fail();
  Pass PASS = new Pass();

  default boolean consumesAction() { return this instanceof Success; }

  /**
   * Minecraft's CONSUME and empty-hand fallback results are absent here.
   */
  record Success(String name) implements InteractionResult {}
  record Fail() implements InteractionResult {}
  record Pass() implements InteractionResult {}
}
