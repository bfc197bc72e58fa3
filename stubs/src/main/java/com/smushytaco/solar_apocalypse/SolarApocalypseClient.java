// Stand-in for Solar Apocalypse's client: its sky, fog, cloud and sun visuals by the client world's
// age.
package com.smushytaco.solar_apocalypse;

import net.minecraft.class_310;
import net.minecraft.class_638;

public class SolarApocalypseClient {
	private static boolean isOldEnough(double day) {
		class_638 world = class_310.method_1551().field_1687;
		return world != null && WorldDayCalculation.INSTANCE.isOldEnough(world, day);
	}

	public float getOverlayOpacity() {
		return isOldEnough(1) ? 0.4F : 0.0F;
	}

	public float getFogFade() {
		return isOldEnough(1) ? 0.6F : 0.0F;
	}

	public float getCloudFade() {
		return isOldEnough(2) ? 0.8F : 0.0F;
	}

	public float getCurrentSunMultiplier() {
		return isOldEnough(1) ? 2.0F : 1.0F;
	}

	public float getPreviousSunMultiplier() {
		return isOldEnough(2) ? 2.0F : 1.0F;
	}

	public float getSunTransition() {
		return isOldEnough(1) ? 0.5F : 1.0F;
	}

	public int getSkyColor() {
		return isOldEnough(1) ? 0xE0702A : getOriginalSkyColor();
	}

	public int getOriginalSkyColor() {
		return 0x78A7FF;
	}
}
