// Stand-in for Alchemical Power's table grid: 13 x 13 item cells.
package jp.nogami_rion.alchemical_power.grid;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class AlchemicalTableGrid implements Container {
	private final NonNullList<ItemStack> cells = NonNullList.m_122780_(13 * 13, ItemStack.f_41583_);

	@Override
	public int m_6643_() {
		return cells.size();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return cells.get(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		cells.set(slot, stack);
	}
}
