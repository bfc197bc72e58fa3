// Stand-in for Frozen Apocalypse's integer game rules.
package jaggwagg.frozen_apocalypse.world;

import net.minecraft.class_1928;

public enum ModIntegerGameRules {
	FROZEN_APOCALYPSE_LEVEL(0);

	private final class_1928.class_4313<class_1928.class_4312> key;

	ModIntegerGameRules(int defaultValue) {
		this.key = new class_1928.class_4313<>(() -> new class_1928.class_4312(defaultValue));
	}

	public class_1928.class_4313<class_1928.class_4312> getKey() {
		return key;
	}
}
