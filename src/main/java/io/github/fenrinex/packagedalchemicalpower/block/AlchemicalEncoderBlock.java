/*
 * Block for the alchemical encoder. It builds its block entity from the registered encoder type,
 * and it empties the encoder grid when the block at its position is replaced by a state with a
 * different m_60734_ value, before the superclass handling runs.
 */
package io.github.fenrinex.packagedalchemicalpower.block;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thelm.packagedauto.block.BaseBlock;

public class AlchemicalEncoderBlock extends BaseBlock {

	public AlchemicalEncoderBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60913_(10F, 15F).m_284180_(MapColor.f_283889_)
				.m_60918_(SoundType.f_56742_));
	}

	@Nullable
	public AlchemicalEncoderBlockEntity newBlockEntity(
			@NotNull BlockPos pos, @NotNull BlockState state) {
		return ModBlockEntities.ALCHEMICAL_ENCODER
				.get().m_155264_(pos, state);
	}

	@Override
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		// Both checks must hold: a state change that keeps the same m_60734_ value leaves the grid
		// alone, and nothing happens if no encoder block entity is at pos.
		if( state.m_60734_() != newState.m_60734_() && level.m_7702_(pos) instanceof
				AlchemicalEncoderBlockEntity blockEntity ) {
			blockEntity.clearGrid();
		}
		super.m_6810_(state, level, pos, newState, isMoving);
	}

	@Override
	@Nullable
	public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
		// Delegates so that both creation methods share the one registered type.
		return newBlockEntity(pos, state);
	}
}
