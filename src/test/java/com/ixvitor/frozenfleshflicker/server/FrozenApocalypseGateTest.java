/*
 * Tests FrozenApocalypseGate's hold on the Frozen Apocalypse level. On a solar day a server tick
 * puts the level back to 0. On a frozen day the level follows the frozen progress day, unless
 * daily updates are turned off. The level lives both in FrozenApocalypse's static field and in a
 * world game rule, so the helpers set and check both together.
 */
package com.ixvitor.frozenfleshflicker.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvitor.frozenfleshflicker.TestGame;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import jaggwagg.frozen_apocalypse.apocalypse.WorldEffects;
import jaggwagg.frozen_apocalypse.world.ModBooleanGameRules;
import jaggwagg.frozen_apocalypse.world.ModIntegerGameRules;

import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Solar 4 days, frozen 10: day 2 is solar; day 6 is frozen, with frozen progress day 2 (level 1),
 * where Frozen Apocalypse's own count of 6 days would give level 3.
 */
class FrozenApocalypseGateTest {
	@BeforeEach
	void config() {
		// The config is shared state, so it is rewritten before each test.
		TestGame.config("{\"solarDays\": 4, \"frozenDays\": 10}");
	}

	private static void setLevel(class_3218 world, int level) {
		FrozenApocalypse.apocalypseLevel = FrozenApocalypse.CONFIG.getApocalypseLevels().get(level);
		world.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_35236(level, world.method_8503());
	}

	private static void assertLevel(int level, class_3218 world) {
		assertEquals(level, FrozenApocalypse.apocalypseLevel.getApocalypseLevel());
		assertEquals(level, world.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_20763());
	}

	private static void setLevelUpdatesEachDay(class_3218 world, boolean updates) {
		world.method_8450().method_20746(ModBooleanGameRules.FROZEN_APOCALYPSE_LEVEL_UPDATES_EACH_DAY.getKey()).method_20758(updates, world.method_8503());
	}

	@Test
	void baselineHoldsLevelZeroOutsideTheFrozenPhaseOnly() {
		// Day 2 is solar, so the tick below drags the level down from 3 to 0.
		MinecraftServer server = TestGame.server(2);
		class_3218 overworld = server.method_30002();
		setLevel(overworld, 3);
		server.tick();
		assertLevel(0, overworld);

		TestGame.setDay(server, 6);
		// With daily updates off, a level set on frozen day 6 survives a tick.
		setLevelUpdatesEachDay(overworld, false);
		setLevel(overworld, 3);
		server.tick();
		assertLevel(3, overworld);
	}

	@Test
	void worldEffectsFollowTheFrozenProgressDayInTheFrozenPhaseOnly() {
		MinecraftServer server = TestGame.server(2);
		class_3218 overworld = server.method_30002();
		// On a solar day WorldEffects skips its tick, and the update below leaves a set level of 2
		// untouched.
		assertTrue(WorldEffects.shouldSkipTick(overworld));
		setLevel(overworld, 2);
		WorldEffects.updateFrozenApocalypseLevel(overworld);
		assertLevel(2, overworld);

		TestGame.setDay(server, 6);
		assertFalse(WorldEffects.shouldSkipTick(overworld));
		server.tick();
		// The tick on frozen day 6 brings the level to 1, the level of frozen progress day 2.
		assertLevel(1, overworld);

		// With daily updates off, the update keeps the level set by hand.
		setLevelUpdatesEachDay(overworld, false);
		setLevel(overworld, 2);
		WorldEffects.updateFrozenApocalypseLevel(overworld);
		assertLevel(2, overworld);
	}
}
