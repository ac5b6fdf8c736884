// Stand-in for Forge's RangedWrapper: a range of another handler's slots.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class RangedWrapper implements IItemHandlerModifiable {
	private final IItemHandlerModifiable compose;
	private final int minSlot;
	private final int maxSlot;

	/**
	 * Indexes are not range-checked and pass on to later wrapped slots, while Forge's wrapper
	 * ignores out-of-range indexes.
	 */
	public RangedWrapper(IItemHandlerModifiable compose, int minSlot, int maxSlotExclusive) {
		this.compose = compose;
		this.minSlot = minSlot;
		maxSlot = maxSlotExclusive;
	}

	@Override
	public int getSlots() {
		return maxSlot - minSlot;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		return compose.getStackInSlot(minSlot + slot);
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		return compose.insertItem(minSlot + slot, stack, simulate);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		return compose.extractItem(minSlot + slot, amount, simulate);
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return compose.isItemValid(minSlot + slot, stack);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		compose.setStackInSlot(minSlot + slot, stack);
	}
}
