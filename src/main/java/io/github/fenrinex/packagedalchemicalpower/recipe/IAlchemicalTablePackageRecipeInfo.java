/*
 * Extends the package recipe info contract with the alchemical recipe, its grid size, its tool
 * ingredient and filling from a square grid. A default getOutputs wraps the single getOutput
 * result.
 */
package io.github.fenrinex.packagedalchemicalpower.recipe;

import java.util.List;

import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackageRecipeInfo;

public interface IAlchemicalTablePackageRecipeInfo extends IPackageRecipeInfo {

    AlchemicalPowerTablesRecipe getRecipe();

    int getRequiredGridSize();

    @NotNull
    Ingredient getToolIngredient();

    @NotNull
    ItemStack getOutput();

    void generateFromGrid(List<ItemStack> grid, int gridSize, Level level);

    @Override
    default List<ItemStack> getOutputs() {
        ItemStack out = getOutput();
        return out.m_41619_() ? List.of() : List.of(out);
    }
}
