// Stand-in for PackagedAuto's BaseScreen: draws the background texture, then the screen's own parts.
package thelm.packagedauto.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import thelm.packagedauto.menu.BaseMenu;

public abstract class BaseScreen<C extends BaseMenu<?>> extends AbstractContainerScreen<C> {
	protected final C menu;

	public BaseScreen(C menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.menu = menu;
	}

	protected abstract ResourceLocation getBackgroundTexture();

	@Override
	protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		graphics.m_280163_(getBackgroundTexture(), f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);
		renderBgAdditional(graphics, partialTicks, mouseX, mouseY);
	}

	protected void renderBgAdditional(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
	}

	public boolean inBounds(int x, int y, int width, int height, double mouseX, double mouseY) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}
}
