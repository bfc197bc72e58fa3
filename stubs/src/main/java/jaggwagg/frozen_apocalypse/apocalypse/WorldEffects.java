// Stand-in for Frozen Apocalypse's WorldEffects: its work on a server world each tick.
package jaggwagg.frozen_apocalypse.apocalypse;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import jaggwagg.frozen_apocalypse.config.ApocalypseLevel;
import jaggwagg.frozen_apocalypse.world.ModBooleanGameRules;
import jaggwagg.frozen_apocalypse.world.ModIntegerGameRules;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

public final class WorldEffects {
	private WorldEffects() {
	}

	public static void tick(class_3218 world) {
		if (!shouldSkipTick(world)) {
			updateFrozenApocalypseLevel(world);
		}
	}

	/**
	 * Only the overworld is frozen.
	 */
	public static boolean shouldSkipTick(class_3218 world) {
		return !class_1937.field_25179.equals(world.method_27983());
	}

	/**
	 * With the updates-each-day rule on, the level is the last whose starting day the world's day has
	 * reached.
	 */
	public static void updateFrozenApocalypseLevel(class_3218 world) {
		if (!world.method_8450().method_20746(ModBooleanGameRules.FROZEN_APOCALYPSE_LEVEL_UPDATES_EACH_DAY.getKey()).method_20753()) {
			return;
		}
		long day = world.method_8532() / 24000L;
		for (ApocalypseLevel level : FrozenApocalypse.CONFIG.getApocalypseLevels()) {
			if (level.getStartingDay() <= day) {
				FrozenApocalypse.apocalypseLevel = level;
			}
		}
		world.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_35236(FrozenApocalypse.apocalypseLevel.getApocalypseLevel(), world.method_8503());
	}
}
