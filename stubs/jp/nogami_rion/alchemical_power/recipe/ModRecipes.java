// Stand-in for Alchemical Power's recipe types.
package jp.nogami_rion.alchemical_power.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes {
	public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(Registries.f_256954_, "alchemical_power");

	public static final RegistryObject<RecipeType<AlchemicalPowerTablesRecipe>> ALCHEMICAL_POWER_TABLES_TYPE = RECIPE_TYPES.register(
			"alchemical_power_tables", () -> RecipeType.simple(new ResourceLocation("alchemical_power", "alchemical_power_tables")));
}
