// Stand-in for PackagedAuto's RemoveOnlySlot: a slot items are only taken from.
package thelm.packagedauto.slot;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

public class RemoveOnlySlot extends SlotItemHandler {
	public RemoveOnlySlot(IItemHandler itemHandler, int index, int x, int y) {
		super(itemHandler, index, x, y);
	}
}
