/*
 * Gates both of Primal Winter's custom world-gen feature classes with one hook. Placement returns
 * false without running when PrimalWinterCompat says generation should not apply.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_5821;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = {
	"com.alcatrazescapee.primalwinter.world.ImprovedFreezeTopLayerFeature",
	"com.alcatrazescapee.primalwinter.world.ImprovedIceSpikeFeature"
}, remap = false)
public abstract class MixinPrimalWinterWorldgenFeatureCycleGate {
	// Lists both "generate" and "method_13151" so the hook matches whichever name is present, and
	// require = 0 tolerates a class that has neither.
	@Inject(method = { "generate", "method_13151" }, at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private void gatePrimalWinterFeaturePlacement(class_5821<?> context, CallbackInfoReturnable<Boolean> cir) {
		if (!PrimalWinterCompat.shouldApplyPrimalWinterGeneration(context.method_33652())) {
			cir.setReturnValue(false);
		}
	}
}
