// Stand-in for Minecraft's DiskFeature: a disk of clay, placed where the origin is air.
package net.minecraft;

public class class_3011 extends class_3031<Object> {
	@Override
	public boolean method_13151(class_5821<Object> context) {
		if (!context.method_33652().method_8320(context.method_33655()).method_26215()) {
			return false;
		}
		method_13153(context.method_33652(), context.method_33655(), class_2246.field_10460.method_9564());
		return true;
	}
}
