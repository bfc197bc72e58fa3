// Stand-in for Tough As Nails' TemperatureHelper: the temperature at a position and the positional
// modifiers, served by the helper that Tough As Nails sets in Impl.INSTANCE.
package toughasnails.api.temperature;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public class TemperatureHelper {
	public static TemperatureLevel getTemperatureAtPos(class_1937 level, class_2338 pos) {
		return Impl.INSTANCE.getTemperatureAtPos(level, pos);
	}

	public static void registerPositionalTemperatureModifier(IPositionalTemperatureModifier modifier) {
		Impl.INSTANCE.registerPositionalTemperatureModifier(modifier);
	}

	public static class Impl {
		public static ITemperatureHelper INSTANCE;

		public interface ITemperatureHelper {
			TemperatureLevel getTemperatureAtPos(class_1937 level, class_2338 pos);

			void registerPositionalTemperatureModifier(IPositionalTemperatureModifier modifier);
		}
	}
}
