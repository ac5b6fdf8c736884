// Stand-in for AE2's IInWorldGridNodeHost.
package appeng.api.networking;

import net.minecraft.core.Direction;

public interface IInWorldGridNodeHost {
	IGridNode getGridNode(Direction dir);
}
