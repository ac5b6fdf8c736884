// Stand-in for PackagedAuto's IPackagePattern: the inputs of one package of a recipe.
package thelm.packagedauto.api;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface IPackagePattern {
	IPackageRecipeInfo getRecipeInfo();

	int getIndex();

	List<ItemStack> getInputs();
}
