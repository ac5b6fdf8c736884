/*
 * Handles JEI's recipe transfer onto the Alchemical Encoder for one alchemical table recipe
 * category per instance. JEI finds the handler through the container class and menu type, then
 * calls transferRecipe, first to check whether transfer is possible and then to perform it. Only
 * the recipe id crosses to the server, which sets up the encoder from it.
 */
package io.github.fenrinex.packagedalchemicalpower.integration.jei;

import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;
import io.github.fenrinex.packagedalchemicalpower.network.PacketHandler;
import io.github.fenrinex.packagedalchemicalpower.network.SetEncoderRecipePacket;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;

import java.util.Optional;

import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.NotNull;

/**
 * Handles JEI's "+" transfer button for the Alchemical Encoder. JEI doesn't move items itself;
 * instead we send the chosen recipe's id to the server.
 */
public class AlchemicalEncoderTransferHandler implements IRecipeTransferHandler<AlchemicalEncoderMenu, AlchemicalPowerTablesRecipe> {
	/**
	 * Supplies the error value returned when a recipe cannot be sent.
	 */
	private final IRecipeTransferHandlerHelper helper;
	/**
	 * The category this instance was registered for; the plugin creates one handler per category.
	 */
	private final RecipeType<AlchemicalPowerTablesRecipe> recipeType;

	public AlchemicalEncoderTransferHandler(IRecipeTransferHandlerHelper helper, RecipeType<AlchemicalPowerTablesRecipe> recipeType) {
		this.helper = helper;
		this.recipeType = recipeType;
	}

	@NotNull
	@Override
	public Class<? extends AlchemicalEncoderMenu> getContainerClass() {
		return AlchemicalEncoderMenu.class;
	}

	@NotNull
	@Override
	public Optional<MenuType<AlchemicalEncoderMenu>> getMenuType() {
		return Optional.of(ModMenus.ALCHEMICAL_ENCODER.get());
	}

	@NotNull
	@Override
	public RecipeType<AlchemicalPowerTablesRecipe> getRecipeType() {
		return recipeType;
	}

	@Override
	public IRecipeTransferError transferRecipe(@NotNull AlchemicalEncoderMenu menu, AlchemicalPowerTablesRecipe recipe,
		@NotNull IRecipeSlotsView recipeSlots, @NotNull Player player, boolean maxTransfer, boolean doTransfer) {
		// A recipe with no id cannot be named in the packet, so JEI is given an internal error
		// instead.
		if(recipe.m_6423_() == null) {
			return helper.createInternalError();
		}
		// When JEI is only checking whether transfer is possible, doTransfer is false and nothing
		// is sent.
		if(doTransfer) {
			PacketHandler.INSTANCE.sendToServer(new SetEncoderRecipePacket(recipe.m_6423_()));
		}
		// A null result tells JEI the transfer is allowed.
		return null;
	}
}
