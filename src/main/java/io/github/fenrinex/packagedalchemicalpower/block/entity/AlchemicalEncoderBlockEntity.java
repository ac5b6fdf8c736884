/*
 * Block entity behind the alchemical encoder. It owns an AlchemicalEncoderItemHandler that holds
 * the recipe grid and a holder slot, and it tracks selectedSlot, the index in the holder's recipe
 * list that save and load act on. The handler derives recipe info from the grid.
 * saveRecipeToHolder writes that info into the holder item, while loadRecipeFromHolder and
 * loadRecipeById fill the grid back, either from stored inputs or from a recipe looked up by id.
 * selectedSlot travels in the sync NBT so that an open menu shows it.
 */
package io.github.fenrinex.packagedalchemicalpower.block.entity;

import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;
import io.github.fenrinex.packagedalchemicalpower.recipe.IAlchemicalTablePackageRecipeInfo;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlockEntities;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalRecipeHelper;

import java.util.ArrayList;
import java.util.List;

import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.api.IPackageRecipeList;
import thelm.packagedauto.api.IPackageRecipeListItem;
import thelm.packagedauto.block.entity.BaseBlockEntity;

/**
 * Encoder that lays out alchemical recipes on a grid and saves them to the recipe holder item.
 */
public class AlchemicalEncoderBlockEntity extends BaseBlockEntity {

	/**
	 * Upper bound on the number of recipes per holder and on selectedSlot, which is clamped to
	 * 0..19.
	 */
	public static final int MAX_SLOTS = 20;

	public int selectedSlot;

	public AlchemicalEncoderBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.ALCHEMICAL_ENCODER.get(), pos, state);
		setItemHandler(new AlchemicalEncoderItemHandler(this));
	}

	public AlchemicalEncoderItemHandler getEncoderHandler() {
		return (AlchemicalEncoderItemHandler) itemHandler;
	}

	@Override
	protected Component getDefaultName() {
		return Component.m_237115_("block.packaged_alchemical_power.alchemical_encoder");
	}

	@Override
	public void m_142339_(@NotNull Level level) {
		super.m_142339_(level);
		// Recomputes the recipe info once a level is attached, so that recipeInfo matches the grid
		// from the start.
		getEncoderHandler().updateRecipeInfo(false);
	}

	@Override
	public void loadSync(CompoundTag nbt) {
		super.loadSync(nbt);
		// Clamped so that a bad stored value cannot point outside the range: 25 becomes 19 and -3
		// becomes 0.
		selectedSlot = Mth.m_14045_(nbt.m_128451_("SelectedSlot"), 0, MAX_SLOTS - 1);
	}

	@Override
	public CompoundTag saveSync(CompoundTag nbt) {
		super.saveSync(nbt);
		nbt.m_128405_("SelectedSlot", selectedSlot);
		return nbt;
	}

	public void setSelectedSlot(int slot) {
		selectedSlot = Mth.m_14045_(slot, 0, MAX_SLOTS - 1);
		sync(false);
		m_6596_();
	}

	public List<IPackageRecipeInfo> getHolderRecipes() {
		ItemStack holder = itemHandler.getStackInSlot(AlchemicalEncoderItemHandler.HOLDER_SLOT);
		if( holder.m_41720_() instanceof IPackageRecipeListItem listItem ) {
			return listItem.getRecipeList(holder).getRecipeList();
		}
		return List.of();
	}

	public void saveRecipeToHolder() {
		IPackageRecipeInfo recipeInfo = getEncoderHandler().recipeInfo;
		if( recipeInfo == null || !recipeInfo.isPackageable() ) {
			return;
		}
		ItemStack holder = itemHandler.getStackInSlot(AlchemicalEncoderItemHandler.HOLDER_SLOT);
		if( !(holder.m_41720_() instanceof IPackageRecipeListItem listItem) ) {
			return;
		}
		IPackageRecipeList recipeList = listItem.getRecipeList(holder);
		List<IPackageRecipeInfo> list = new ArrayList<>(recipeList.getRecipeList());
		// An index inside the list replaces that entry. Otherwise the recipe is appended at the
		// end, so with 3 saved recipes and selectedSlot 7 it lands at index 3.
		if( selectedSlot < list.size() ) {
			list.set(selectedSlot, recipeInfo);
		} else if( list.size() < MAX_SLOTS ) {
			list.add(recipeInfo);
		} else {
			return;
		}
		// The edited list is written back to the recipe list object and then to the holder stack,
		// so the item keeps the change.
		recipeList.setRecipeList(list);
		listItem.setRecipeList(holder, recipeList);
		m_6596_();
	}

	public void loadRecipeFromHolder() {
		List<IPackageRecipeInfo> list = getHolderRecipes();
		// No holder, a non-list item or an empty slot all give a list too short for selectedSlot,
		// and the grid is left as it is.
		if( selectedSlot >= list.size() ) {
			return;
		}
		IPackageRecipeInfo recipeInfo = list.get(selectedSlot);
		// Only valid alchemical entries are laid out, using their stored inputs; other recipe
		// types are ignored.
		if( recipeInfo instanceof IAlchemicalTablePackageRecipeInfo alchemicalRecipeInfo &&
				alchemicalRecipeInfo.isValid() ) {
			getEncoderHandler().setGrid(AlchemicalRecipeHelper
					.layOutOnGrid(alchemicalRecipeInfo.getRecipe(), AlchemicalEncoderItemHandler.GRID_SIZE, alchemicalRecipeInfo.getInputs()));
		}
	}

	/** Lays out the alchemical recipe with the given id on the grid. */
	public void loadRecipeById(ResourceLocation recipeId) {
		if( f_58857_ == null ) {
			return;
		}
		Recipe<?> found = f_58857_.m_7465_().m_44043_(recipeId).orElse(null);
		// Unknown ids and recipes of other types leave the grid untouched. Because no stored
		// inputs exist here, representative inputs are derived from the recipe itself.
		if( found instanceof AlchemicalPowerTablesRecipe alchemicalRecipe ) {
			getEncoderHandler().setGrid(AlchemicalRecipeHelper
					.layOutOnGrid(alchemicalRecipe, AlchemicalEncoderItemHandler.GRID_SIZE,
							AlchemicalRecipeHelper
									.representativeInputs(alchemicalRecipe)));
		}
	}

	public void clearGrid() {
		getEncoderHandler().clearGrid();
	}

	@Override
	public AbstractContainerMenu m_7208_(
			int windowId, @NotNull Inventory inventory, @NotNull Player player) {
		// Syncing first sends the current state, such as selectedSlot, to clients before the menu
		// opens.
		sync(false);
		return new AlchemicalEncoderMenu(windowId, inventory, this);
	}
}
