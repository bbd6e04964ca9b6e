/*
 * Fabric client entry point whose only work at startup is writing one info line through the logger
 * named by MOD_ID.
 */
package dev.melvoza.fpmcombatfix;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FpmCombatFix implements ClientModInitializer {

    public static final String MOD_ID = "fpm-combat-fix";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitializeClient() {
        LOGGER.info("[FPM Combat Fix] Loaded — by Jordan Vale");
    }
}
