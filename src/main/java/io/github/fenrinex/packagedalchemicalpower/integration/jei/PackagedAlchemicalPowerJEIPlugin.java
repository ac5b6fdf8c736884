/*
 * Connects the addon to JEI by registering an encoder transfer handler for each of the three
 * alchemical table categories and a ghost-ingredient handler for the encoder screen. Every
 * category maps to the same recipe class, so one handler class serves all three, with a different
 * recipe type each time.
 */
package io.github.fenrinex.packagedalchemicalpower.integration.jei;

import io.github.fenrinex.packagedalchemicalpower.client.screen.AlchemicalEncoderScreen;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeType;

import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * JEI integration: registers the Alchemical Encoder as a recipe transfer target for the alchemical
 * table categories, plus a ghost-handler so its ghost slots can be filled by dragging items.
 */
@JeiPlugin
public class PackagedAlchemicalPowerJEIPlugin implements IModPlugin {
	public static final ResourceLocation UID = new ResourceLocation("packaged_alchemical_power", "jei");

	@NotNull
	@Override
	public ResourceLocation getPluginUid() {
		return UID;
	}

	/**
	 * Reuses the category's namespace and path as the recipe type's id, so the type matches the
	 * category registered elsewhere under that uid.
	 */
	private static RecipeType<AlchemicalPowerTablesRecipe> recipeType(ResourceLocation categoryUid) {
		return RecipeType.create(categoryUid.m_135827_(), categoryUid.m_135815_(), AlchemicalPowerTablesRecipe.class);
	}

	@Override
	public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
		IRecipeTransferHandlerHelper helper = registration.getTransferHelper();
		// Each iteration builds its own handler and type, while all of them share the single
		// transfer helper from the registration.
		for(ResourceLocation categoryUid : new ResourceLocation[] {
			AlchemicalTablePackageRecipeType.JEI_CATEGORY_3X3,
			AlchemicalTablePackageRecipeType.JEI_CATEGORY_5X5,
			AlchemicalTablePackageRecipeType.JEI_CATEGORY_13X13
		}) {
			RecipeType<AlchemicalPowerTablesRecipe> type = recipeType(categoryUid);
			registration.addRecipeTransferHandler(new AlchemicalEncoderTransferHandler(helper, type), type);
		}
	}

	@Override
	public void registerGuiHandlers(IGuiHandlerRegistration registration) {
		// One shared ghost handler serves every open encoder screen, since it keeps no state of
		// its own.
		registration.addGhostIngredientHandler(AlchemicalEncoderScreen.class, new AlchemicalEncoderGhostHandler());
	}
}
