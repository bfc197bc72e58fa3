/*
 * Tests FrozenFleshFlickerConfig's load and save through the real config file. Each load writes
 * JSON to the file, reloads it and reads the result back with get().
 */
package com.ixvitor.frozenfleshflicker.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class FrozenFleshFlickerConfigTest {
	private static final Path CONFIG = Path.of("config", "frozenfleshflicker.json");
	private static final Gson GSON = new Gson();

	private static FrozenFleshFlickerConfig.Data load(String json) throws IOException {
		Files.writeString(CONFIG, json);
		FrozenFleshFlickerConfig.load();
		return FrozenFleshFlickerConfig.get();
	}

	@Test
	void badFieldsRevertAlone() throws IOException {
		// Each field that is out of range, null or names an unknown mode falls back to its default
		// on its own. The valid fields beside it keep their values, and the negative cycleStartDay
		// is accepted.
		FrozenFleshFlickerConfig.Data data = load("""
			{"solarDays": 0, "frozenDays": 7, "cycleStartDay": -4, "startsWithFrozen": true,
			"pauseSolarProgressDuringFrozen": false, "tanSolarHeatMode": null, "tanFrozenColdMode": "FREEZE"}""");
		assertEquals(50, data.solarDays());
		assertEquals(7, data.frozenDays());
		assertEquals(-4, data.cycleStartDay());
		assertTrue(data.startsWithFrozen());
		assertFalse(data.pauseSolarProgressDuringFrozen());
		assertTrue(data.pauseFrozenProgressDuringSolar());
		assertEquals(FrozenFleshFlickerConfig.TemperatureIntegrationMode.REPLACE, data.tanSolarHeatMode());
		assertEquals(FrozenFleshFlickerConfig.TemperatureIntegrationMode.REPLACE, data.tanFrozenColdMode());

		// Only the values in this file count. frozenDays -1 reverts to 50 even though the previous
		// load had set it.
		data = load("{\"solarDays\": 3, \"frozenDays\": -1, \"tanSolarHeatMode\": \"DISABLED\"}");
		assertEquals(3, data.solarDays());
		assertEquals(50, data.frozenDays());
		assertEquals(FrozenFleshFlickerConfig.TemperatureIntegrationMode.DISABLED, data.tanSolarHeatMode());
	}

	@Test
	void emptyOrMalformedFileGivesAllDefaults() throws IOException {
		// Gson output is compared instead of the objects themselves, so field values are what
		// count.
		String defaults = GSON.toJson(new FrozenFleshFlickerConfig.Data());
		for (String json : new String[] {"", "{\"solarDays\": 3,"}) {
			// A non-default load comes first, so the defaults must come from the bad file and not
			// from leftover state.
			load("{\"solarDays\": 3}");
			assertEquals(defaults, GSON.toJson(load(json)), json);
		}
	}

	@Test
	void saveWritesTheCurrentValues() throws IOException {
		FrozenFleshFlickerConfig.Data data = load("{\"solarDays\": 9, \"tanFrozenColdMode\": \"SUPPLEMENT\"}");
		// The file is blanked first, so whatever is read back can only have come from save.
		Files.writeString(CONFIG, "");
		FrozenFleshFlickerConfig.save();
		assertEquals(GSON.toJson(data), GSON.toJson(GSON.fromJson(Files.readString(CONFIG), FrozenFleshFlickerConfig.Data.class)));
	}
}
