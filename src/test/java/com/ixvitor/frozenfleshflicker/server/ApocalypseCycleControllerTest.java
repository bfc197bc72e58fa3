package com.ixvitor.frozenfleshflicker.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixvitor.frozenfleshflicker.TestGame;
import com.smushytaco.solar_apocalypse.WorldDayCalculation;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ApocalypseCycleControllerTest {
	/**
	 * The phase of each day, F frozen and S solar, with the day its phase started.
	 */
	private static void assertCycle(String phases, int[] startDays, int firstDay) {
		// The server is never started; these answers need only the world times.
		MinecraftServer server = new MinecraftServer();
		for (int index = 0; index < phases.length(); index++) {
			TestGame.setDay(server, firstDay + index);
			String day = "day " + (firstDay + index);
			assertEquals(phases.charAt(index) == 'F', ApocalypseCycleController.isFrozenPhaseActive(server), day);
			assertEquals(phases.charAt(index) == 'S', ApocalypseCycleController.isSolarPhaseActive(server.method_30002()), day);
			assertEquals(startDays[index], ApocalypseCycleController.getCurrentPhaseStartDay(server), day);
		}
	}

	@Test
	void phaseAndItsStartDayFollowTheDay() {
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2}");
		// Solar 3 and frozen 2 make a 5-day cycle: days 0–2 are solar, 3–4 are frozen, and day 5
		// starts solar again.
		assertCycle("SSSFFS", new int[] {0, 0, 0, 3, 3, 5}, 0);
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2, \"startsWithFrozen\": true}");
		// Starting frozen swaps the order: frozen 0–1, solar 2–4, frozen from day 5.
		assertCycle("FFSSSF", new int[] {0, 0, 2, 2, 2, 5}, 0);
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2, \"cycleStartDay\": 10}");
		// With the cycle anchored at day 10, day 5 is a full cycle earlier, so days 5–12 follow
		// the same pattern as days 0–7.
		assertCycle("SSSFFSSS", new int[] {5, 5, 5, 8, 8, 10, 10, 10}, 5);
	}

	@Test
	void progressDaysCountOnlyTheirPhaseWhilePaused() {
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2}");
		MinecraftServer server = new MinecraftServer();
		TestGame.setDay(server, 7);
		// By day 7 the solar days are 0–2 and 5–7, so the solar progress day is 5. The frozen days
		// are 3–4, giving a frozen progress day of 2.
		assertEquals(5, ApocalypseCycleController.getSolarProgressDay(server.method_30002()));
		assertEquals(2, FrozenApocalypseGate.getFrozenProgressDay(server));
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2, \"cycleStartDay\": 1, \"startsWithFrozen\": true}");
		// Anchored at day 1 and starting frozen, the frozen days are 1–2 and 6–7 and the solar
		// days 0 and 3–5. That gives a solar progress day of 4 and a frozen progress day of 3.
		assertEquals(4, ApocalypseCycleController.getSolarProgressDay(server.method_30002()));
		assertEquals(3, FrozenApocalypseGate.getFrozenProgressDay(server));
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2, \"pauseSolarProgressDuringFrozen\": false, \"pauseFrozenProgressDuringSolar\": false}");
		// With neither pause, both counts equal the world day, 7.
		assertEquals(7, ApocalypseCycleController.getSolarProgressDay(server.method_30002()));
		assertEquals(7, FrozenApocalypseGate.getFrozenProgressDay(server));
	}

	@Test
	void dayIsTheLargerOfTimeAndTimeOfDay() {
		class_3218 overworld = new MinecraftServer().method_30002();
		for (int tick = 0; tick < 24000; tick++) {
			// 24000 ticks give a game time of one day, while the time of day is then set
			// separately below.
			overworld.method_18765(() -> true);
		}
		overworld.method_29199(0L);
		assertEquals(1, ApocalypseCycleController.currentWorldDay(overworld));
		overworld.method_29199(72000L);
		// A time of day of 72000 is day 3, which beats the day 1 from game time.
		assertEquals(3, ApocalypseCycleController.currentWorldDay(overworld));
	}

	@Test
	void everyDimensionFollowsTheOverworld() {
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2}");
		MinecraftServer server = new MinecraftServer();
		// Only the overworld is moved, to frozen day 3, and the nether keeps its own time.
		server.method_30002().method_29199(3 * 24000L);
		class_3218 nether = server.method_3847(class_1937.field_25180);
		assertFalse(ApocalypseCycleController.isFrozenPhaseActive(nether));
		// The nether alone does not report the frozen phase, yet Solar Apocalypse is suppressed
		// there by the overworld's day.
		assertTrue(ApocalypseCycleController.shouldSuppressSolarApocalypse(nether));
	}

	@Test
	void solarApocalypseIsOldEnoughBySolarProgress() {
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2}");
		MinecraftServer server = new MinecraftServer();
		TestGame.setDay(server, 7);
		class_3218 overworld = server.method_30002();
		// Day 7 has solar progress 5, so 5 passes and 6 fails. The negative age and the nether are
		// refused as well.
		assertTrue(WorldDayCalculation.INSTANCE.isOldEnough(overworld, 5));
		assertFalse(WorldDayCalculation.INSTANCE.isOldEnough(overworld, 6));
		assertFalse(WorldDayCalculation.INSTANCE.isOldEnough(overworld, -1));
		assertFalse(WorldDayCalculation.INSTANCE.isOldEnough(server.method_3847(class_1937.field_25180), 0));
		TestGame.config("{\"solarDays\": 3, \"frozenDays\": 2, \"pauseSolarProgressDuringFrozen\": false}");
		// Without the solar pause, progress is the full 7 days.
		assertTrue(WorldDayCalculation.INSTANCE.isOldEnough(overworld, 7));
	}
}
