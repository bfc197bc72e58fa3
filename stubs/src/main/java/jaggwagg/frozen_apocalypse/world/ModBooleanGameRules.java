// Stand-in for Frozen Apocalypse's boolean game rules.
package jaggwagg.frozen_apocalypse.world;

import net.minecraft.class_1928;

public enum ModBooleanGameRules {
	FROZEN_APOCALYPSE_LEVEL_UPDATES_EACH_DAY(true);

	private final class_1928.class_4313<class_1928.class_4310> key;

	ModBooleanGameRules(boolean defaultValue) {
		this.key = new class_1928.class_4313<>(() -> new class_1928.class_4310(defaultValue));
	}

	public class_1928.class_4313<class_1928.class_4310> getKey() {
		return key;
	}
}
