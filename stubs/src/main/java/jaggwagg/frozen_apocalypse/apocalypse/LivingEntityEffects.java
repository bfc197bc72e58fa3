// Stand-in for Frozen Apocalypse's LivingEntityEffects: the freezing of living entities.
package jaggwagg.frozen_apocalypse.apocalypse;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

public final class LivingEntityEffects {
	private LivingEntityEffects() {
	}

	/**
	 * Only the overworld freezes.
	 */
	public static boolean shouldSkipFreezingChecks(class_1937 world, class_1309 entity) {
		return !class_1937.field_25179.equals(world.method_27983());
	}

	public static void freezeLivingEntity(class_1937 world, class_1309 entity) {
		entity.method_32317(entity.method_32312() + 1);
	}
}
