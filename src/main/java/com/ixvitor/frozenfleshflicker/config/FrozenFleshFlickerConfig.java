/*
 * Holds the mod's settings in one shared atomic reference and reads and writes them as
 * pretty-printed JSON in the Fabric config directory. load() replaces the current snapshot with
 * one read from disk. When the file is missing, defaults are published and written out first.
 * Parsed values pass through sanitize, which copies them into a fresh Data so that bad durations
 * and null modes keep their defaults. get() returns the current snapshot, and save() writes
 * whatever snapshot is current, so calling save before load writes the defaults.
 */
package com.ixvitor.frozenfleshflicker.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FrozenFleshFlickerConfig {
	private static final Logger LOGGER = LoggerFactory.getLogger("FrozenFleshFlicker/Config");
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "frozenfleshflicker.json";
	/**
	 * Starts with defaults, so get() before load() returns a usable Data and never null.
	 */
	private static final AtomicReference<Data> DATA = new AtomicReference<>(new Data());
	
	private FrozenFleshFlickerConfig() {
	}
	
	public static Data get() {
		return DATA.get();
	}
	
	public static void load() {
		DATA.set(loadInternal());
	}
	
	/**
	 * I/O failures are logged and not thrown, so a failed write leaves the in-memory settings
	 * unchanged. Parent directories are created first so a missing config directory does not fail
	 * the write.
	 */
	public static void save() {
		Path path = getConfigPath();
		try {
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path)) {
				GSON.toJson(DATA.get(), writer);
			}
		} catch (IOException exception) {
			LOGGER.warn("Failed to save config to {}", path, exception);
		}
	}
	
	private static Data loadInternal() {
		Path path = getConfigPath();
		if (!Files.isRegularFile(path)) {
			Data defaults = new Data();
			// Publishes the defaults before save() because save serialises DATA, not this local,
			// so without this step the file would hold whatever snapshot was there before.
			DATA.set(defaults);
			save();
			return defaults;
		}
		
		// Any exception while reading or parsing, including malformed JSON, falls back to defaults
		// and leaves the bad file on disk untouched.
		try (Reader reader = Files.newBufferedReader(path)) {
			// Gson returns null for an empty file, and sanitize turns that into defaults.
			return sanitize(GSON.fromJson(reader, Data.class));
		} catch (Exception exception) {
			LOGGER.warn("Failed to load config from {} (using defaults)", path, exception);
			return new Data();
		}
	}
	
	/**
	 * Copies field by field into a new Data, so any value that is rejected keeps its default. For
	 * example, solarDays 0 with frozenDays 30 gives 50 and 30.
	 */
	private static Data sanitize(Data loaded) {
		Data sanitized = new Data();
		if (loaded == null) {
			return sanitized;
		}
		
		// Keep durations positive; non-positive values fall back to the defaults.
		if (loaded.solarDays > 0) {
			sanitized.solarDays = loaded.solarDays;
		}
		if (loaded.frozenDays > 0) {
			sanitized.frozenDays = loaded.frozenDays;
		}
		
		// Preserve scheduler settings as provided by config file.
		sanitized.cycleStartDay = loaded.cycleStartDay;
		sanitized.startsWithFrozen = loaded.startsWithFrozen;
		sanitized.pauseSolarProgressDuringFrozen = loaded.pauseSolarProgressDuringFrozen;
		sanitized.pauseFrozenProgressDuringSolar = loaded.pauseFrozenProgressDuringSolar;
		// A mode written as JSON null would otherwise replace the REPLACE default.
		if (loaded.tanSolarHeatMode != null) {
			sanitized.tanSolarHeatMode = loaded.tanSolarHeatMode;
		}
		if (loaded.tanFrozenColdMode != null) {
			sanitized.tanFrozenColdMode = loaded.tanFrozenColdMode;
		}
		return sanitized;
	}
	
	private static Path getConfigPath() {
		return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
	}
	
	/**
	 * Gson fills these private fields by reflection, while the rest of the code only gets read
	 * accessors, so a snapshot cannot be changed through them.
	 */
	public static final class Data {
		private int solarDays = 50;
		private int frozenDays = 50;
		private int cycleStartDay = 0;
		private boolean startsWithFrozen = false;
		
		private boolean pauseSolarProgressDuringFrozen = true;
		private boolean pauseFrozenProgressDuringSolar = true;
		private TemperatureIntegrationMode tanSolarHeatMode = TemperatureIntegrationMode.REPLACE;
		private TemperatureIntegrationMode tanFrozenColdMode = TemperatureIntegrationMode.REPLACE;
		
		public int solarDays() {
			return this.solarDays;
		}
		
		public int frozenDays() {
			return this.frozenDays;
		}
		
		public int cycleStartDay() {
			return this.cycleStartDay;
		}
		
		public boolean startsWithFrozen() {
			return this.startsWithFrozen;
		}
		
		public boolean pauseSolarProgressDuringFrozen() {
			return this.pauseSolarProgressDuringFrozen;
		}
		
		public boolean pauseFrozenProgressDuringSolar() {
			return this.pauseFrozenProgressDuringSolar;
		}
		
		public TemperatureIntegrationMode tanSolarHeatMode() {
			// Falls back to REPLACE even if a null reaches the field some way other than sanitize.
			return this.tanSolarHeatMode == null ? TemperatureIntegrationMode.REPLACE : this.tanSolarHeatMode;
		}
		
		public TemperatureIntegrationMode tanFrozenColdMode() {
			return this.tanFrozenColdMode == null ? TemperatureIntegrationMode.REPLACE : this.tanFrozenColdMode;
		}
	}
	
	/**
	 * Gson stores each constant by its name in the JSON file.
	 */
	public enum TemperatureIntegrationMode {
		DISABLED, SUPPLEMENT, REPLACE
	}
}
