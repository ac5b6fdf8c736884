// Stand-in for AE2's managed grid node: a node exists from create until destroy, and may join a grid.
package appeng.me;

import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IManagedGridNode;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class ManagedGridNode implements IManagedGridNode, IGridNode {
	private boolean created;
	IGrid grid;

	@Override
	public IManagedGridNode setInWorldNode(boolean accessible) {
		return this;
	}

	@Override
	public void create(Level level, BlockPos blockPos) {
		created = true;
	}

	@Override
	public void destroy() {
		created = false;
		grid = null;
	}

	@Override
	public IGridNode getNode() {
		return created ? this : null;
	}

	@Override
	public IGrid getGrid() {
		return grid;
	}
}
