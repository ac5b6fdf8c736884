// Stand-in for PackagedAuto's IPackageRecipeInfo: an encoded recipe.
package thelm.packagedauto.api;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface IPackageRecipeInfo {
	void load(CompoundTag nbt);

	void save(CompoundTag nbt);

	IPackageRecipeType getRecipeType();

	boolean isValid();

	boolean isPackageable();

	List<IPackagePattern> getPatterns();

	List<ItemStack> getInputs();

	List<ItemStack> getOutputs();

	void generateFromStacks(List<ItemStack> input, List<ItemStack> output, Level level);
}
