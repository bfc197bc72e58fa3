// Stand-in for Frozen Apocalypse's ApocalypseLevel: a level and the day it starts on.
package jaggwagg.frozen_apocalypse.config;

public class ApocalypseLevel {
	private final int apocalypseLevel;
	private final int startingDay;

	public ApocalypseLevel(int apocalypseLevel, int startingDay) {
		this.apocalypseLevel = apocalypseLevel;
		this.startingDay = startingDay;
	}

	public int getApocalypseLevel() {
		return apocalypseLevel;
	}

	public int getStartingDay() {
		return startingDay;
	}
}
