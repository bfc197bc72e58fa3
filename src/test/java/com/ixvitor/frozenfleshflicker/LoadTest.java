/*
 * Tests what the mod does while the game boots and a server starts. The first test reads the
 * config file the mod wrote on first boot. The second runs one start and stop, then a second
 * server with Frozen Apocalypse set to level 2 on a solar day. It checks that the start handlers
 * warm the overworld by a single SUPPLEMENT step, reset the level to 0 and turn the weather cycle
 * rule back on. The third starts on a frozen day and expects a held thunderstorm with the weather
 * cycle rule off.
 */
package com.ixvitor.frozenfleshflicker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import jaggwagg.frozen_apocalypse.world.ModIntegerGameRules;

import net.minecraft.class_1928;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * Runs first, and its first test first: the loader booted before any test, so the config file is
 * the one the mod wrote.
 */
@Order(1)
@TestMethodOrder(MethodOrderer.MethodName.class)
class LoadTest {
	@Test
	void firstStartWritesTheDefaults() throws IOException {
		// Both sides are parsed into JSON trees, so key order and whitespace in the written file
		// do not matter.
		assertEquals(JsonParser.parseString("""
			{"solarDays": 50, "frozenDays": 50, "cycleStartDay": 0, "startsWithFrozen": false,
			"pauseSolarProgressDuringFrozen": true, "pauseFrozenProgressDuringSolar": true,
			"tanSolarHeatMode": "REPLACE", "tanFrozenColdMode": "REPLACE"}"""),
			JsonParser.parseString(Files.readString(TestGame.CONFIG)));
	}

	@Test
	void serverStartRunsTheModsHandlers() {
		// With 1 solar and 1 frozen day, day 0 is solar, so the later server starts in the solar
		// phase.
		TestGame.config("{\"solarDays\": 1, \"frozenDays\": 1, \"tanSolarHeatMode\": \"SUPPLEMENT\"}");
		// This first start and stop makes the handlers fire once before the second start, which
		// gives the two rounds the comment below counts.
		TestGame.server(0).stop();
		MinecraftServer server = new MinecraftServer();
		class_3218 overworld = server.method_30002();
		// The level is set both in the static field and in the game rule, because the assertions
		// below read both.
		FrozenApocalypse.apocalypseLevel = FrozenApocalypse.CONFIG.getApocalypseLevels().get(2);
		overworld.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_35236(2, server);
		server.start();

		// Two starts, each firing SERVER_STARTING and SERVER_STARTED: one step warmer, not more.
		assertEquals(TemperatureLevel.WARM, TemperatureHelper.getTemperatureAtPos(overworld, new class_2338(0, 64, 0)));
		assertEquals(0, FrozenApocalypse.apocalypseLevel.getApocalypseLevel());
		assertEquals(0, overworld.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_20763());
		// The weather cycle rule, field_19406, is back on after a solar-phase start.
		assertTrue(overworld.method_8450().method_20746(class_1928.field_19406).method_20753());
	}

	@Test
	void serverStartingInTheFrozenPhaseGetsTheStorm() {
		// Day 1 is the frozen phase under this config.
		TestGame.config("{\"solarDays\": 1, \"frozenDays\": 1}");
		class_3218 overworld = TestGame.server(1).method_30002();
		// method_8546 is the flag that a "weather thunder" command sets in the compat tests, so
		// this is the storm the frozen phase holds.
		assertTrue(overworld.method_8546());
		assertFalse(overworld.method_8450().method_20746(class_1928.field_19406).method_20753());
	}
}
