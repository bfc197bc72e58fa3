// Stand-in for Minecraft's Feature: what world generation places; it answers whether it placed
// anything.
package net.minecraft;

public abstract class class_3031<FC> {
	public abstract boolean method_13151(class_5821<FC> context);

	protected void method_13153(class_1936 world, class_2338 pos, class_2680 state) {
		world.method_8652(pos, state, 3);
	}
}
