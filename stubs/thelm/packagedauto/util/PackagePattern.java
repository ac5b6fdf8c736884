// Stand-in for PackagedAuto's PackagePattern: the index-th nine inputs of a recipe.
package thelm.packagedauto.util;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import thelm.packagedauto.api.IPackagePattern;
import thelm.packagedauto.api.IPackageRecipeInfo;

public class PackagePattern implements IPackagePattern {
	private final IPackageRecipeInfo recipeInfo;
	private final int index;

	public PackagePattern(IPackageRecipeInfo recipeInfo, int index) {
		this.recipeInfo = recipeInfo;
		this.index = index;
	}

	@Override
	public IPackageRecipeInfo getRecipeInfo() {
		return recipeInfo;
	}

	@Override
	public int getIndex() {
		return index;
	}

	@Override
	public List<ItemStack> getInputs() {
		List<ItemStack> inputs = recipeInfo.getInputs();
		return inputs.subList(index * 9, Math.min(inputs.size(), index * 9 + 9));
	}
}
