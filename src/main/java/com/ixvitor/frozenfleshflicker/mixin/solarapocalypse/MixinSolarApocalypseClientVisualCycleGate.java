/*
 * Neutralises Solar Apocalypse's client-side visual values while the cycle is in its frozen phase.
 * Each getter is hooked at RETURN and, only when shouldSuppressClientSolarVisuals is true, its
 * computed value is replaced: the overlay opacity and the fog and cloud fades with 0, the sun
 * multipliers and transition with 1.0, and the sky color with the target's getOriginalSkyColor.
 * The check is evaluated again on every getter call and reads the client's current world each
 * time.
 */
package com.ixvitor.frozenfleshflicker.mixin.solarapocalypse;

import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;

import net.minecraft.class_1937;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "com.smushytaco.solar_apocalypse.SolarApocalypseClient", remap = false)
public abstract class MixinSolarApocalypseClientVisualCycleGate {
    /**
     * Bound at apply time to the target class's own getOriginalSkyColor, so gateSkyColor can
     * return that value in place of the computed sky color.
     */
    @Shadow public abstract int getOriginalSkyColor();

    @Inject(method = "getOverlayOpacity", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateOverlayOpacity(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(0.0f);
        }
    }

    @Inject(method = "getFogFade", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateFogFade(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(0.0f);
        }
    }

    @Inject(method = "getCloudFade", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateCloudFade(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(0.0f);
        }
    }

    /**
     * The multipliers and the transition are replaced with 1.0, the multiplicative identity,
     * rather than with the 0 used for the fades.
     */
    @Inject(method = "getCurrentSunMultiplier", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateCurrentSunMultiplier(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "getPreviousSunMultiplier", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gatePreviousSunMultiplier(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "getSunTransition", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateSunTransition(CallbackInfoReturnable<Float> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(1.0f);
        }
    }

    @Inject(method = "getSkyColor", at = @At("RETURN"), cancellable = true, remap = false, require = 0)
    private void gateSkyColor(CallbackInfoReturnable<Integer> cir) {
        if (shouldSuppressClientSolarVisuals()) {
            cir.setReturnValue(getOriginalSkyColor());
        }
    }

    /**
     * Uses the class_1937 overload of shouldSuppressSolarApocalypse, so the phase is computed from
     * the client world's own time rather than through a server's overworld.
     */
    private static boolean shouldSuppressClientSolarVisuals() {
        class_310 client = class_310.method_1551();
        // Guards only the client instance; a null field_1687 world is handled by
        // shouldSuppressSolarApocalypse, which returns false for null.
        if (client == null) {
            return false;
        }
        class_1937 world = client.field_1687;
        return ApocalypseCycleController.shouldSuppressSolarApocalypse(world);
    }
}
