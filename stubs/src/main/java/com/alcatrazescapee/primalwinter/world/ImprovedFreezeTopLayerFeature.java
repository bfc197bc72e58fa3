// Stand-in for Primal Winter's ImprovedFreezeTopLayerFeature: snow on the origin where it is air.
package com.alcatrazescapee.primalwinter.world;

import net.minecraft.class_2246;
import net.minecraft.class_3031;
import net.minecraft.class_5821;

public class ImprovedFreezeTopLayerFeature extends class_3031<Object> {
	@Override
	public boolean method_13151(class_5821<Object> context) {
		boolean air = context.method_33652().method_8320(context.method_33655()).method_26215();
		if (air) {
			method_13153(context.method_33652(), context.method_33655(), class_2246.field_10477.method_9564());
		}
		return air;
	}
}
