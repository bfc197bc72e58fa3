/*
 * Links this mod's solar and frozen phases to Tough As Nails temperature and does nothing unless
 * that mod is loaded. initialize reaches the temperature API by reflection and registers a dynamic
 * proxy as a positional temperature modifier. A flag makes repeated lifecycle calls register it
 * only once. On each call the proxy's handler reads the phase from ApocalypseCycleController and
 * the mode from FrozenFleshFlickerConfig. The two public predicates report whether the current
 * phase's mode is REPLACE, in the class_1937.field_25179 world only.
 */
package com.ixvitor.frozenfleshflicker.compat;

import com.ixvitor.frozenfleshflicker.config.FrozenFleshFlickerConfig;
import com.ixvitor.frozenfleshflicker.server.ApocalypseCycleController;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ToughAsNailsCompat {
	private static final Logger LOGGER = LoggerFactory.getLogger(ToughAsNailsCompat.class);
	private static final String TAN_MOD_ID = "toughasnails";

	/**
	 * Set only after a successful registration, so a failed attempt leaves it false and a later
	 * call tries again.
	 */
	private static volatile boolean registeredPhaseModifier;

	private ToughAsNailsCompat() {
	}

	public static void initialize() {
		if (!FabricLoader.getInstance().isModLoaded(TAN_MOD_ID) || registeredPhaseModifier) {
			return;
		}

		try {
			Class<?> helperImplClass = Class.forName("toughasnails.api.temperature.TemperatureHelper$Impl");
			Object helperInstance = helperImplClass.getField("INSTANCE").get(null);
			// Returns without setting the flag, so the next call tries again.
			if (helperInstance == null) {
				return;
			}

			Class<?> helperClass = Class.forName("toughasnails.api.temperature.TemperatureHelper");
			Class<?> modifierInterface = Class.forName("toughasnails.api.temperature.IPositionalTemperatureModifier");
			Class<?> temperatureLevelClass = Class.forName("toughasnails.api.temperature.TemperatureLevel");

			Method registerMethod = helperClass.getMethod("registerPositionalTemperatureModifier", modifierInterface);
			// ICY and HOT are the fixed results for REPLACE and the fallbacks for SUPPLEMENT.
			Object icy = temperatureLevelClass.getField("ICY").get(null);
			Object hot = temperatureLevelClass.getField("HOT").get(null);
			// Implement the Tough As Nails modifier interface via a proxy, so no compile-time dependency is needed.
			Object modifier = Proxy.newProxyInstance(
				modifierInterface.getClassLoader(),
				new Class<?>[] { modifierInterface },
				new PhaseTemperatureModifier(icy, hot));

			registerMethod.invoke(null, modifier);
			registeredPhaseModifier = true;
			LOGGER.info("Registered Tough As Nails phase temperature compatibility.");
		} catch (ReflectiveOperationException exception) {
			LOGGER.warn("Failed to initialize Tough As Nails compatibility.", exception);
		}
	}

	public static boolean shouldReplaceSolarHeat(class_1937 world) {
		return isLoaded()
			&& world != null
			&& class_1937.field_25179.equals(world.method_27983())
			&& ApocalypseCycleController.isSolarPhaseActive(world)
			&& FrozenFleshFlickerConfig.get().tanSolarHeatMode() == FrozenFleshFlickerConfig.TemperatureIntegrationMode.REPLACE;
	}

	public static boolean shouldReplaceFrozenCold(class_1937 world) {
		return isLoaded()
			&& world != null
			&& class_1937.field_25179.equals(world.method_27983())
			&& ApocalypseCycleController.isFrozenPhaseActive(world)
			&& FrozenFleshFlickerConfig.get().tanFrozenColdMode() == FrozenFleshFlickerConfig.TemperatureIntegrationMode.REPLACE;
	}

	private static boolean isLoaded() {
		return FabricLoader.getInstance().isModLoaded(TAN_MOD_ID);
	}

	private static final class PhaseTemperatureModifier implements InvocationHandler {
		private final Object icyLevel;
		private final Object hotLevel;

		private PhaseTemperatureModifier(Object icyLevel, Object hotLevel) {
			this.icyLevel = icyLevel;
			this.hotLevel = hotLevel;
		}

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			if (method.getDeclaringClass() == Object.class) {
				return handleObjectMethod(proxy, method, args);
			}

			if (!"modify".equals(method.getName()) || args == null || args.length != 3) {
				return args != null && args.length >= 3 ? args[2] : null;
			}

			// Unexpected argument types, like any world other than the class_1937.field_25179 one
			// below, leave the incoming level unchanged.
			if (!(args[0] instanceof class_1937 world) || !(args[1] instanceof class_2338)) {
				return args[2];
			}

			if (!class_1937.field_25179.equals(world.method_27983())) {
				return args[2];
			}

			// The frozen phase selects the cold mode; at any other time the solar mode is used.
			FrozenFleshFlickerConfig.TemperatureIntegrationMode mode = ApocalypseCycleController.isFrozenPhaseActive(world)
				? FrozenFleshFlickerConfig.get().tanFrozenColdMode()
				: FrozenFleshFlickerConfig.get().tanSolarHeatMode();

			return switch (mode) {
				case DISABLED -> args[2];
				case REPLACE -> ApocalypseCycleController.isFrozenPhaseActive(world) ? icyLevel : hotLevel;
				case SUPPLEMENT -> applySupplementalChange(args[2], ApocalypseCycleController.isFrozenPhaseActive(world));
			};
		}

		/**
		 * Moves the level one step through its own decrement or increment method, for example one
		 * step colder in the frozen phase. A null level or a missing method falls back to ICY or
		 * HOT.
		 */
		private Object applySupplementalChange(Object currentLevel, boolean frozenPhase) {
			if (currentLevel == null) {
				return frozenPhase ? icyLevel : hotLevel;
			}

			try {
				Method method = currentLevel.getClass().getMethod(frozenPhase ? "decrement" : "increment", int.class);
				return method.invoke(currentLevel, 1);
			} catch (ReflectiveOperationException exception) {
				return frozenPhase ? icyLevel : hotLevel;
			}
		}

		/**
		 * The proxy has no real target, so Object methods are answered here. equals and hashCode
		 * are identity-based, and any other Object method returns null.
		 */
		private Object handleObjectMethod(Object proxy, Method method, Object[] args) {
			return switch (method.getName()) {
				case "toString" -> "FrozenFleshFlicker TAN phase modifier";
				case "hashCode" -> System.identityHashCode(proxy);
				case "equals" -> proxy == args[0];
				default -> null;
			};
		}
	}
}
