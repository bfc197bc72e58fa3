// Stand-in for Solar Apocalypse's main class: its dimension whitelist and its rules, each by the
// world's age.
package com.smushytaco.solar_apocalypse;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class SolarApocalypse {
	public static final SolarApocalypse INSTANCE = new SolarApocalypse();

	public List<String> getDimensionWhitelist() {
		return List.of("minecraft:overworld");
	}

	/**
	 * From day 1 the sun changes what lies at y 60 or above.
	 */
	public boolean apocalypseChecks(class_1937 world, class_2338 pos) {
		return WorldDayCalculation.INSTANCE.isOldEnough(world, 1) && pos.method_10264() >= 60;
	}

	/**
	 * From day 2 the heat layer, y 60 and above, hurts.
	 */
	public boolean shouldHeatLayerDamage(class_1297 entity, class_1937 world) {
		return WorldDayCalculation.INSTANCE.isOldEnough(world, 2) && entity.method_24515().method_10264() >= 60;
	}

	public boolean shouldHeatLayerDamage(class_2338 pos, class_1937 world) {
		return WorldDayCalculation.INSTANCE.isOldEnough(world, 2) && pos.method_10264() >= 60;
	}

	/**
	 * From day 3 lightning strikes three times as often.
	 */
	public double getLightningMultiplier(class_1937 world) {
		return WorldDayCalculation.INSTANCE.isOldEnough(world, 3) ? 3.0d : 1.0d;
	}
}
