/*
 * Lets Tough As Nails take over cold in Frozen Apocalypse. When
 * ToughAsNailsCompat.shouldReplaceFrozenCold holds for the world, Frozen Apocalypse's freezing
 * checks report that they should be skipped and its freeze step is cancelled. These two hooks stop
 * it from adding its own freezing on top of the replacement.
 */
package com.ixvitor.frozenfleshflicker.mixin.frozenapocalypse;

import com.ixvitor.frozenfleshflicker.compat.ToughAsNailsCompat;

import net.minecraft.class_1309;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "jaggwagg.frozen_apocalypse.apocalypse.LivingEntityEffects", remap = false)
public abstract class MixinFrozenLivingEntityEffectsTanGate {
	private MixinFrozenLivingEntityEffectsTanGate() {
	}
	
	/**
	 * Runs at RETURN, so the original result is kept unless replacement applies, and a true answer
	 * is never turned into false.
	 */
	@Inject(
		method = "shouldSkipFreezingChecks",
		at = @At("RETURN"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void skipNativeFreezingWhenTanReplaces(class_1937 world, class_1309 entity, CallbackInfoReturnable<Boolean> cir) {
		if (ToughAsNailsCompat.shouldReplaceFrozenCold(world)) {
			cir.setReturnValue(true);
		}
	}
	
	/**
	 * Cancelling at HEAD stops the freeze before any of its effect is applied.
	 */
	@Inject(
		method = "freezeLivingEntity",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void cancelNativeFreezeDamageWhenTanReplaces(class_1937 world, class_1309 entity, CallbackInfo ci) {
		if (ToughAsNailsCompat.shouldReplaceFrozenCold(world)) {
			ci.cancel();
		}
	}
}
