package com.ixvitor.frozenfleshflicker;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.Knot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;
import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Boots the stand-in loader, side CLIENT, in a game folder without a config, and has the tests loaded
 * through it, so that every test runs with the mixins applied.
 */
public class LoaderSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Files.deleteIfExists(Path.of("config", "frozenfleshflicker.json"));
			Thread.currentThread().setContextClassLoader(Knot.boot(MixinEnvironment.Side.CLIENT));
		} catch (Exception exception) {
			throw new IllegalStateException(exception);
		}
	}
}
