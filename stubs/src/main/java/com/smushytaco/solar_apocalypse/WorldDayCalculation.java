// Stand-in for Solar Apocalypse's WorldDayCalculation: whether a world has reached a day.
package com.smushytaco.solar_apocalypse;

import net.minecraft.class_1937;

public class WorldDayCalculation {
	public static final WorldDayCalculation INSTANCE = new WorldDayCalculation();

	/**
	 * A whitelisted dimension whose time of day has reached the day.
	 */
	public boolean isOldEnough(class_1937 world, double day) {
		return SolarApocalypse.INSTANCE.getDimensionWhitelist().contains(world.method_27983().method_29177().toString())
			&& day >= 0.0d && day <= world.method_8532() / 24000L;
	}
}
