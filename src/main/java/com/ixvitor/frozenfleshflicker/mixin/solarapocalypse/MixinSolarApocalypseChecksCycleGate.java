/*
 * Post-processes SolarApocalypse.apocalypseChecks so that a true result becomes false while the
 * solar apocalypse is suppressed for a class_3218 world; false results and other world types pass
 * through unchanged. Both the named and the class_-style descriptor are listed, so the injector
 * matches whichever form the target class carries.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;
import com.smushytaco.solar_apocalypse.SolarApocalypse;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = SolarApocalypse.class, remap = false)
public abstract class MixinSolarApocalypseChecksCycleGate {

    @Inject(
            method = {
                    "apocalypseChecks(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;)Z",
                    "apocalypseChecks(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;)Z"
            },
            at = @At("RETURN"),
            cancellable = true,
            remap = false,
            require = 0
    )
    private void gateApocalypseChecks(class_1937 world, class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        // Only a true result can be overridden, so suppression never turns a failed check into a
        // passing one.
        if (!Boolean.TRUE.equals(cir.getReturnValue())) {
            return;
        }
        // The class_3218 overload resolves the cycle through the world's server; any other world
        // type keeps the original result.
        if (world instanceof class_3218 serverWorld && ApocalypseCycleController.shouldSuppressSolarApocalypse(serverWorld)) {
            cir.setReturnValue(false);
        }
    }
}
