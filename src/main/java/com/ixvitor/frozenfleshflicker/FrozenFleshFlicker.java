/*
 * Wires the mod into the Fabric server lifecycle. Config and the Primal Winter reflection helpers
 * load once at init, and the replacement weather command is registered whenever commands are
 * built. On server start, world load and every tick it re-applies FrozenApocalypseGate's inactive
 * baseline and syncs weather. PrimalWinterCompat holds the server from starting until stopped, so
 * its dimension checks can reach the world.
 */
package com.ixvitor.frozenfleshflicker;

import com.ixvitor.frozenfleshflicker.compat.PrimalWinterCompat;
import com.ixvitor.frozenfleshflicker.compat.ToughAsNailsCompat;
import com.ixvitor.frozenfleshflicker.config.FrozenFleshFlickerConfig;
import com.ixvitor.frozenfleshflicker.server.FrozenApocalypseGate;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;

public class FrozenFleshFlicker implements ModInitializer {
        public static final String MOD_ID = "frozenfleshflicker";

        @Override
        public void onInitialize() {
                // Runs before any callback is registered, so every handler below runs after the
                // config has been loaded.
                FrozenFleshFlickerConfig.load();
                PrimalWinterCompat.initialize();
                CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                        PrimalWinterCompat.registerCommands(dispatcher, registryAccess));
                ServerLifecycleEvents.SERVER_STARTING.register(server -> {
                        // Repeated at STARTED below; initialize returns early once its modifier is
                        // registered, so the second call does not register it twice.
                        ToughAsNailsCompat.initialize();
                        PrimalWinterCompat.attachServer(server);
                        FrozenApocalypseGate.enforceInactiveBaseline(server);
                });
                ServerLifecycleEvents.SERVER_STARTED.register(server -> {
                        ToughAsNailsCompat.initialize();
                        PrimalWinterCompat.attachServer(server);
                        FrozenApocalypseGate.enforceInactiveBaseline(server);
                        // Weather is synced only once the server has fully started, not while it
                        // is still starting.
                        PrimalWinterCompat.syncWeather(server);
                });
                ServerLifecycleEvents.SERVER_STOPPED.register(server -> PrimalWinterCompat.detachServer());
                ServerWorldEvents.LOAD.register((server, world) -> FrozenApocalypseGate.enforceInactiveBaseline(server));
                // Runs at the start of every tick; syncWeather returns early while the forced
                // storm is still in place.
                ServerTickEvents.START_SERVER_TICK.register(server -> {
                        FrozenApocalypseGate.enforceInactiveBaseline(server);
                        PrimalWinterCompat.syncWeather(server);
                });
        }
}
