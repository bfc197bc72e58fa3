/*
 * Hooks the generate method of class_3011, but gates only the placements that PrimalWinterCompat
 * recognises as Primal Winter "disk" features. Returning false skips a matching placement when
 * generation should not apply.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_3011;
import net.minecraft.class_5821;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3011.class)
public abstract class MixinPrimalWinterDiskFeatureCycleGate {
	@Inject(method = "generate", at = @At("HEAD"), cancellable = true, require = 0)
	private void gatePrimalWinterDiskFeatures(class_5821<?> context, CallbackInfoReturnable<Boolean> cir) {
		// Every other user of this class falls through untouched, so generation outside Primal
		// Winter is unaffected.
		if (!PrimalWinterCompat.isPrimalWinterFeature(context.method_33652(), this, "disk")) {
			return;
		}
		if (!PrimalWinterCompat.shouldApplyPrimalWinterGeneration(context.method_33652())) {
			cir.setReturnValue(false);
		}
	}
}
