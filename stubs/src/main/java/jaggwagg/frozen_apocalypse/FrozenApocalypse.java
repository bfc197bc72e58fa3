// Stand-in for Frozen Apocalypse's main class: its config, its current level, and its world effects,
// which it runs itself at the end of every server tick.
package jaggwagg.frozen_apocalypse;

import jaggwagg.frozen_apocalypse.apocalypse.WorldEffects;
import jaggwagg.frozen_apocalypse.config.ApocalypseLevel;
import jaggwagg.frozen_apocalypse.config.FrozenApocalypseConfig;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public class FrozenApocalypse implements ModInitializer {
	public static final FrozenApocalypseConfig CONFIG = new FrozenApocalypseConfig();
	public static ApocalypseLevel apocalypseLevel = CONFIG.getApocalypseLevels().get(0);

	@Override
	public void onInitialize() {
		ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3738().forEach(WorldEffects::tick));
	}
}
