// Stand-in for Minecraft 26.3: InteractionResult.
package net.minecraft.world;

public sealed interface InteractionResult {
  Success SUCCESS = new Success("success");
  Success SUCCESS_SERVER = new Success("success_server");
  Success CONSUME = new Success("consume");
  Fail FAIL = new Fail();
  Pass PASS = new Pass();
  TryEmptyHandInteraction TRY_WITH_EMPTY_HAND = new TryEmptyHandInteraction();

  default boolean consumesAction() { return this instanceof Success; }

  record Success(String name) implements InteractionResult {}
  record Fail() implements InteractionResult {}
  record Pass() implements InteractionResult {}
  record TryEmptyHandInteraction() implements InteractionResult {}
}
