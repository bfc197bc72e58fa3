package com.ixvitor.frozenfleshflicker.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alcatrazescapee.primalwinter.PrimalWinter;
import com.alcatrazescapee.primalwinter.client.ClientEventHandler;
import com.alcatrazescapee.primalwinter.util.Config;
import com.alcatrazescapee.primalwinter.util.EventHandler;
import com.alcatrazescapee.primalwinter.world.ImprovedFreezeTopLayerFeature;
import com.alcatrazescapee.primalwinter.world.ImprovedIceSpikeFeature;
import com.ixvitor.frozenfleshflicker.TestGame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1456;
import net.minecraft.class_1627;
import net.minecraft.class_1923;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Solar 1 day, frozen 1: day 0 is solar, day 1 frozen. West of x = 0 the overworld is snowy plains,
 * which Primal Winter counts as winter; east of it, desert.
 */
class PrimalWinterCompatTest {
	/**
	 * JUnit makes a new instance for each test by default, so every test starts with an empty list
	 * and the size checks count only its own commands.
	 */
	private final List<String> messages = new ArrayList<>();

	@BeforeEach
	void config() {
		// The config is a file shared by all tests and loaded into static state, so it is
		// rewritten before each test.
		TestGame.config("{\"solarDays\": 1, \"frozenDays\": 1}");
	}

	private static boolean doWeatherCycle(class_3218 world) {
		// Reads the weather cycle rule, which the mod turns off while it holds the frozen storm.
		return world.method_8450().method_20746(class_1928.field_19406).method_20753();
	}

	@Test
	void frozenPhaseKeepsAStormThatIsClearedWhenThePhaseTurns() {
		MinecraftServer server = TestGame.server(0);
		class_3218 overworld = server.method_30002();
		// Day 0 to day 1 enters the frozen phase, and the tick lets the mod see the turn.
		TestGame.command(overworld, 4, messages, "time add 1d");
		server.tick();
		assertTrue(overworld.method_8419() && overworld.method_8546());
		// A rain time of Integer.MAX_VALUE keeps the storm from running out while the phase lasts.
		assertEquals(Integer.MAX_VALUE, overworld.getRainTime());
		assertFalse(doWeatherCycle(overworld));

		// Day 2 is 2 mod 2 = 0 in the cycle, so the phase turns back to solar and the storm must
		// go.
		TestGame.command(overworld, 4, messages, "time add 1d");
		server.tick();
		assertFalse(overworld.method_8419() || overworld.method_8546());
		assertTrue(doWeatherCycle(overworld));

		// The rule is turned off by hand on a solar day. The test then checks that a tick outside
		// a phase turn leaves both the rule and a commanded thunderstorm as they are.
		overworld.method_8450().method_20746(class_1928.field_19406).method_20758(false, server);
		TestGame.command(overworld, 4, messages, "weather thunder 600");
		server.tick();
		assertFalse(doWeatherCycle(overworld));
		assertTrue(overworld.method_8546());
	}

	@Test
	void weatherCommandSetsTheSourcesWorld() {
		MinecraftServer server = TestGame.server(0);
		class_3218 overworld = server.method_30002();
		class_3218 nether = server.method_3847(class_1937.field_25180);
		// 30s is 30 × 20 = 600 ticks, which the command returns.
		assertEquals(600, TestGame.command(overworld, 2, messages, "weather rain 30s"));
		assertTrue(overworld.method_8419() && !overworld.method_8546());
		// With no duration given, thunder gets a random length, so only its range is checked.
		int duration = TestGame.command(nether, 2, messages, "weather thunder");
		assertTrue(duration >= 3600 && duration <= 15600, "duration " + duration);
		assertTrue(nether.method_8546());
		assertEquals(24000, TestGame.command(overworld, 2, messages, "weather clear 1d"));
		assertFalse(overworld.method_8419());
		// Each successful command adds one translation key, in call order, and each one lands in
		// the world of its source.
		assertEquals(List.of("commands.weather.set.rain", "commands.weather.set.thunder", "commands.weather.set.clear"), messages);
	}

	@Test
	void weatherCommandRefusals() {
		MinecraftServer server = TestGame.server(1);
		class_3218 overworld = server.method_30002();
		class_3218 nether = server.method_3847(class_1937.field_25180);
		// On frozen day 1, clear in the overworld is refused even at permission 4, with result 0,
		// and the storm stays.
		assertEquals(0, TestGame.command(overworld, 4, messages, "weather clear"));
		assertTrue(overworld.method_8546());
		// The nether is not gated, so the same command works there.
		assertEquals(600, TestGame.command(nether, 2, messages, "weather rain 600"));
		assertEquals(0, TestGame.command(nether, 2, messages, "weather clear 0"));
		assertEquals(0, TestGame.command(nether, 1, messages, "weather clear 600"));
		assertTrue(nether.method_8419());
		// The four messages are the overworld refusal, the rain confirmation, the duration error
		// for 0 and the unknown command at permission 1.
		assertEquals(4, messages.size(), messages::toString);
		assertTrue(messages.get(0).startsWith("/weather is disabled"), messages::toString);
		assertTrue(messages.get(2).contains("less than 1") && messages.get(3).startsWith("Unknown"), messages::toString);
	}

