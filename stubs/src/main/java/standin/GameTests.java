// Stand-in host: runs the registered game-test functions and reports each result.
package standin;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.gametest.framework.*;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

public final class GameTests {
  private GameTests() {}

  public static Map<Identifier, String> runAll(ServerLevel level) {
    Map<Identifier, String> results = new LinkedHashMap<>();
    for (Map.Entry<Identifier, Consumer<GameTestHelper>> entry : BuiltInRegistries.TEST_FUNCTION.entries().entrySet()) {
      GameTestHelper helper = new GameTestHelper(level);
      String result;
      try {
        // Minecraft's runner keeps a test going over ticks until it succeeds or times out; here
        // each function runs once, at once.
        entry.getValue().accept(helper);
        result = helper.hasSucceeded() ? "passed" : "returned without succeed()";
      } catch (GameTestAssertException failure) {
        result = String.valueOf(failure.getMessage());
      } catch (RuntimeException error) {
        result = error.toString();
      }
      results.put(entry.getKey(), result);
      System.out.println("[gametest] " + entry.getKey() + ": " + ("passed".equals(result) ? result : "failed: " + result));
    }
    return results;
  }
}
