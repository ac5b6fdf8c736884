/*
 * Variant of the crafter used when AE2 is loaded. It hosts an in-world ME grid node that it
 * creates on server load and destroys on removal. On each tick it tops up its FE buffer from the
 * grid before running the normal crafter tick, so the drawn FE can be spent in that same tick.
 */
package io.github.fenrinex.packagedalchemicalpower.integration.appeng;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridNodeListener;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;

import io.github.fenrinex.packagedalchemicalpower.Config;
import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The crafter when AE2 is loaded: a grid node host that, while {@link Config#drawMEEnergy} is set,
 * fills its FE buffer from the ME network's stored power (1 AE = 2 FE).
 */
public class AEPackagedAlchemicalTableBlockEntity extends PackagedAlchemicalTableBlockEntity
		implements IInWorldGridNodeHost, IGridNodeListener<AEPackagedAlchemicalTableBlockEntity> {

	private final IManagedGridNode gridNode = GridHelper.createManagedNode(this, this).setInWorldNode(true);

	public AEPackagedAlchemicalTableBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int tier) {
		super(type, pos, state, tier);
	}

	@Override
	public IGridNode getGridNode(Direction dir) {
		return gridNode.getNode();
	}

	@Override
	public void onSaveChanges(AEPackagedAlchemicalTableBlockEntity nodeOwner, IGridNode node) {
		// Node changes that need saving mark the block entity as changed.
		m_6596_();
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// The node is created only on the server side.
		if(!f_58857_.f_46443_) {
			gridNode.create(f_58857_, f_58858_);
		}
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		gridNode.destroy();
	}

	@Override
	public void tick() {
		IGrid grid = gridNode.getGrid();
		if(Config.drawMEEnergy && grid != null) {
			// Example: a 100000 FE buffer holding 0 asks for 50000 AE. A grid holding 1000 AE
			// gives at most 1000, so at most 2000 FE is received, truncated to int.
			int space = energyStorage.getMaxEnergyStored() - energyStorage.getEnergyStored();
			double drawn = grid.getEnergyService().extractAEPower(space / 2D, Actionable.MODULATE, PowerMultiplier.CONFIG);
			energyStorage.receiveEnergy((int) (drawn * 2), false);
		}
		super.tick();
	}
}
