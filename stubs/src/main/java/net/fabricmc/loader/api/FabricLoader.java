// Stand-in for Fabric Loader's FabricLoader: the loaded mods and the game folder's config directory.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.Knot;

public interface FabricLoader {
	static FabricLoader getInstance() {
		return Knot.getInstance();
	}

	boolean isModLoaded(String id);

	Path getConfigDir();
}
