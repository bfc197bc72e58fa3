/*
 * Adds a cycle veto to class_1456's canSpawn. After the original returns, a true result becomes
 * false when PrimalWinterCompat.shouldAllowConfiguredWinterSpawns rejects the level and position.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_1299;
import net.minecraft.class_1456;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1456.class)
public abstract class MixinPrimalWinterPolarBearSpawnCycleGate {
	private MixinPrimalWinterPolarBearSpawnCycleGate() {
	}
	
	@Inject(
		method = "canSpawn",
		at = @At("RETURN"),
		cancellable = true,
		require = 0
	)
	private static void gatePolarBearSpawn(class_1299<class_1456> type, class_1936 level, class_3730 spawnType, class_2338 pos, class_5819 random, CallbackInfoReturnable<Boolean> cir) {
		// A false result is left alone, so this gate can only remove spawns and never allows ones
		// the original refused.
		if (!Boolean.TRUE.equals(cir.getReturnValue())) {
			return;
		}
		if (!PrimalWinterCompat.shouldAllowConfiguredWinterSpawns(level, pos)) {
			cir.setReturnValue(false);
		}
	}
}
