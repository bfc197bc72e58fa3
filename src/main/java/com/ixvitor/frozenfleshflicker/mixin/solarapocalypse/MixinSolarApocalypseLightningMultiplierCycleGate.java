/*
 * Forces SolarApocalypse.getLightningMultiplier to return 1.0 on class_3218 worlds while the solar
 * apocalypse is suppressed, replacing whatever multiplier the target computed.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;
import com.smushytaco.solar_apocalypse.SolarApocalypse;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SolarApocalypse.class, remap = false)
public abstract class MixinSolarApocalypseLightningMultiplierCycleGate {

    @Inject(
            method = {
                    "getLightningMultiplier(Lnet/minecraft/world/World;)D",
                    "getLightningMultiplier(Lnet/minecraft/class_1937;)D"
            },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private void gateLightningMultiplier(class_1937 world, CallbackInfoReturnable<Double> cir) {
        // Unlike the boolean gates, the original value is never inspected: any multiplier, above
        // or below 1.0, is overwritten. Only worlds that are not class_3218 are left untouched.
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }
        if (ApocalypseCycleController.shouldSuppressSolarApocalypse(serverWorld)) {
            // Disable solar-only lightning boosts while Frozen is active.
            cir.setReturnValue(1.0d);
        }
    }
}
