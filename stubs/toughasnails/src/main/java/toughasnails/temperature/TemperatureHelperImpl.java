// Stand-in for Tough As Nails' temperature helper, which its initializer sets up: a position's own
// level, then each registered positional modifier in turn.
package toughasnails.temperature;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import toughasnails.api.temperature.IPositionalTemperatureModifier;
import toughasnails.api.temperature.TemperatureHelper;
import toughasnails.api.temperature.TemperatureLevel;

public class TemperatureHelperImpl implements TemperatureHelper.Impl.ITemperatureHelper, ModInitializer {
	private final List<IPositionalTemperatureModifier> positionalModifiers = new ArrayList<>();

	@Override
	public void onInitialize() {
		TemperatureHelper.Impl.INSTANCE = this;
	}

	/**
	 * The nether is hot; the overworld is cold from y 100 up and neutral below.
	 */
	@Override
	public TemperatureLevel getTemperatureAtPos(class_1937 level, class_2338 pos) {
		TemperatureLevel temperature = class_1937.field_25180.equals(level.method_27983()) ? TemperatureLevel.HOT
			: pos.method_10264() >= 100 ? TemperatureLevel.COLD : TemperatureLevel.NEUTRAL;
		for (IPositionalTemperatureModifier modifier : positionalModifiers) {
			temperature = modifier.modify(level, pos, temperature);
		}
		return temperature;
	}

	@Override
	public void registerPositionalTemperatureModifier(IPositionalTemperatureModifier modifier) {
		positionalModifiers.add(modifier);
	}
}