	@Test
	void winterDimensionOnlyForTheAttachedServersOverworldInTheFrozenPhase() {
		MinecraftServer server = TestGame.server(1);
		// On frozen day 1 the overworld counts as a winter dimension and the nether does not.
		assertTrue(Config.INSTANCE.isWinterDimension(class_1937.field_25179));
		assertFalse(Config.INSTANCE.isWinterDimension(class_1937.field_25180));
		TestGame.setDay(server, 2);
		assertFalse(Config.INSTANCE.isWinterDimension(class_1937.field_25179));
		TestGame.setDay(server, 1);
		// After stop no server is attached, so even on a frozen day the overworld stops counting.
		server.stop();
		assertFalse(Config.INSTANCE.isWinterDimension(class_1937.field_25179));
	}

	@Test
	@SuppressWarnings("unchecked")
	void winterFeaturesPlaceOnlyInTheFrozenPhase() {
		MinecraftServer server = TestGame.server(0);
		class_3218 overworld = server.method_30002();
		// Index 3 is the vanilla disk feature taken from the registry. It can be compared with
		// Primal Winter's own DISK at index 2.
		List<class_3031<Object>> features = Arrays.asList(new ImprovedFreezeTopLayerFeature(), new ImprovedIceSpikeFeature(), PrimalWinter.DISK,
			(class_3031<Object>) class_7923.field_41144.method_10223(new class_2960("minecraft", "disk")));
		for (int day = 0; day < 2; day++) {
			TestGame.setDay(server, day);
			for (int index = 0; index < features.size(); index++) {
				// Each feature and day gets its own origin, so an earlier placement cannot show up
				// in a later check.
				class_2338 origin = new class_2338(index, 64, day);
				// Worked cases: day 0 with index 2 expects no placement, day 0 with index 3
				// expects one, and day 1 expects all four.
				boolean placed = day == 1 || index == 3;
				assertEquals(placed, features.get(index).method_13151(new class_5821<>(overworld, origin)), "feature " + index + " on day " + day);
				assertEquals(placed, !overworld.method_8320(origin).method_26215(), "feature " + index + " on day " + day);
			}
		}
	}

	@Test
	void snowAndStormOnlyInTheFrozenPhase() {
		MinecraftServer server = TestGame.server(0);
		class_3218 overworld = server.method_30002();
		// x = -16 lies in chunk (-1, 0), which is in the snowy plains west of x = 0.
		class_2338 pos = new class_2338(-16, 64, 0);
		class_638 client = TestGame.clientWorld(0);
		EventHandler.placeExtraSnow(overworld, new class_2791(new class_1923(-1, 0)));
		EventHandler.setLevelToThunder(overworld);
		// The client world is not gated. It thunders on solar day 0, which the check at the end of
		// this block confirms, while the server world does not.
		EventHandler.setLevelToThunder(client);
		assertTrue(overworld.method_8320(pos).method_26215());
		assertFalse(overworld.method_8546());
		assertTrue(client.method_8546());

		TestGame.setDay(server, 1);
		EventHandler.placeExtraSnow(overworld, new class_2791(new class_1923(-1, 0)));
		EventHandler.setLevelToThunder(overworld);
		// On the frozen day placeExtraSnow puts block field_10477 where day 0 left air.
		assertEquals(class_2246.field_10477, overworld.method_8320(pos).method_26204());
		assertTrue(overworld.method_8546());
	}

	@Test
	void winterMobsAreDeniedInWinterBiomesOutsideFrozenGeneration() {
		MinecraftServer server = TestGame.server(0);
		class_3218 overworld = server.method_30002();
		class_2338 winter = new class_2338(-5, 70, 0);
		class_5819 random = overworld.method_8409();
		// Solar day 0 in a winter biome: both mobs are denied. At x = 5, in the desert, the spawn
		// is allowed.
		assertFalse(class_1456.method_20668(null, overworld, class_3730.field_16459, winter, random));
		assertFalse(class_1627.method_20686(null, overworld, class_3730.field_16459, winter, random));
		assertTrue(class_1456.method_20668(null, overworld, class_3730.field_16459, new class_2338(5, 70, 0), random));

		TestGame.setDay(server, 1);
		assertTrue(class_1456.method_20668(null, overworld, class_3730.field_16459, winter, random));
		assertTrue(class_1627.method_20686(null, overworld, class_3730.field_16459, winter, random));
		// Even on frozen day 1, the same x and z at y = 40 are denied.
		assertFalse(class_1456.method_20668(null, overworld, class_3730.field_16459, new class_2338(-5, 40, 0), random));
	}

	private static void renderFog(List<String> fog) {
		// Each callback that runs adds one entry, so an empty list means both handlers skipped
		// their work.
		ClientEventHandler.renderFogColors(null, 0.0F, (red, green, blue) -> fog.add("colour"));
		ClientEventHandler.renderFogDensity(null, (start, end) -> fog.add("density"));
	}

	@Test
	void fogOnlyWithAClientWorldInTheFrozenPhase() throws ReflectiveOperationException {
		// prevFogDensity is private static in the stub. Its value of -1 means no density has been
		// handed on yet.
		Field density = ClientEventHandler.class.getDeclaredField("prevFogDensity");
		density.setAccessible(true);
		List<String> fog = new ArrayList<>();
		// First pass: a solar client world gates the fog. Second pass: no client world at all.
		// Each pass first shows a frozen world so that fog renders and a density is stored.
		for (class_638 gated : new class_638[] {TestGame.clientWorld(0), null}) {
			TestGame.clientWorld(1);
			renderFog(fog);
			assertEquals(List.of("colour", "density"), fog);
			assertNotEquals(-1.0F, density.getFloat(null));

			class_310.method_1551().field_1687 = gated;
			fog.clear();
			renderFog(fog);
			assertEquals(List.of(), fog);
			// The gate sets the stored density back to -1, so the next fog render starts fresh at
			// its target.
			assertEquals(-1.0F, density.getFloat(null));
		}
	}
}
