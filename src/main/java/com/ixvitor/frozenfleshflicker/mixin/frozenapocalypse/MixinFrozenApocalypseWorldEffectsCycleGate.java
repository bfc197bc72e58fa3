/*
 * Hooks Frozen Apocalypse's WorldEffects so that its world effects and level progression run only
 * during this mod's frozen phase. Both hooks ask FrozenApocalypseGate about the world's server.
 * Outside the frozen phase, ticks are reported as skipped and level updates are suppressed. During
 * the frozen phase, the level is computed from the frozen progress day and the original update is
 * always cancelled. With require = 0, a missing target method is tolerated without error.
 */
package com.ixvitor.frozenfleshflicker.mixin.frozenapocalypse;

import com.ixvitor.frozenfleshflicker.server.FrozenApocalypseGate;

import jaggwagg.frozen_apocalypse.FrozenApocalypse;
import jaggwagg.frozen_apocalypse.apocalypse.WorldEffects;
import jaggwagg.frozen_apocalypse.config.ApocalypseLevel;
import jaggwagg.frozen_apocalypse.world.ModBooleanGameRules;
import jaggwagg.frozen_apocalypse.world.ModIntegerGameRules;

import java.util.Comparator;

import net.minecraft.class_1928;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WorldEffects.class, remap = false)
public abstract class MixinFrozenApocalypseWorldEffectsCycleGate {
	private MixinFrozenApocalypseWorldEffectsCycleGate() {
	}
	
	@Inject(
		method = "shouldSkipTick",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void gateFrozenTick(class_3218 serverWorld, CallbackInfoReturnable<Boolean> cir) {
		// Forcing true makes the original report the tick as skipped, and during the frozen phase
		// the original result stands.
		if (!FrozenApocalypseGate.isFrozenPhaseActive(serverWorld.method_8503())) {
			cir.setReturnValue(true);
		}
	}
	
	@Inject(
		method = "updateFrozenApocalypseLevel",
		at = @At("HEAD"),
		cancellable = true,
		remap = false,
		require = 0
	)
	private static void updateFrozenLevelFromProgressDay(class_3218 serverWorld, CallbackInfo ci) {
		if (!FrozenApocalypseGate.isFrozenPhaseActive(serverWorld.method_8503())) {
			ci.cancel();
			return;
		}
		
		boolean levelUpdatesEachDay = serverWorld.method_8450().method_20746(ModBooleanGameRules.FROZEN_APOCALYPSE_LEVEL_UPDATES_EACH_DAY.getKey()).method_20753();
		// When the game rule is off, the current level is left as it is.
		if (!levelUpdatesEachDay) {
			ci.cancel();
			return;
		}
		
		// Pick the highest level whose starting day has been reached within the frozen phase.
		int apocalypseDay = Math.max(0, FrozenApocalypseGate.getFrozenProgressDay(serverWorld.method_8503()));
		// Takes the highest-numbered level among those whose starting day has been reached. For
		// example, with starting days 0, 10 and 25 and progress day 12, the levels starting at 0
		// and 10 qualify and the higher-numbered one wins. If none qualify, it falls back to the
		// first configured level.
		ApocalypseLevel level = FrozenApocalypse.CONFIG.getApocalypseLevels().stream().filter(candidate -> candidate.getStartingDay() <= apocalypseDay).max(Comparator.comparingInt(ApocalypseLevel::getApocalypseLevel)).orElse(FrozenApocalypse.CONFIG.getApocalypseLevels().get(0));
		FrozenApocalypse.apocalypseLevel = level;
		// Mirrors the chosen level into the integer game rule so that the rule matches the static
		// field.
		serverWorld.method_8450().method_20746(ModIntegerGameRules.FROZEN_APOCALYPSE_LEVEL.getKey()).method_35236(level.getApocalypseLevel(), serverWorld.method_8503());
		// Cancels the original so its own day-based logic cannot overwrite the level just set.
		ci.cancel();
	}
}
