/*
 * Gives the Frozen Apocalypse integration a server-based view of the cycle by delegating phase and
 * progress queries to ApocalypseCycleController. It also forces Frozen Apocalypse back to its
 * level-0 state outside the frozen phase.
 */
package com.ixvitor.frozenfleshflicker.server;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import jaggwagg.frozen_apocalypse.config.ApocalypseLevel;
import jaggwagg.frozen_apocalypse.world.ModIntegerGameRules;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class FrozenApocalypseGate {
    private FrozenApocalypseGate() {
    }

    public static boolean isFrozenPhaseActive(MinecraftServer server) {
        return ApocalypseCycleController.isFrozenPhaseActive(server);
    }

    public static int getCurrentPhaseStartDay(MinecraftServer server) {
        return ApocalypseCycleController.getCurrentPhaseStartDay(server);
    }

    /**
     * Progress day used for Frozen Apocalypse scaling.
     * When frozen progress is paused during solar phases, only elapsed frozen-phase days are counted.
     */
    public static int getFrozenProgressDay(MinecraftServer server) {
        return ApocalypseCycleController.getFrozenProgressDay(server);
    }

    /**
     * Does nothing for a null server or during the frozen phase. Each of the two resets sits in
     * its own try block, so a failure in the first still lets the game rule be reset, and any
     * exception is swallowed.
     */
    public static void enforceInactiveBaseline(MinecraftServer server) {
        if (server == null || isFrozenPhaseActive(server)) {
            return;
        }

        try {
            // Prefers the configured level whose getApocalypseLevel() is 0 and falls back to the
            // first entry. An empty list makes get(0) throw, which the catch absorbs, leaving the
            // current level unchanged.
            ApocalypseLevel base = FrozenApocalypse.CONFIG.getApocalypseLevels().stream()
                    .filter(level -> level.getApocalypseLevel() == 0)
                    .findFirst()
                    .orElse(FrozenApocalypse.CONFIG.getApocalypseLevels().get(0));
            FrozenApocalypse.apocalypseLevel = base;
        } catch (Exception ignored) {
            // Best-effort only.
        }

        try {
            class_3218 overworld = server.method_3847(class_1937.field_25179);
            if (overworld != null) {
                // Sets the overworld's FROZEN_APOCALYPSE_LEVEL game rule to 0, passing the server
                // along with the value. If there is no overworld, this step is skipped.
                class_1928.class_4312 rule = overworld.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey());
                rule.method_35236(0, server);
            }
        } catch (Exception ignored) {
            // Best-effort only.
        }
    }
}
