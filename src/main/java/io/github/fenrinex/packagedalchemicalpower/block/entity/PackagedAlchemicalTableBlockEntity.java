/*
 * Powered package crafter. acceptPackage checks that the machine is idle, that the recipe type and
 * validity are right, that the recipe fits the grid and that a required tool is present. It then
 * lays the stacks out on the grid and starts a job whose FE total comes from the tier. Each server
 * tick first charges the buffer from the item in the energy slot, then spends up to
 * Config.energyUsage on the job; once the total is spent, it writes the output, clears the grid
 * and optionally wears the kit. Every Config.refreshInterval ticks it pushes the output to
 * neighbours. The job fields travel through saveSync and loadSync.
 */
package io.github.fenrinex.packagedalchemicalpower.block.entity;

import io.github.fenrinex.packagedalchemicalpower.Config;
import io.github.fenrinex.packagedalchemicalpower.inventory.PackagedAlchemicalTableItemHandler;
import io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableMenu;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeType;
import io.github.fenrinex.packagedalchemicalpower.recipe.IAlchemicalTablePackageRecipeInfo;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalRecipeHelper;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalTableTier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackageCraftingMachine;
import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.block.entity.BaseBlockEntity;
import thelm.packagedauto.energy.EnergyStorage;

/**
 * Powered crafter: lays a package's items out on its grid, spends FE each tick until the craft's
 * total is spent, then puts the recipe's output in its output slot and pushes it to neighbours.
 */
public class PackagedAlchemicalTableBlockEntity extends BaseBlockEntity implements IPackageCraftingMachine {

	public final int tier;
	/**
	 * Side length of the crafting grid, fixed by the tier's layout; every slot index below is
	 * derived from it.
	 */
	public final int gridSize;
	public boolean isWorking;
	/**
	 * FE still owed for the current job; energyRequired keeps the starting total so the progress
	 * bar has a denominator.
	 */
	public int remainingProgress;
	public int energyRequired;
	public IAlchemicalTablePackageRecipeInfo currentRecipe;

	public PackagedAlchemicalTableBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int tier) {
		super(type, pos, state);
		this.tier = tier;
		gridSize = AlchemicalTableTier.fromTier(tier).getLayout().gridSize();
		setItemHandler(new PackagedAlchemicalTableItemHandler(this));
		setEnergyStorage(new EnergyStorage(this, Config.energyCapacity));
	}

	// grid slots first, then energy, tool and output
	public int getSlotCount() {
		// With a gridSize of 3, slots 0 to 8 are the grid, 9 is energy, 10 is the tool and 11 is
		// the output, making 12 slots in all.
		return gridSize * gridSize + 3;
	}

	public int getEnergySlot() {
		return gridSize * gridSize;
	}

	public int getToolSlot() {
		return gridSize * gridSize + 1;
	}

	public int getOutputSlot() {
		return gridSize * gridSize + 2;
	}

	public boolean isValidTool(ItemStack stack) {
		return stack.m_204117_(AlchemicalRecipeHelper.ALCHEMY_KIT);
	}

	@Override
	protected Component getDefaultName() {
		return Component.m_237115_("block.packaged_alchemical_power.alchemical_table_crafter_tier" + tier);
	}

	@Override
	public boolean isBusy() {
		// A finished craft keeps the crafter busy until its output slot is emptied, so a second
		// package is refused until then.
		return isWorking || !itemHandler.getStackInSlot(getOutputSlot()).m_41619_();
	}

	@Override
	public boolean acceptPackage(IPackageRecipeInfo recipeInfo, List<ItemStack> stacks, Direction direction) {
		// Rejects other recipe types, invalid recipes and recipes wider than this tier's grid;
		// tier 1 refuses the 5x5 iron heart.
		if( isBusy() || !(recipeInfo instanceof IAlchemicalTablePackageRecipeInfo recipe) || !recipe.isValid()
				|| recipe.getRequiredGridSize() > gridSize ) {
			return false;
		}
		Ingredient tool = recipe.getToolIngredient();
		// An empty tool ingredient means the recipe needs no tool; otherwise the item in the tool
		// slot must match it.
		if( !tool.m_43947_() && !tool.test(itemHandler.getStackInSlot(getToolSlot())) ) {
			return false;
		}
		// Centres the package's stacks on this tier's grid and writes every cell, so leftovers
		// from a previous job are overwritten.
		List<ItemStack> grid = AlchemicalRecipeHelper.layOutOnGrid(recipe.getRecipe(), gridSize, stacks);
		for(int i = 0; i < grid.size(); ++i) {
			itemHandler.setStackInSlot(i, grid.get(i));
		}
		currentRecipe = recipe;
		isWorking = true;
		// Example from the tests: tier 2 sets both values to 5000, and at 1000 FE per tick the job
		// takes five ticks.
		energyRequired = remainingProgress = Config.energyRequired(tier);
		sync(false);
		m_6596_();
		return true;
	}

	@Override
	public void tick() {
		// Runs only on the server side of a loaded level.
		if( f_58857_ == null || f_58857_.f_46443_ ) {
			return;
		}
		// Charging comes first, so FE pulled from the battery can be spent on the job in the same
		// tick.
		chargeEnergy();
		if( isWorking ) {
			tickProcess();
		}
		// Pushes the output only on ticks whose game time is a multiple of the refresh interval.
		if( f_58857_.m_46467_() % Config.refreshInterval == 0 ) {
			ejectOutput();
		}
	}

	private void chargeEnergy() {
		// A simulated receive of Integer.MAX_VALUE gives the free space. That much is pulled from
		// the item, and only what the item actually gave is received. Example: an empty 100000 FE
		// buffer and a 150000 FE battery leave 100000 stored and 50000 in the battery.
		itemHandler.getStackInSlot(getEnergySlot()).getCapability(ForgeCapabilities.ENERGY).ifPresent(itemEnergy ->
				energyStorage.receiveEnergy(itemEnergy.extractEnergy(energyStorage.receiveEnergy(Integer.MAX_VALUE, true), false), false));
	}

	private void tickProcess() {
		// A job restored from NBT whose recipe failed to load has no recipe, so it is ended here.
		if( currentRecipe == null ) {
			endProcess();
			return;
		}
		// Progress drops by the FE actually extracted, capped at what is still owed, so an empty
		// buffer stalls the job and the last tick never overdraws. Example: 3000 owed at 1000 per
		// tick takes three ticks.
		remainingProgress -= energyStorage.extractEnergy(Math.min(Config.energyUsage, remainingProgress), false);
		if( remainingProgress <= 0 ) {
			itemHandler.setStackInSlot(getOutputSlot(), currentRecipe.getOutput());
			// Clears only the grid slots, which all sit below the energy slot; energy, tool and
			// output are left alone.
			for(int i = 0; i < getEnergySlot(); ++i) {
				itemHandler.setStackInSlot(i, ItemStack.f_41583_);
			}
			if( Config.damageTool ) {
				damageTool();
			}
			endProcess();
		}
		m_6596_();
	}

	private void endProcess() {
		isWorking = false;
		remainingProgress = 0;
		energyRequired = 0;
		currentRecipe = null;
		sync(false);
	}

	// a worn-out kit breaks
	private void damageTool() {
		ItemStack tool = itemHandler.getStackInSlot(getToolSlot()).m_41777_();
		// Works on a copy and adds one damage. The kit breaks once its damage reaches the maximum,
		// for example on the second craft with a maximum of 2; items that cannot be damaged are
		// left as they are.
		if( tool.m_41763_() ) {
			tool.m_41721_(tool.m_41773_() + 1);
			itemHandler.setStackInSlot(getToolSlot(), tool.m_41773_() >= tool.m_41776_() ? ItemStack.f_41583_ : tool);
		}
	}

	private void ejectOutput() {
		for(Direction direction : Direction.values()) {
			// Re-read for each direction, because an earlier neighbour may have taken part of the
			// output.
			ItemStack output = itemHandler.getStackInSlot(getOutputSlot());
			BlockEntity neighbor = f_58857_.m_7702_(f_58858_.m_121945_(direction));
			if( output.m_41619_() || neighbor == null ) {
				continue;
			}
			// Asks the neighbour for its handler on the face that points back at this crafter.
			// With no handler the loop is skipped and the output is written back unchanged.
			IItemHandler target = neighbor.getCapability(ForgeCapabilities.ITEM_HANDLER, direction.m_122424_()).orElse(null);
			for(int slot = 0; target != null && slot < target.getSlots() && !output.m_41619_(); ++slot) {
				// Fills the target slot by slot and keeps whatever it rejects.
				output = target.insertItem(slot, output, false);
			}
			itemHandler.setStackInSlot(getOutputSlot(), output);
		}
	}

	public int getScaledEnergy(int scale) {
		int capacity = energyStorage.getMaxEnergyStored();
		// Multiplies in long so large buffers cannot overflow int. Example: 50000 of 100000 FE at
		// a scale of 50 gives 25.
		return capacity <= 0 ? 0 : (int) ((long) energyStorage.getEnergyStored() * scale / capacity);
	}

	public int getScaledProgress(int scale) {
		// Example: with 5000 required, 3000 remaining and a scale of 24, the result is 2000 * 24 /
		// 5000 = 9, truncated from 9.6.
		return !isWorking || energyRequired <= 0 ? 0 : (int) ((long) (energyRequired - remainingProgress) * scale / energyRequired);
	}

	@Override
	public void loadSync(CompoundTag nbt) {
		super.loadSync(nbt);
		isWorking = nbt.m_128471_("Working");
		remainingProgress = nbt.m_128451_("RemainingProgress");
		energyRequired = nbt.m_128451_("EnergyRequired");
		currentRecipe = null;
		// The recipe is restored only if it loads as valid; otherwise it stays null, and the next
		// tick ends the job.
		if( nbt.m_128441_("Recipe") ) {
			IPackageRecipeInfo recipe = AlchemicalTablePackageRecipeType.INSTANCE.getNewRecipeInfo();
			recipe.load(nbt.m_128469_("Recipe"));
			if( recipe.isValid() ) {
				currentRecipe = (IAlchemicalTablePackageRecipeInfo) recipe;
			}
		}
	}

	@Override
	public CompoundTag saveSync(CompoundTag nbt) {
		super.saveSync(nbt);
		nbt.m_128379_("Working", isWorking);
		nbt.m_128405_("RemainingProgress", remainingProgress);
		nbt.m_128405_("EnergyRequired", energyRequired);
		if( currentRecipe != null ) {
			CompoundTag recipeNbt = new CompoundTag();
			currentRecipe.save(recipeNbt);
			nbt.m_128365_("Recipe", recipeNbt);
		}
		return nbt;
	}

	@Override
	public AbstractContainerMenu m_7208_(int windowId, @NotNull Inventory inventory, @NotNull Player player) {
		// Syncs first so the menu opens with current state.
		sync(false);
		return new PackagedAlchemicalTableMenu(windowId, inventory, this);
	}
}
