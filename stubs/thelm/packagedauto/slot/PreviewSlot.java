// Stand-in for PackagedAuto's PreviewSlot: a slot that shows a result.
package thelm.packagedauto.slot;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class PreviewSlot extends SlotItemHandler {
	public PreviewSlot(IItemHandler itemHandler, int index, int x, int y) {
		super(itemHandler, index, x, y);
	}
}
