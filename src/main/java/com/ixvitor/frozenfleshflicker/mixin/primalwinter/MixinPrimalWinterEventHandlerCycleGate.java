/*
 * Cancels Primal Winter's extra-snow chunk pass and its forced thunder whenever PrimalWinterCompat
 * says winter should not apply to the server level involved.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_1936;
import net.minecraft.class_2791;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.alcatrazescapee.primalwinter.util.EventHandler", remap = false)
public abstract class MixinPrimalWinterEventHandlerCycleGate {
	@Inject(method = "placeExtraSnow", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void gateExtraSnow(class_3218 level, class_2791 chunk, CallbackInfo ci) {
		if (!PrimalWinterCompat.shouldApplyPrimalWinter(level)) {
			ci.cancel();
		}
	}
	
	@Inject(method = "setLevelToThunder", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private static void gateForcedStorm(class_1936 level, CallbackInfo ci) {
		// The argument is only a class_1936, so only class_3218 instances can be checked. Any
		// other level runs the original unchanged.
		if (level instanceof class_3218 serverLevel && !PrimalWinterCompat.shouldApplyPrimalWinter(serverLevel)) {
			ci.cancel();
		}
	}
}
