// Stand-in for Primal Winter's client event handler: the fog colour, and the fog density, eased once a
// tick from the last density it handed on.
package com.alcatrazescapee.primalwinter.client;

import com.alcatrazescapee.primalwinter.platform.client.FogColorCallback;
import com.alcatrazescapee.primalwinter.platform.client.FogDensityCallback;

import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_638;

public final class ClientEventHandler {
	private static float prevFogDensity = -1.0F;
	private static long prevFogTick = -1L;

	private ClientEventHandler() {
	}

	/**
	 * Snow-white fog, greyer in a thunderstorm.
	 */
	public static void renderFogColors(class_4184 camera, float partialTick, FogColorCallback callback) {
		class_638 world = class_310.method_1551().field_1687;
		float shade = world != null && world.method_8546() ? 0.6F : 0.9F;
		callback.apply(shade, shade, shade + 0.05F);
	}

	/**
	 * Denser in rain; a new density starts at its target.
	 */
	public static void renderFogDensity(class_4184 camera, FogDensityCallback callback) {
		class_638 world = class_310.method_1551().field_1687;
		float target = world != null && world.method_8419() ? 0.1F : 0.02F;
		long tick = world == null ? 0L : world.method_8510();
		if (prevFogDensity < 0.0F) {
			prevFogDensity = target;
		} else if (tick != prevFogTick) {
			prevFogDensity += (target - prevFogDensity) * 0.1F;
		}
		prevFogTick = tick;
		callback.apply(0.0F, 1.0F / prevFogDensity);
	}
}
