// Stand-in for Alchemical Power's view of a table for recipe matching: its grid cells and tool.
package jp.nogami_rion.alchemical_power.container;

import jp.nogami_rion.alchemical_power.block.entity.AlchemicalTablesTier3BlockEntity;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class AlchemicalPowerTablesContainerView implements Container {
	private final AlchemicalTablesTier3BlockEntity table;

	public AlchemicalPowerTablesContainerView(AlchemicalTablesTier3BlockEntity table) {
		this.table = table;
	}

	public ItemStack getTool() {
		return table.getTool();
	}

	@Override
	public int m_6643_() {
		return table.getGrid().m_6643_();
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return table.getGrid().m_8020_(slot);
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		table.getGrid().m_6836_(slot, stack);
	}
}
