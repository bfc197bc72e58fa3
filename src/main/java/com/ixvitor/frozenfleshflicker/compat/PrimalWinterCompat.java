/*
 * Bridges this mod to Primal Winter and does nothing unless that mod is loaded. Reflection reaches
 * Primal Winter's config for biome checks without a compile-time dependency. Winter applies only
 * in the world keyed by class_1937.field_25179, and only while ApocalypseCycleController reports
 * the frozen phase. An attached server reference lets dimension checks and per-tick weather
 * syncing reach that world, and lastAppliedWinterWeather records whether this class last forced
 * the storm. The weather command is swapped for one that refuses to run while winter applies.
 */
package com.ixvitor.frozenfleshflicker.compat;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2245;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3031;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_6017;
import net.minecraft.class_7157;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PrimalWinterCompat {
	private static final Logger LOGGER = LoggerFactory.getLogger(PrimalWinterCompat.class);
	private static final String MOD_ID = "primalwinter";

	/**
	 * Volatile because lifecycle callbacks write it and shouldTreatAsWinterDimension reads it. It
	 * is null before attach and after detach, and that method then returns false.
	 */
	private static volatile MinecraftServer currentServer;
	/**
	 * Null means nothing has been applied yet, either on a fresh start or after detach; only TRUE
	 * counts as this class having forced the storm.
	 */
	private static volatile Boolean lastAppliedWinterWeather;

	/**
	 * Both stay null when Primal Winter is absent or reflection fails, and isConfiguredWinterBiome
	 * then reports false.
	 */
	private static Object configInstance;
	private static Method isWinterBiomeMethod;

	private PrimalWinterCompat() {
	}

	public static void initialize() {
		if (!isLoaded()) {
			return;
		}

		try {
			// Looked up by name so this runs without Primal Winter on the classpath; a missing
			// class, field or method only logs a warning and leaves the helpers null.
			Class<?> configClass = Class.forName("com.alcatrazescapee.primalwinter.util.Config");
			Field instanceField = configClass.getField("INSTANCE");
			configInstance = instanceField.get(null);
			isWinterBiomeMethod = configClass.getMethod("isWinterBiome", class_2960.class);
		} catch (ReflectiveOperationException exception) {
			LOGGER.warn("Failed to initialize Primal Winter compatibility helpers.", exception);
		}
	}

	public static void attachServer(MinecraftServer server) {
		currentServer = server;
	}

	public static void registerCommands(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
		// Without Primal Winter the existing weather command is left untouched.
		if (!isLoaded()) {
			return;
		}

		// Replace the existing /weather command with one that refuses to run during the frozen phase.
		dispatcher.getRoot().getChildren().removeIf(node -> node.getName().equals("weather"));
		// Each weather type takes an optional duration of at least 1; the forms without one pass
		// -1, so executeWeather falls back to that type's default provider.
		dispatcher.register(
			class_2170.method_9247("weather")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9247("clear")
					.executes(context -> executeWeather(context.getSource(), WeatherType.CLEAR, -1))
					.then(class_2170.method_9244("duration", class_2245.method_48287(1))
						.executes(context -> executeWeather(context.getSource(), WeatherType.CLEAR,
							IntegerArgumentType.getInteger(context, "duration")))))
				.then(class_2170.method_9247("rain")
					.executes(context -> executeWeather(context.getSource(), WeatherType.RAIN, -1))
					.then(class_2170.method_9244("duration", class_2245.method_48287(1))
						.executes(context -> executeWeather(context.getSource(), WeatherType.RAIN,
							IntegerArgumentType.getInteger(context, "duration")))))
				.then(class_2170.method_9247("thunder")
					.executes(context -> executeWeather(context.getSource(), WeatherType.THUNDER, -1))
					.then(class_2170.method_9244("duration", class_2245.method_48287(1))
						.executes(context -> executeWeather(context.getSource(), WeatherType.THUNDER,
							IntegerArgumentType.getInteger(context, "duration")))))
		);
	}

	public static void detachServer() {
		currentServer = null;
		lastAppliedWinterWeather = null;
	}

	/**
	 * Forces an overworld thunderstorm while Primal Winter should apply and turns that game rule
	 * off. When that ends it turns the rule back on. The rule and a storm are reset only if this
	 * class applied them, so an operator's rule and other storms are left alone.
	 */
	public static void syncWeather(MinecraftServer server) {
		if (!isLoaded() || server == null) {
			return;
		}

		class_3218 overworld = server.method_3847(class_1937.field_25179);
		if (overworld == null) {
			return;
		}

		boolean shouldStorm = shouldApplyPrimalWinter(overworld);
		// A null record counts as not applied, so on the first call after start a storm that is
		// already running is not cleared.
		boolean wasWinterWeather = Boolean.TRUE.equals(lastAppliedWinterWeather);
		boolean currentlyStorming = overworld.method_8419() && overworld.method_8546();
		// Skips only while winter applies, this class forced it and the storm still runs; if
		// anything else clears the storm, the next call forces it again.
		if (shouldStorm && wasWinterWeather && currentlyStorming) {
			return;
		}

		if (shouldStorm) {
			// Integer.MAX_VALUE keeps the forced storm from running out on its own.
			overworld.method_27910(0, Integer.MAX_VALUE, true, true);
			overworld.method_8450().method_20746(class_1928.field_19406).method_20758(false, server);
		} else if (wasWinterWeather) {
			overworld.method_8450().method_20746(class_1928.field_19406).method_20758(true, server);
			// Only a storm that is still running is cleared; clear weather set in the meantime is
			// kept as it is.
			if (currentlyStorming) {
				overworld.method_27910(0, 0, false, false);
			}
		}

		// Example: the first winter call finds null, forces the storm and records true; later
		// calls return early; when winter ends, the rule is turned back on and false is recorded,
		// so the next calls change nothing.
		lastAppliedWinterWeather = shouldStorm;
	}

	/**
	 * Only the class_1937.field_25179 key can count as winter, and the answer stays false until a
	 * server is attached.
	 */
	public static boolean shouldTreatAsWinterDimension(class_5321<class_1937> dimensionKey) {
		if (!isLoaded() || !class_1937.field_25179.equals(dimensionKey)) {
			return false;
		}

		MinecraftServer server = currentServer;
		if (server == null) {
			return false;
		}

		class_3218 overworld = server.method_3847(class_1937.field_25179);
		return overworld != null && shouldApplyPrimalWinter(overworld);
	}

	public static boolean shouldApplyPrimalWinter(class_1937 world) {
		return isLoaded()
			&& world != null
			&& class_1937.field_25179.equals(world.method_27983())
			&& ApocalypseCycleController.isFrozenPhaseActive(world);
	}

	public static boolean shouldApplyPrimalWinterGeneration(class_5281 world) {
		return world != null && shouldApplyPrimalWinter(world.method_8410());
	}

	/**
	 * Returns true when Primal Winter is absent or winter generation applies. Otherwise it blocks
	 * spawns in biomes that Primal Winter's config lists as winter biomes. Worlds that are not
	 * class_5281 skip the generation check and go straight to the biome test.
	 */
	public static boolean shouldAllowConfiguredWinterSpawns(class_1936 world, class_2338 pos) {
		if (!isLoaded()) {
			return true;
		}

		if (world instanceof class_5281 structureWorldAccess && shouldApplyPrimalWinterGeneration(structureWorldAccess)) {
			return true;
		}

		return !isConfiguredWinterBiome(world, pos);
	}

	/**
	 * Looks up the feature's registry id through the world's registries and matches the
	 * primalwinter namespace and featurePath. featureInstance is cast to class_3031, so any other
	 * type throws.
	 */
	public static boolean isPrimalWinterFeature(class_5281 world, Object featureInstance, String featurePath) {
		if (!isLoaded() || world == null || featureInstance == null) {
			return false;
		}

		class_2960 featureId = world.method_8410()
			.method_30349()
			.method_30530(class_7924.field_41267)
			.method_10221((class_3031<?>) featureInstance);

		return featureId != null
			&& MOD_ID.equals(featureId.method_12836())
			&& featurePath.equals(featureId.method_12832());
	}

	/**
	 * The Optional is empty when the biome entry has no key, and orElse then yields false.
	 */
	private static boolean isConfiguredWinterBiome(class_1936 world, class_2338 pos) {
		if (world == null || pos == null || configInstance == null || isWinterBiomeMethod == null) {
			return false;
		}

		return world.method_23753(pos)
			.method_40230()
			.map(class_5321::method_29177)
			.map(PrimalWinterCompat::invokeIsWinterBiome)
			.orElse(false);
	}

	/**
	 * A result that is not a Boolean counts as false, and an invocation failure is logged at debug
	 * level and also gives false.
	 */
	private static boolean invokeIsWinterBiome(class_2960 biomeId) {
		try {
			Object result = isWinterBiomeMethod.invoke(configInstance, biomeId);
			return result instanceof Boolean booleanResult && booleanResult;
		} catch (ReflectiveOperationException exception) {
			LOGGER.debug("Failed to query Primal Winter biome compatibility for {}.", biomeId, exception);
			return false;
		}
	}

	private static boolean isLoaded() {
		return FabricLoader.getInstance().isModLoaded(MOD_ID);
	}

	/**
	 * While winter applies to the sender's world, it replies with an error and returns 0.
	 * Otherwise it sets the weather, sends the matching translated feedback and returns the
	 * duration it used as the command result.
	 */
	private static int executeWeather(class_2168 source, WeatherType weatherType, int duration) {
		if (shouldApplyPrimalWinter(source.method_9225())) {
			source.method_9213(class_2561.method_43470("/weather is disabled while Frozen Apocalypse is driving Primal Winter weather."));
			return 0;
		}

		class_3218 world = source.method_9225();
		int resolvedDuration = resolveDuration(source, duration, weatherType.durationProvider());

		switch (weatherType) {
			case CLEAR -> {
				// CLEAR puts the duration in the first argument, while RAIN and THUNDER put it in
				// the second; rain and thunder differ only in the last flag.
				world.method_27910(resolvedDuration, 0, false, false);
				source.method_9226(() -> class_2561.method_43471("commands.weather.set.clear"), true);
			}
			case RAIN -> {
				world.method_27910(0, resolvedDuration, true, false);
				source.method_9226(() -> class_2561.method_43471("commands.weather.set.rain"), true);
			}
			case THUNDER -> {
				world.method_27910(0, resolvedDuration, true, true);
				source.method_9226(() -> class_2561.method_43471("commands.weather.set.thunder"), true);
			}
		}

		return resolvedDuration;
	}

	/**
	 * -1 is the marker for an omitted duration; the parser requires at least 1, so a typed value
	 * never equals it. Otherwise a value is drawn from the provider using method_8409 of the
	 * sender's world.
	 */
	private static int resolveDuration(class_2168 source, int duration, class_6017 provider) {
		if (duration != -1) {
			return duration;
		}

		return provider.method_35008(source.method_9225().method_8409());
	}

	/**
	 * Pairs each weather subcommand with the default duration provider used when no duration is
	 * given.
	 */
	private enum WeatherType {
		CLEAR(class_3218.field_41749),
		RAIN(class_3218.field_41750),
		THUNDER(class_3218.field_41751);

		private final class_6017 durationProvider;

		WeatherType(class_6017 durationProvider) {
			this.durationProvider = durationProvider;
		}

		private class_6017 durationProvider() {
			return durationProvider;
		}
	}
}
