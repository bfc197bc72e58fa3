// Stand-in for Minecraft's StrayEntity: the game's own spawn rule for strays.
package net.minecraft;

public class class_1627 extends class_1309 {
	/**
	 * A stray spawns only where its position is air.
	 */
	public static boolean method_20686(class_1299<class_1627> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
		return world.method_8320(pos).method_26215();
	}
}
