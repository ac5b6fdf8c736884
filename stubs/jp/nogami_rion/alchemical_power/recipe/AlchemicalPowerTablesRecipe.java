// Stand-in for Alchemical Power's table recipe: a size x size pattern, an optional tool, a result.
package jp.nogami_rion.alchemical_power.recipe;

import jp.nogami_rion.alchemical_power.container.AlchemicalPowerTablesContainerView;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class AlchemicalPowerTablesRecipe implements Recipe<AlchemicalPowerTablesContainerView> {
	private final ResourceLocation id;
	private final int size;
	private final NonNullList<Ingredient> pattern;
	private final Ingredient tool;
	private final ItemStack result;

	public AlchemicalPowerTablesRecipe(ResourceLocation id, int size, NonNullList<Ingredient> pattern, Ingredient tool, ItemStack result) {
		this.id = id;
		this.size = size;
		this.pattern = pattern;
		this.tool = tool;
		this.result = result;
	}

	public int getRequiredGridSize() {
		return size;
	}

	public Ingredient getTool() {
		return tool;
	}

	@Override
	public boolean m_5818_(AlchemicalPowerTablesContainerView view, Level level) {
		if(tool != null && !tool.test(view.getTool())) {
			return false;
		}
		int gridSize = (int) Math.sqrt(view.m_6643_());
		for(int top = 0; top + size <= gridSize; ++top) {
			for(int left = 0; left + size <= gridSize; ++left) {
				if(matchesAt(view, gridSize, top, left)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean matchesAt(AlchemicalPowerTablesContainerView view, int gridSize, int top, int left) {
		for(int row = 0; row < gridSize; ++row) {
			for(int col = 0; col < gridSize; ++col) {
				boolean inPattern = row >= top && row < top + size && col >= left && col < left + size;
				Ingredient cell = inPattern ? pattern.get((row - top) * size + col - left) : Ingredient.f_43901_;
				if(!cell.test(view.m_8020_(row * gridSize + col))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack m_8043_(RegistryAccess registryAccess) {
		return result;
	}

	@Override
	public ResourceLocation m_6423_() {
		return id;
	}

	@Override
	public RecipeType<?> m_6671_() {
		return ModRecipes.ALCHEMICAL_POWER_TABLES_TYPE.get();
	}

	@Override
	public NonNullList<Ingredient> m_7527_() {
		return pattern;
	}
}
