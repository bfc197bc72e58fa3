/*
 * Narrows Primal Winter's winter-dimension check. A dimension it reports as winter becomes false
 * when PrimalWinterCompat.shouldTreatAsWinterDimension rejects it.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.alcatrazescapee.primalwinter.util.Config", remap = false)
public abstract class MixinPrimalWinterConfigCycleGate {
	@Inject(method = "isWinterDimension", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
	private void gateWinterDimension(class_5321<class_1937> dimension, CallbackInfoReturnable<Boolean> cir) {
		// Only a true result is examined, so the hook can remove winter status but never grant it.
		if (Boolean.TRUE.equals(cir.getReturnValue()) && !PrimalWinterCompat.shouldTreatAsWinterDimension(dimension)) {
			cir.setReturnValue(false);
		}
	}
}
