// Stand-in for Minecraft's MinecraftServer: the running server's recipes and registries.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.crafting.RecipeManager;

public class MinecraftServer {
	private final RecipeManager recipeManager = new RecipeManager();
	private final RegistryAccess registryAccess = new RegistryAccess() {
	};

	public RecipeManager m_129894_() {
		return recipeManager;
	}

	public RegistryAccess m_206579_() {
		return registryAccess;
	}
}
