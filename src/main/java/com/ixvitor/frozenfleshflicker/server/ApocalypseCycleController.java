/*
 * Derives a repeating solar/frozen phase cycle from a world's day number and the mod config, and
 * answers phase and progress queries from it. Every public query builds a fresh CycleSnapshot. The
 * snapshot comes either from a given world's own time or, for server-based calls, from the
 * server's overworld via method_3847(class_1937.field_25179), so all server-based checks follow
 * the overworld clock. A progress day equals the current day, or, when the matching pause setting
 * is on, it counts only the past days that fell in that phase.
 */
package com.ixvitor.frozenfleshflicker.server;

import com.ixvitor.frozenfleshflicker.config.FrozenFleshFlickerConfig;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

public final class ApocalypseCycleController {
    private ApocalypseCycleController() {
    }

    public static boolean isFrozenPhaseActive(MinecraftServer server) {
        CycleSnapshot snapshot = getCycleSnapshot(server);
        return snapshot != null && snapshot.frozenPhase();
    }

    public static boolean isFrozenPhaseActive(class_1937 world) {
        CycleSnapshot snapshot = getCycleSnapshot(world);
        return snapshot != null && snapshot.frozenPhase();
    }

    public static boolean isSolarPhaseActive(class_1937 world) {
        CycleSnapshot snapshot = getCycleSnapshot(world);
        return snapshot != null && !snapshot.frozenPhase();
    }

    /**
     * Goes through the world's server, so the answer follows the overworld's clock rather than
     * this world's own time. A null world or a null server means no suppression.
     */
    public static boolean shouldSuppressSolarApocalypse(class_3218 world) {
        return world != null
                && world.method_8503() != null
                && isFrozenPhaseActive(world.method_8503());
    }

    /**
     * Uses the given world's own time, which lets a world be checked without going through a
     * server.
     */
    public static boolean shouldSuppressSolarApocalypse(class_1937 world) {
        return world != null && isFrozenPhaseActive(world);
    }

    public static int getCurrentPhaseStartDay(MinecraftServer server) {
        CycleSnapshot snapshot = getCycleSnapshot(server);
        return snapshot == null ? 0 : snapshot.phaseStartDay();
    }

    /**
     * Progress day used by Solar Apocalypse scaling.
     * When solar progress is paused during frozen phases, only elapsed solar-phase days are counted.
     */
    public static int getSolarProgressDay(class_1937 world) {
        CycleSnapshot snapshot = getCycleSnapshot(world);
        if (snapshot == null) {
            return 0;
        }
        if (!snapshot.config().pauseSolarProgressDuringFrozen()) {
            return snapshot.currentDay();
        }
        // Counts solar-phase days among days 0 to currentDay - 1. Example: with 3 solar and 2
        // frozen days, start day 0 and solar first, day 7 gives 5 (days 0, 1, 2, 5 and 6).
        return countPhaseDaysElapsed(snapshot.currentDay(), snapshot.config(), false);
    }

    /**
     * Progress day used by Frozen Apocalypse scaling.
     * When frozen progress is paused during solar phases, only elapsed frozen-phase days are counted.
     */
    public static int getFrozenProgressDay(MinecraftServer server) {
        CycleSnapshot snapshot = getCycleSnapshot(server);
        if (snapshot == null) {
            return 0;
        }
        if (!snapshot.config().pauseFrozenProgressDuringSolar()) {
            return snapshot.currentDay();
        }
        // Same counting with the frozen phase selected; with the numbers above, day 7 gives 2
        // (days 3 and 4).
        return countPhaseDaysElapsed(snapshot.currentDay(), snapshot.config(), true);
    }

    private static CycleSnapshot getCycleSnapshot(MinecraftServer server) {
        if (server == null) {
            return null;
        }
        class_3218 overworld = server.method_3847(class_1937.field_25179);
        if (overworld == null) {
            return null;
        }
        return getCycleSnapshot(overworld);
    }

