// Stand-in for JEI's RecipeType: a recipe category's id and recipe class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public final class RecipeType<T> {
	private final ResourceLocation uid;
	private final Class<? extends T> recipeClass;

	public RecipeType(ResourceLocation uid, Class<? extends T> recipeClass) {
		this.uid = uid;
		this.recipeClass = recipeClass;
	}

	public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
		return new RecipeType<>(new ResourceLocation(namespace, path), recipeClass);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RecipeType<?> type && type.uid.equals(uid) && type.recipeClass == recipeClass;
	}

	@Override
	public int hashCode() {
		return uid.hashCode();
	}
}
