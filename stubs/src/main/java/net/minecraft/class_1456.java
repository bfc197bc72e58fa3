// Stand-in for Minecraft's PolarBearEntity: the game's own spawn rule for polar bears.
package net.minecraft;

public class class_1456 extends class_1309 {
	/**
	 * A polar bear spawns on land, at sea level or above.
	 */
	public static boolean method_20668(class_1299<class_1456> type, class_1936 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
		return pos.method_10264() >= 63;
	}
}
