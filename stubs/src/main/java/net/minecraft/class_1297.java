// Stand-in for Minecraft's Entity: its block position and its frozen ticks.
package net.minecraft;

public class class_1297 {
	private class_2338 blockPos = new class_2338(0, 0, 0);
	private int frozenTicks;

	public class_2338 method_24515() {
		return blockPos;
	}

	public void method_5814(double x, double y, double z) {
		blockPos = new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public int method_32312() {
		return frozenTicks;
	}

	public void method_32317(int frozenTicks) {
		this.frozenTicks = frozenTicks;
	}
}
