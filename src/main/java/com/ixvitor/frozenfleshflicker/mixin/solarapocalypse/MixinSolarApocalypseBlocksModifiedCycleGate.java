/*
 * Cancels Solar Apocalypse's apocalypseRandomTicks for a chunk before it runs whenever
 * ApocalypseCycleController reports that the solar apocalypse is suppressed for the given world,
 * so that chunk's random-tick block changes are skipped during frozen phases.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;

import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.smushytaco.solar_apocalypse.mixin_logic.BlocksAreModifiedLogic", remap = false)
public abstract class MixinSolarApocalypseBlocksModifiedCycleGate {

    @Inject(method = "apocalypseRandomTicks", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void gateSolarRandomTicks(class_3218 world, @Coerce Object profiler, @Coerce Object chunk, int chunkX, int chunkZ, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole target body. With require = 0, the mixin still
        // applies if the target method cannot be found.
        if (ApocalypseCycleController.shouldSuppressSolarApocalypse(world)) {
            ci.cancel();
        }
    }
}
