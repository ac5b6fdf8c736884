// Stand-in for Alchemical Power's Transcendental Table block entity: its grid and held tool.
package jp.nogami_rion.alchemical_power.block.entity;

import jp.nogami_rion.alchemical_power.grid.AlchemicalTableGrid;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AlchemicalTablesTier3BlockEntity extends BlockEntity {
	private final AlchemicalTableGrid grid = new AlchemicalTableGrid();
	private ItemStack tool = ItemStack.f_41583_;

	public AlchemicalTablesTier3BlockEntity(BlockPos pos, BlockState state) {
		super(null, pos, state);
	}

	public AlchemicalTableGrid getGrid() {
		return grid;
	}

	public ItemStack getTool() {
		return tool;
	}

	public void setTool(ItemStack tool) {
		this.tool = tool;
	}
}
