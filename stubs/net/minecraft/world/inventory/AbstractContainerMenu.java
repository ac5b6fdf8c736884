// Stand-in for Minecraft's AbstractContainerMenu: its slots and button clicks.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
	public final int f_38840_;

	/**
	 * Ignores menuType, unlike Minecraft, which keeps it for getType.
	 */
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		f_38840_ = containerId;
	}

	protected Slot m_38897_(Slot slot) {
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	public Slot m_38853_(int index) {
		return f_38839_.get(index);
	}

	public boolean m_6366_(Player player, int id) {
		return false;
	}
}
