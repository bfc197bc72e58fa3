/*
 * Gates Primal Winter's client fog hooks so that fog colour and fog density render only when
 * PrimalWinterCompat approves the client's current world. A missing client or a missing world
 * counts as not approved. Only the density path touches shared state, through the two shadowed
 * fields.
 */
package com.ixvitor.frozenfleshflicker.mixin.primalwinter;

import com.alcatrazescapee.primalwinter.client.ClientEventHandler;
import com.alcatrazescapee.primalwinter.platform.client.FogColorCallback;
import com.alcatrazescapee.primalwinter.platform.client.FogDensityCallback;
import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;

import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ClientEventHandler.class, remap = false)
public abstract class MixinPrimalWinterClientEventHandlerCycleGate {
	/**
	 * Shadows of Primal Winter's cached fog values, which the density hook reads and updates.
	 */
	@Shadow private static float prevFogDensity;
	@Shadow private static long prevFogTick;
	
	private MixinPrimalWinterClientEventHandlerCycleGate() {
	}
	
	@Inject(
		method = "renderFogColors",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void gateFogColors(class_4184 camera, float partialTick, FogColorCallback callback, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		// Short-circuits on a null client or world before the compat check, which needs a world.
		if (client == null || client.field_1687 == null || !PrimalWinterCompat.shouldApplyPrimalWinter(client.field_1687)) {
			ci.cancel();
		}
	}
	
	@Inject(
		method = "renderFogDensity",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void gateFogDensity(class_4184 camera, FogDensityCallback callback, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		if (client == null || client.field_1687 == null || !PrimalWinterCompat.shouldApplyPrimalWinter(client.field_1687)) {
			// Sets the cached previous density and tick to -1 whenever density rendering is
			// skipped, so cached values are not carried over to the next time the gate opens.
			prevFogDensity = -1.0F;
			prevFogTick = -1L;
			ci.cancel();
		}
	}
}
