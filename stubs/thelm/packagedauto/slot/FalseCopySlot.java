// Stand-in for PackagedAuto's FalseCopySlot: a ghost slot.
package thelm.packagedauto.slot;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class FalseCopySlot extends SlotItemHandler {
	public FalseCopySlot(IItemHandler itemHandler, int index, int x, int y) {
		super(itemHandler, index, x, y);
	}
}
