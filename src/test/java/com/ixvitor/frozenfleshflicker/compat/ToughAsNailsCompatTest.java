/*
 * Tests the Tough As Nails modes on a two-day cycle. One test checks whether Frozen Apocalypse's
 * freezing runs for each phase and cold mode. The other reads the overworld and nether
 * temperatures at (0, 64, 0) for each mode on a frozen day, then on a solar day.
 */
package com.ixvitor.frozenfleshflicker.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvitor.frozenfleshflicker.TestGame;

import jaggwagg.frozen_apocalypse.apocalypse.LivingEntityEffects;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

/**
 * Solar 1 day, frozen 1: day 0 is solar, day 1 frozen.
 */
class ToughAsNailsCompatTest {
	@Test
	void toughAsNailsTakesOverFreezingInTheFrozenPhaseWithReplace() {
		// Each row holds the start day, the cold mode and whether vanilla freezing still applies.
		// Frozen with REPLACE gives 0; frozen with SUPPLEMENT and solar with REPLACE give 1.
		for (String[] phaseAndMode : new String[][] {{"1", "REPLACE", "0"}, {"1", "SUPPLEMENT", "1"}, {"0", "REPLACE", "1"}}) {
			TestGame.config("{\"solarDays\": 1, \"frozenDays\": 1, \"tanFrozenColdMode\": \"" + phaseAndMode[1] + "\"}");
			class_3218 overworld = TestGame.server(Integer.parseInt(phaseAndMode[0])).method_30002();
			class_1309 entity = new class_1309();
			boolean frozen = phaseAndMode[2].equals("1");
			assertEquals(!frozen, LivingEntityEffects.shouldSkipFreezingChecks(overworld, entity), String.join(" ", phaseAndMode));
			LivingEntityEffects.freezeLivingEntity(overworld, entity);
			// One call to freezeLivingEntity raises method_32312 to 1 only when the freezing
			// checks were not skipped.
			assertEquals(frozen ? 1 : 0, entity.method_32312(), String.join(" ", phaseAndMode));
		}
	}

	@Test
	void phaseSetsTheOverworldTemperatureByMode() {
		// Each row holds the mode, the overworld level on frozen day 1 and the level on solar day
		// 0. DISABLED leaves both levels at NEUTRAL.
		for (String[] modeAndLevels : new String[][] {{"REPLACE", "ICY", "HOT"}, {"SUPPLEMENT", "COLD", "WARM"}, {"DISABLED", "NEUTRAL", "NEUTRAL"}}) {
			TestGame.config("{\"solarDays\": 1, \"frozenDays\": 1, \"tanSolarHeatMode\": \"" + modeAndLevels[0]
				+ "\", \"tanFrozenColdMode\": \"" + modeAndLevels[0] + "\"}");
			MinecraftServer server = TestGame.server(1);
			assertEquals(TemperatureLevel.valueOf(modeAndLevels[1]), temperature(server.method_30002()), modeAndLevels[0]);
			// The nether is HOT in every mode, so the phase changes only the overworld.
			assertEquals(TemperatureLevel.HOT, temperature(server.method_3847(class_1937.field_25180)), modeAndLevels[0]);
			TestGame.setDay(server, 0);
			assertEquals(TemperatureLevel.valueOf(modeAndLevels[2]), temperature(server.method_30002()), modeAndLevels[0]);
		}
	}

	private static TemperatureLevel temperature(class_1937 world) {
		return TemperatureHelper.getTemperatureAtPos(world, new class_2338(0, 64, 0));
	}
}
