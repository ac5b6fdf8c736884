// Stand-in for Minecraft's MultiPlayerGameMode: a menu button click reaches the player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void m_105208_(int containerId, int buttonId) {
		AbstractContainerMenu menu = minecraft.f_91074_.f_36096_;
		if(menu != null && menu.f_38840_ == containerId) {
			menu.m_6366_(minecraft.f_91074_, buttonId);
		}
	}
}
