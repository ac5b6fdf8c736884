// Stand-in for AE2's IManagedGridNode: a node that its owner creates in the world and destroys.
package appeng.api.networking;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface IManagedGridNode {
	IManagedGridNode setInWorldNode(boolean accessible);

	void create(Level level, BlockPos blockPos);

	void destroy();

	IGridNode getNode();

	IGrid getGrid();
}
