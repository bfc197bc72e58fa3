// Stand-in for Minecraft's DynamicRegistryManager: the registries by their keys.
package net.minecraft;

import java.util.Map;

public class class_5455 {
	private static final Map<class_5321<?>, class_2378<?>> REGISTRIES = Map.of(class_7924.field_41267, class_7923.field_41144);

	@SuppressWarnings("unchecked")
	public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
		return (class_2378<E>) REGISTRIES.get(key);
	}
}
