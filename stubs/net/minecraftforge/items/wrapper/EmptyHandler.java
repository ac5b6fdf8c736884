// Stand-in for Forge's EmptyHandler: no slots.
package net.minecraftforge.items.wrapper;

import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class EmptyHandler extends ItemStackHandler {
	public static final IItemHandler INSTANCE = new EmptyHandler();

	private EmptyHandler() {
		// Slot access throws here, while Forge's returns empty results.
		super(0);
	}
}
