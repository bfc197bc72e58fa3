// Stand-in for Tough As Nails' IPositionalTemperatureModifier: changes the temperature at a position.
package toughasnails.api.temperature;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

public interface IPositionalTemperatureModifier {
	TemperatureLevel modify(class_1937 level, class_2338 pos, TemperatureLevel current);
}