    /**
     * Returns null only for a null world. Otherwise the snapshot uses whatever
     * FrozenFleshFlickerConfig.get() returns on this call, so each query re-reads the config.
     */
    private static CycleSnapshot getCycleSnapshot(class_1937 world) {
        if (world == null) {
            return null;
        }
        FrozenFleshFlickerConfig.Data config = FrozenFleshFlickerConfig.get();
        int currentDay = currentWorldDay(world);
        // Each phase is clamped to at least one day, so totalDays is at least 2 and the floorMod
        // below never divides by zero.
        int solarDays = Math.max(1, config.solarDays());
        int frozenDays = Math.max(1, config.frozenDays());
        int totalDays = solarDays + frozenDays;
        // floorMod keeps the offset in 0..totalDays-1, even for days before cycleStartDay.
        // Example: with 3 solar and 2 frozen days, start 0 and solar first, day 7 gives offset 2,
        // which is solar day 2 of its phase; day 8 gives offset 3, the first frozen day.
        int offset = Math.floorMod(currentDay - config.cycleStartDay(), totalDays);

        boolean frozenPhase;
        int dayInPhase;
        if (config.startsWithFrozen()) {
            if (offset < frozenDays) {
                frozenPhase = true;
                dayInPhase = offset;
            } else {
                frozenPhase = false;
                dayInPhase = offset - frozenDays;
            }
        } else {
            if (offset < solarDays) {
                frozenPhase = false;
                dayInPhase = offset;
            } else {
                frozenPhase = true;
                dayInPhase = offset - solarDays;
            }
        }
        // phaseStartDay is the day the current phase began: 7 - 2 = 5 and 8 - 0 = 8 in the example
        // above.
        return new CycleSnapshot(frozenPhase, currentDay - dayInPhase, currentDay, config);
    }

    public static int currentWorldDay(class_1937 world) {
        if (world == null) {
            return 0;
        }
        long dayTime = world.method_8532();
        long gameTime = world.method_8510();
        // Whichever of the two tick counts is larger decides the day, at 24000 ticks per day; for
        // example, 50000 ticks gives day 2.
        long effectiveTime = Math.max(dayTime, gameTime);
        return (int) Math.floorDiv(effectiveTime, 24000L);
    }

    /**
     * Splits days 0 to currentDay - 1 into whole cycles plus a partial remainder counted day by
     * day. Each whole cycle holds exactly daysPerCycle days of the requested phase, whatever the
     * start offset. A currentDay of 0 or below gives 0.
     */
    private static int countPhaseDaysElapsed(int currentDay, FrozenFleshFlickerConfig.Data config, boolean frozenPhase) {
        if (currentDay <= 0) {
            return 0;
        }
        int solarDays = Math.max(1, config.solarDays());
        int frozenDays = Math.max(1, config.frozenDays());
        int totalDays = solarDays + frozenDays;
        // startOffset is the cycle offset of day 0, matching the floorMod(currentDay -
        // cycleStartDay) used by the snapshot; with cycleStartDay 1 and a 5-day cycle it is 4.
        int startOffset = Math.floorMod(-config.cycleStartDay(), totalDays);
        int fullCycles = Math.floorDiv(currentDay, totalDays);
        int remainder = Math.floorMod(currentDay, totalDays);
        int daysPerCycle = frozenPhase ? frozenDays : solarDays;

        return fullCycles * daysPerCycle + countPhaseDaysInRemainder(startOffset, remainder, config, frozenPhase);
    }

    /**
     * Walks remainder consecutive days starting at startOffset, wrapping around the cycle. Because
     * remainder is below totalDays, the loop covers less than one full cycle.
     */
    private static int countPhaseDaysInRemainder(int startOffset, int remainder, FrozenFleshFlickerConfig.Data config, boolean frozenPhase) {
        int matches = 0;
        int solarDays = Math.max(1, config.solarDays());
        int frozenDays = Math.max(1, config.frozenDays());
        int totalDays = solarDays + frozenDays;

        for (int index = 0; index < remainder; index++) {
            int offset = Math.floorMod(startOffset + index, totalDays);
            if (isOffsetInPhase(offset, config, frozenPhase)) {
                matches++;
            }
        }

        return matches;
    }

    /**
     * Mirrors the phase split in getCycleSnapshot, so snapshots and progress counts agree on which
     * offsets belong to which phase.
     */
    private static boolean isOffsetInPhase(int offset, FrozenFleshFlickerConfig.Data config, boolean frozenPhase) {
        int solarDays = Math.max(1, config.solarDays());
        int frozenDays = Math.max(1, config.frozenDays());

        if (config.startsWithFrozen()) {
            return frozenPhase ? offset < frozenDays : offset >= frozenDays;
        }
        return frozenPhase ? offset >= solarDays : offset < solarDays;
    }

    /**
     * Per-query record holding the phase flag, the day the phase began, the day it was computed
     * for and the config it used.
     */
    private record CycleSnapshot(boolean frozenPhase, int phaseStartDay, int currentDay, FrozenFleshFlickerConfig.Data config) {
    }
}
