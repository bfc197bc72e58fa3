// Stand-in for Solar Apocalypse's random-tick logic: from day 1 it dries the grass of a chunk's
// surface (y 64) into dirt.
package com.smushytaco.solar_apocalypse.mixin_logic;

import com.smushytaco.solar_apocalypse.WorldDayCalculation;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.class_3695;

public class BlocksAreModifiedLogic {
	public void apocalypseRandomTicks(class_3218 world, class_3695 profiler, class_2791 chunk, int chunkX, int chunkZ) {
		if (!WorldDayCalculation.INSTANCE.isOldEnough(world, 1)) {
			return;
		}
		for (int x = chunkX; x < chunkX + 16; x++) {
			for (int z = chunkZ; z < chunkZ + 16; z++) {
				class_2338 pos = new class_2338(x, 64, z);
				if (world.method_8320(pos).method_26204() == class_2246.field_10219) {
					world.method_8652(pos, class_2246.field_10566.method_9564(), 3);
				}
			}
		}
	}
}
