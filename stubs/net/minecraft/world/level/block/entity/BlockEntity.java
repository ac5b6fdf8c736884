// Stand-in for Minecraft's BlockEntity, with Forge's onLoad and capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity implements ICapabilityProvider {
	private final BlockEntityType<?> type;
	protected Level f_58857_;
	protected final BlockPos f_58858_;

	/**
	 * The state argument is dropped, while Minecraft keeps it as the block entity's state.
	 */
	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		f_58858_ = pos;
	}

	public BlockEntityType<?> m_58903_() {
		return type;
	}

	public Level m_58904_() {
		return f_58857_;
	}

	public boolean m_58898_() {
		return f_58857_ != null;
	}

	public void m_142339_(Level level) {
		f_58857_ = level;
	}

	public BlockPos m_58899_() {
		return f_58858_;
	}

	/**
	 * Does nothing here, while Minecraft marks the chunk as needing a save.
	 */
	public void m_6596_() {
	}

	public void onLoad() {
	}

	public void m_7651_() {
	}

	public void m_142466_(CompoundTag nbt) {
	}

	protected void m_183515_(CompoundTag nbt) {
	}

	public final CompoundTag m_187482_() {
		CompoundTag nbt = new CompoundTag();
		m_183515_(nbt);
		return nbt;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		return LazyOptional.empty();
	}
}
