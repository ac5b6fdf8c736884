// Stand-in for PackagedAuto's PackagedAutoApi: the recipe type registry and helpers.
package thelm.packagedauto.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import thelm.packagedauto.util.MiscHelper;

public class PackagedAutoApi {
	private static final PackagedAutoApi INSTANCE = new PackagedAutoApi();

	private final Map<ResourceLocation, IPackageRecipeType> recipeTypes = new LinkedHashMap<>();

	public static PackagedAutoApi instance() {
		return INSTANCE;
	}

	public MiscHelper miscHelper() {
		return MiscHelper.INSTANCE;
	}

	public boolean registerRecipeType(IPackageRecipeType type) {
		return recipeTypes.putIfAbsent(type.getName(), type) == null;
	}

	public IPackageRecipeType getRecipeType(ResourceLocation name) {
		return recipeTypes.get(name);
	}
}
