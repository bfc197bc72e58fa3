// Stand-in for Primal Winter's Config: its winter biomes and winter dimensions.
package com.alcatrazescapee.primalwinter.util;

import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

public class Config {
	public static final Config INSTANCE = new Config();

	/**
	 * This stub has fixed sets here. Primal Winter fills its winter biomes and dimensions from its
	 * config file.
	 */
	private final Set<class_2960> winterBiomes = Set.of(new class_2960("minecraft", "snowy_plains"));
	private final Set<class_5321<class_1937>> winterDimensions = Set.of(class_1937.field_25179);

	public boolean isWinterBiome(class_2960 biome) {
		return winterBiomes.contains(biome);
	}

	public boolean isWinterDimension(class_5321<class_1937> dimension) {
		return winterDimensions.contains(dimension);
	}
}
