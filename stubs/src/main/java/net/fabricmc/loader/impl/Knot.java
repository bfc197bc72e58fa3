// Stand-in for Fabric Loader's launcher (Knot): it boots the real Mixin, adds the mixin configs of
// every fabric.mod.json on the class path, defines every game and mod class itself through the Mixin
// transformer and runs the main entrypoints. main starts the stand-in dedicated server.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class Knot extends ClassLoader implements FabricLoader {
	private static final List<String> PARENT_PACKAGES = List.of("java.", "jdk.", "javax.", "sun.", "org.spongepowered.",
		"org.objectweb.", "org.slf4j.", "com.google.gson.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
		"net.fabricmc.loader.", "net.fabricmc.api.");
	private static Knot instance;
	static IMixinTransformerFactory transformerFactory;

	private final Set<String> modIds;
	private final IMixinTransformer transformer;

	private Knot(Set<String> modIds, IMixinTransformer transformer) {
		super(Knot.class.getClassLoader());
		this.modIds = modIds;
		this.transformer = transformer;
	}

	public static void main(String[] args) throws Exception {
		boot(MixinEnvironment.Side.SERVER).loadClass("net.minecraft.server.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	public static Knot getInstance() {
		return instance;
	}

	/**
	 * Boots once: later calls return the same loader.
	 */
	public static synchronized Knot boot(MixinEnvironment.Side side) throws Exception {
		if (instance != null) {
			return instance;
		}
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide(side);
		Set<String> modIds = new HashSet<>();
		List<String> entrypoints = new ArrayList<>();
		for (URL url : Collections.list(Knot.class.getClassLoader().getResources("fabric.mod.json"))) {
			JsonObject mod;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mod = JsonParser.parseReader(reader).getAsJsonObject();
			}
			modIds.add(mod.get("id").getAsString());
			modIds.addAll(strings(mod.get("provides")));
			strings(mod.get("mixins")).forEach(Mixins::addConfiguration);
			// Only main entrypoints run, each a plain class name; Fabric Loader also runs server
			// entrypoints on a server and accepts object entries.
			if (mod.has("entrypoints")) {
				entrypoints.addAll(strings(mod.getAsJsonObject("entrypoints").get("main")));
			}
		}
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instance = new Knot(modIds, transformerFactory.createTransformer());
		for (String entrypoint : entrypoints) {
			((ModInitializer) instance.loadClass(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
		}
		return instance;
	}

	private static List<String> strings(JsonElement element) {
		List<String> values = new ArrayList<>();
		if (element != null) {
			(element.isJsonArray() ? element.getAsJsonArray() : List.of(element)).forEach(value -> values.add(value.getAsString()));
		}
		return values;
	}

	/**
	 * Only ids and provides from fabric.mod.json files count here; Fabric Loader also counts
	 * built-in mods such as minecraft, java and fabricloader.
	 */
	@Override
	public boolean isModLoaded(String id) {
		return modIds.contains(id);
	}

	/**
	 * The path hangs off the working directory and is not created here; Fabric Loader resolves it
	 * under the game directory and creates it when missing.
	 */
	@Override
	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			byte[] bytes = KnotMixinService.readClass(name);
			if (bytes == null) {
				return super.loadClass(name, resolve);
			}
			bytes = transformer.transformClassBytes(name, name, bytes);
			return defineClass(name, bytes, 0, bytes.length);
		}
	}
}
