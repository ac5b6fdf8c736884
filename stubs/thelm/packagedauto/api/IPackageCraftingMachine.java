// Stand-in for PackagedAuto's IPackageCraftingMachine: a machine an unpackager hands packages to.
package thelm.packagedauto.api;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

public interface IPackageCraftingMachine {
	boolean acceptPackage(IPackageRecipeInfo recipeInfo, List<ItemStack> stacks, Direction direction);

	boolean isBusy();
}
