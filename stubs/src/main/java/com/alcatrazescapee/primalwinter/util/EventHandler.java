// Stand-in for Primal Winter's EventHandler: extra snow on a chunk and the winter storm.
package com.alcatrazescapee.primalwinter.util;

import net.minecraft.class_1923;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3218;

public final class EventHandler {
	private EventHandler() {
	}

	/**
	 * Snow on the chunk's surface (y 64), where it is air in a winter biome.
	 */
	public static void placeExtraSnow(class_3218 level, class_2791 chunk) {
		class_1923 chunkPos = chunk.method_12004();
		for (int x = chunkPos.field_9181 * 16; x < chunkPos.field_9181 * 16 + 16; x++) {
			for (int z = chunkPos.field_9180 * 16; z < chunkPos.field_9180 * 16 + 16; z++) {
				class_2338 pos = new class_2338(x, 64, z);
				if (level.method_8320(pos).method_26215() && level.method_23753(pos).method_40230().map(biome -> Config.INSTANCE.isWinterBiome(biome.method_29177())).orElse(false)) {
					level.method_8652(pos, class_2246.field_10477.method_9564(), 3);
				}
			}
		}
	}

	/**
	 * A world gets a long thunderstorm.
	 */
	public static void setLevelToThunder(class_1936 level) {
		if (level instanceof class_1937 world) {
			world.method_27910(0, 1000000, true, true);
		}
	}
}
