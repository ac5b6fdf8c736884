// Stand-in for PackagedAuto's IPackageRecipeListItem: an item that holds a recipe list.
package thelm.packagedauto.api;

import net.minecraft.world.item.ItemStack;

public interface IPackageRecipeListItem {
	IPackageRecipeList getRecipeList(ItemStack stack);

	void setRecipeList(ItemStack stack, IPackageRecipeList recipeList);
}
