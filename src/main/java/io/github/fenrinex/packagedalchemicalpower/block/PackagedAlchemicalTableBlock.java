/*
 * Block for the packaged alchemical table, parameterised by a tier number that
 * AlchemicalTableTier.fromTier turns into the block entity type to create. Every instance shares
 * the same strength, color and sound properties; only the tier differs between instances.
 */
package io.github.fenrinex.packagedalchemicalpower.block;

import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalTableTier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import thelm.packagedauto.block.BaseBlock;
import thelm.packagedauto.block.entity.BaseBlockEntity;

public class PackagedAlchemicalTableBlock extends BaseBlock {
	/**
	 * Fixed at construction and read each time a block entity is created, so the created type
	 * depends only on which block instance was registered.
	 */
	public final int tier;

	public PackagedAlchemicalTableBlock(int tier) {
		super(BlockBehaviour.Properties.m_284310_()
				.m_60913_(10F, 15F)
				.m_284180_(MapColor.f_283889_)
				.m_60918_(SoundType.f_56742_));
		this.tier = tier;
	}

	@Nullable
	public PackagedAlchemicalTableBlockEntity newBlockEntity(
			@NotNull BlockPos pos, @NotNull BlockState state) {
		return AlchemicalTableTier.fromTier(tier).getBlockEntityType()
				.m_155264_(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
			@NotNull Level level, @NotNull BlockState state,
			@NotNull BlockEntityType<T> blockEntityType) {
		// Returns the shared BaseBlockEntity tick for any level and any block entity type, so
		// ticking behaviour lives in the block entity classes.
		return BaseBlockEntity::tick;
	}

	@Override
	@Nullable
	public BlockEntity m_142194_(
			@NotNull BlockPos pos, @NotNull BlockState state) {
		return newBlockEntity(pos, state);
	}
}
