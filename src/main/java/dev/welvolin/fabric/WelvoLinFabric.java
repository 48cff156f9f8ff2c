/*
 * Common Fabric entry point. It holds the mod id and a logger named after it, and at startup it
 * only logs one message.
 */
package dev.welvolin.fabric;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WelvoLinFabric implements ModInitializer {
    public static final String MOD_ID = "welvolin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing {} for Minecraft 26.3", MOD_ID);
    }
}
