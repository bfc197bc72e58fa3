// Stand-in for Frozen Apocalypse's config: its levels, level 0 from day 0.
package jaggwagg.frozen_apocalypse.config;

import java.util.List;

public class FrozenApocalypseConfig {
	private final List<ApocalypseLevel> apocalypseLevels = List.of(new ApocalypseLevel(0, 0), new ApocalypseLevel(1, 1), new ApocalypseLevel(2, 3), new ApocalypseLevel(3, 6));

	public List<ApocalypseLevel> getApocalypseLevels() {
		return apocalypseLevels;
	}
}
