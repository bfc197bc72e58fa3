// Stand-in for Primal Winter's main class: it registers its disk feature as primalwinter:disk.
package com.alcatrazescapee.primalwinter;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3011;
import net.minecraft.class_7923;

public class PrimalWinter implements ModInitializer {
	public static final class_3011 DISK = new class_3011();

	@Override
	public void onInitialize() {
		class_2378.method_10230(class_7923.field_41144, new class_2960("primalwinter", "disk"), DISK);
	}
}
