/*
 * Starts a Host with standard error captured and runs all game tests in the overworld, expecting
 * four results that all read "passed". It then ticks twice and fails if the captured output
 * contains ERROR.
 */
package dev.welvolin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

import standin.GameTests;
import standin.Host;

/** Runs in its own JVM with -Dwelvolin.validation, -Dwelvolin.clientMixinChecks and -Dwelvolin.protectedVisualChecks on. */
class ValidationChecksTest {
    @Test
    void theGameTestsPassAndTheClientChecksFindNothingWrong() {
        PrintStream console = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged, true));
        try {
            Host host = Host.start();
            Map<Identifier, String> results = GameTests.runAll(host.server.overworld());
            assertEquals(4, results.size());
            results.forEach((id, result) -> assertEquals("passed", result, id.toString()));
            host.tick(2);
        } finally {
            // Restored in finally, so even a failing step leaves standard error pointing back at
            // the console.
            System.setErr(console);
        }
        assertFalse(logged.toString().contains("ERROR"), logged.toString());
    }
}
