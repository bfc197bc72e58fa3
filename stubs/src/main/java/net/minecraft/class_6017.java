// Stand-in for Minecraft's IntProvider: a whole number drawn evenly from its range.
package net.minecraft;

public class class_6017 {
	private final int min;
	private final int max;

	public class_6017(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int method_35008(class_5819 random) {
		return min + random.method_43048(max - min + 1);
	}
}
