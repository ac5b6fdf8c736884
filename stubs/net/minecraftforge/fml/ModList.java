// Stand-in for Forge's ModList: which mods are loaded.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
	private static final ModList INSTANCE = new ModList();

	private final Set<String> loaded = new HashSet<>();

	public static ModList get() {
		return INSTANCE;
	}

	/**
	 * False unless addLoaded registered the id.
	 */
	public boolean isLoaded(String modId) {
		return loaded.contains(modId);
	}

	public void addLoaded(String modId) {
		loaded.add(modId);
	}
}
