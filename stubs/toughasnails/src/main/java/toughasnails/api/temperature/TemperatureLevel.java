// Stand-in for Tough As Nails' TemperatureLevel: ICY to HOT.
package toughasnails.api.temperature;

public enum TemperatureLevel {
	ICY, COLD, NEUTRAL, WARM, HOT;

	public TemperatureLevel increment(int amount) {
		return values()[Math.min(ordinal() + amount, HOT.ordinal())];
	}

	public TemperatureLevel decrement(int amount) {
		return values()[Math.max(ordinal() - amount, ICY.ordinal())];
	}
}
