// Stand-in for Primal Winter's ImprovedIceSpikeFeature: a spike of ice, three high, rising from the
// origin through air.
package com.alcatrazescapee.primalwinter.world;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3031;
import net.minecraft.class_5821;

public class ImprovedIceSpikeFeature extends class_3031<Object> {
	@Override
	public boolean method_13151(class_5821<Object> context) {
		class_2338 origin = context.method_33655();
		int height = 0;
		while (height < 3 && context.method_33652().method_8320(new class_2338(origin.method_10263(), origin.method_10264() + height, origin.method_10260())).method_26215()) {
			method_13153(context.method_33652(), new class_2338(origin.method_10263(), origin.method_10264() + height, origin.method_10260()), class_2246.field_10295.method_9564());
			height++;
		}
		return height > 0;
	}
}
