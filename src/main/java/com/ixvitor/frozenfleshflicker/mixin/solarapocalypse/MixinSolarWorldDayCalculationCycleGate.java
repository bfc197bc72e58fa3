/*
 * Replaces WorldDayCalculation.isOldEnough entirely, deciding from the cycle's solar progress day
 * instead of the target's own day count.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;
import com.smushytaco.solar_apocalypse.SolarApocalypse;

import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.smushytaco.solar_apocalypse.WorldDayCalculation", remap = false)
public abstract class MixinSolarWorldDayCalculationCycleGate {

    @Inject(method = "isOldEnough", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void useSolarPhaseProgress(class_1937 world, double day, CallbackInfoReturnable<Boolean> cir) {
        // A world whose key string is not in SolarApocalypse's dimension whitelist never counts as
        // old enough.
        boolean allowedDimension = SolarApocalypse.INSTANCE.getDimensionWhitelist().contains(world.method_27983().method_29177().toString());
        if (!allowedDimension) {
            cir.setReturnValue(false);
            return;
        }

        // Setting a return value at HEAD of a cancellable callback ends the call, so the original
        // body never runs. Example: with a solar progress day of 5, day 3 gives true, day 6 gives
        // false, and any negative day gives false.
        cir.setReturnValue(day >= 0.0d && day <= ApocalypseCycleController.getSolarProgressDay(world));
    }
}
