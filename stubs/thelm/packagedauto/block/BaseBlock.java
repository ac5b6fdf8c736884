// Stand-in for PackagedAuto's BaseBlock: drops a removed block entity's items.
package thelm.packagedauto.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import thelm.packagedauto.block.entity.BaseBlockEntity;

public abstract class BaseBlock extends Block implements EntityBlock {
	protected BaseBlock(Properties properties) {
		super(properties);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		if(state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof BaseBlockEntity blockEntity) {
			for(ItemStack stack : blockEntity.getItemHandler().getStacks()) {
				if(!stack.m_41619_()) {
					Block.m_49840_(level, pos, stack);
				}
			}
		}
		super.m_6810_(state, level, pos, newState, isMoving);
	}
}
