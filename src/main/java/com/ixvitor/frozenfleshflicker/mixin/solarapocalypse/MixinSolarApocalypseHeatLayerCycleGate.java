/*
 * Stops Solar Apocalypse's heat-layer damage on class_3218 worlds in two cases: when the cycle
 * suppresses the solar apocalypse, or when ToughAsNailsCompat.shouldReplaceSolarHeat returns true
 * for that world. Both shouldHeatLayerDamage overloads, the entity-based one and the
 * position-based one, get the same RETURN hook. Each hook lists the named and the class_-style
 * descriptor so that either form matches.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.compat.ToughAsNailsCompat;
import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;
import com.smushytaco.solar_apocalypse.SolarApocalypse;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SolarApocalypse.class, remap = false)
public abstract class MixinSolarApocalypseHeatLayerCycleGate {

    @Inject(
            method = {
                    "shouldHeatLayerDamage(Lnet/minecraft/entity/Entity;Lnet/minecraft/world/World;)Z",
                    "shouldHeatLayerDamage(Lnet/minecraft/class_1297;Lnet/minecraft/class_1937;)Z"
            },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private void gateHeatLayerDamageEntity(class_1297 entity, class_1937 world, CallbackInfoReturnable<Boolean> cir) {
        // A false result is left alone, so these hooks can only remove damage, never add it.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }
        // The cycle check runs first and short-circuits, so ToughAsNailsCompat is consulted only
        // when the frozen phase is not active. Worlds that are not class_3218 keep the original
        // true.
        if (world instanceof class_3218 serverWorld
                && (ApocalypseCycleController.shouldSuppressSolarApocalypse(serverWorld)
                || ToughAsNailsCompat.shouldReplaceSolarHeat(serverWorld))) {
            cir.setReturnValue(false);
        }
    }

    @Inject(
            method = {
                    "shouldHeatLayerDamage(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/world/World;)Z",
                    "shouldHeatLayerDamage(Lnet/minecraft/class_2338;Lnet/minecraft/class_1937;)Z"
            },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private void gateHeatLayerDamagePos(class_2338 pos, class_1937 world, CallbackInfoReturnable<Boolean> cir) {
        // Same rule as the entity overload: only true results are candidates for being turned off.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }
        if (world instanceof class_3218 serverWorld
                && (ApocalypseCycleController.shouldSuppressSolarApocalypse(serverWorld)
                || ToughAsNailsCompat.shouldReplaceSolarHeat(serverWorld))) {
            cir.setReturnValue(false);
        }
    }
}
