/*
 * Adds a cycle veto to class_1627's canSpawn. After the original returns, a true result becomes
 * false when PrimalWinterCompat.shouldAllowConfiguredWinterSpawns rejects the class_5425 level and
 * position.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_1299;
import net.minecraft.class_1627;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1627.class)
public abstract class MixinPrimalWinterStraySpawnCycleGate {
	private MixinPrimalWinterStraySpawnCycleGate() {
	}
	
	@Inject(
		method = "canSpawn",
		at = @At("RETURN"),
		cancellable = true,
		require = 0
	)
	private static void gateStraySpawn(class_1299<class_1627> type, class_5425 level, class_3730 spawnType, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
		// Only approved spawns are rechecked, so the gate never overrides a refusal.
		if (!Boolean.TRUE.equals(cir.getReturnValue())) {
			return;
		}
		if (!PrimalWinterCompat.shouldAllowConfiguredWinterSpawns(level, pos)) {
			cir.setReturnValue(false);
		}
	}
}
