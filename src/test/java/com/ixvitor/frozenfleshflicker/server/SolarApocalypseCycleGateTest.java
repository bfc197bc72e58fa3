/*
 * Tests that Solar Apocalypse is turned off for server worlds in the frozen phase and stays on in
 * the solar phase. solarApocalypse gathers the same set of answers from a world: the apocalypse
 * check, grass drying under random ticks on server worlds only, the lightning multiplier, and
 * heat-layer damage for an entity and for a position. The tests compare those lists across days,
 * world kinds and heat modes. A second test reads the client visuals on a frozen day and on a
 * solar day.
 */
package com.ixvitor.frozenfleshflicker.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixvitor.frozenfleshflicker.TestGame;
import com.smushytaco.solar_apocalypse.SolarApocalypse;
import com.smushytaco.solar_apocalypse.SolarApocalypseClient;
import com.smushytaco.solar_apocalypse.mixin_logic.BlocksAreModifiedLogic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Solar 4 days, frozen 2: day 3 is solar with solar progress day 3; day 5 is frozen with solar
 * progress day 4, old enough for every Solar Apocalypse rule.
 */
class SolarApocalypseCycleGateTest {
	/**
	 * The same surface position is used for the checks, the grass block and the position
	 * heat-layer damage.
	 */
	private static final class_2338 SURFACE = new class_2338(0, 64, 0);

	/**
	 * Solar Apocalypse's answers in the world: checks, grass dried by the random ticks, lightning
	 * multiplier, heat-layer damage for an entity and for a position.
	 */
	private static List<Object> solarApocalypse(class_1937 world) {
		List<Object> answers = new ArrayList<>();
		class_1297 entity = new class_1297();
		entity.method_5814(0.5, 64.0, 0.5);
		answers.add(SolarApocalypse.INSTANCE.apocalypseChecks(world, SURFACE));
		if (world instanceof class_3218 serverWorld) {
			// Grass is set here so that a change to field_10566 can only come from the random
			// ticks below.
			serverWorld.method_8652(SURFACE, class_2246.field_10219.method_9564(), 3);
			new BlocksAreModifiedLogic().apocalypseRandomTicks(serverWorld, null, new class_2791(new class_1923(0, 0)), 0, 0);
			answers.add(serverWorld.method_8320(SURFACE).method_26204() == class_2246.field_10566);
		}
		answers.add(SolarApocalypse.INSTANCE.getLightningMultiplier(world));
		answers.add(SolarApocalypse.INSTANCE.shouldHeatLayerDamage(entity, world));
		answers.add(SolarApocalypse.INSTANCE.shouldHeatLayerDamage(SURFACE, world));
		return answers;
	}

	@Test
	void serverWorldsAreSparedDuringTheFrozenPhaseOnly() {
		// DISABLED keeps Tough As Nails out of the way, so heat-layer damage follows the phase
		// alone.
		TestGame.config("{\"solarDays\": 4, \"frozenDays\": 2, \"tanSolarHeatMode\": \"DISABLED\"}");
		MinecraftServer server = new MinecraftServer();
		TestGame.setDay(server, 5);
		// Frozen day 5 on the server: every check is off, and the lightning multiplier falls back
		// to 1.0.
		assertEquals(List.of(false, false, 1.0d, false, false), solarApocalypse(server.method_30002()));
		// A client world is not spared on day 5. Its list has no grass entry, because only server
		// worlds are random-ticked.
		assertEquals(List.of(true, 3.0d, true, true), solarApocalypse(TestGame.clientWorld(5)));
		TestGame.setDay(server, 3);
		assertEquals(List.of(true, true, 3.0d, true, true), solarApocalypse(server.method_30002()));
		TestGame.config("{\"solarDays\": 4, \"frozenDays\": 2, \"tanSolarHeatMode\": \"REPLACE\"}");
		// REPLACE hands heat over to Tough As Nails. Only the two heat-layer damage answers turn
		// false; the other checks stay on.
		assertEquals(List.of(true, true, 3.0d, false, false), solarApocalypse(server.method_30002()));
	}

	@Test
	void clientVisualsAreNeutralInTheFrozenPhase() {
		TestGame.config("{\"solarDays\": 4, \"frozenDays\": 2}");
		SolarApocalypseClient client = new SolarApocalypseClient();
		for (int day : new int[] {5, 3}) {
			TestGame.clientWorld(day);
			// Day 5, frozen, expects neutral opacity, fades and sun values. Day 3, solar, expects
			// the active ones.
			List<Object> expected = day == 5 ? List.of(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 0x78A7FF) : List.of(0.4F, 0.6F, 0.8F, 2.0F, 2.0F, 0.5F, 0xE0702A);
			assertEquals(expected, List.of(client.getOverlayOpacity(), client.getFogFade(), client.getCloudFade(), client.getCurrentSunMultiplier(),
				client.getPreviousSunMultiplier(), client.getSunTransition(), client.getSkyColor()), "day " + day);
		}
	}
}
