/*
 * Draws the Packaged Alchemical Table GUI for whichever tier the block entity reports. The tier
 * picks both the background texture file and a layout object that supplies the image size and the
 * positions of the energy bar, progress arrow, crafting grid and player inventory. On every frame,
 * the energy and progress overlays are cut from the same texture at a width scaled from the
 * machine's state. A tooltip shows the stored and maximum energy while the mouse is over the bar.
 */
package io.github.fenrinex.packagedalchemicalpower.client.screen;

import io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableLayout;
import io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import thelm.packagedauto.client.screen.BaseScreen;

/**
 * Screen for the Packaged Alchemical Table. The background texture depends on the machine tier,
 * and the outer elements read their coordinates from that tier's
 * {@link PackagedAlchemicalTableLayout}.
 */
public class PackagedAlchemicalTableScreen extends BaseScreen<PackagedAlchemicalTableMenu> {
	private final PackagedAlchemicalTableLayout layout;
	private final ResourceLocation background;

	public PackagedAlchemicalTableScreen(PackagedAlchemicalTableMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.layout = menu.layout;
		// The texture path ends in the tier number, so every tier used needs a matching
		// alchemical_table_crafter_tierN.png.
		this.background = new ResourceLocation("packaged_alchemical_power",
			"textures/gui/alchemical_table_crafter_tier" + menu.blockEntity.tier + ".png");
		f_97726_ = layout.imageWidth();
		f_97727_ = layout.imageHeight();
	}

	@Override
	protected ResourceLocation getBackgroundTexture() {
		return background;
	}

	@Override
	protected void renderBgAdditional(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
		// The texture is treated as a square of this size for UV lookups.
		int textureSize = layout.textureSize();

		// Energy bar fill (drawn from the texture's overlay region).
		int energyWidth = menu.blockEntity.getScaledEnergy(PackagedAlchemicalTableLayout.ENERGY_BAR_WIDTH);
		// Only the first energyWidth pixels of the full-bar overlay are drawn, so the bar appears
		// to fill from the left as energy rises.
		graphics.m_280163_(background, f_97735_ + layout.energyBarX(), f_97736_ + layout.energyBarY(),
			layout.energyOverlayU(), layout.energyOverlayV(), energyWidth, PackagedAlchemicalTableLayout.ENERGY_BAR_HEIGHT, textureSize, textureSize);

		// Progress arrow.
		int progressWidth = menu.blockEntity.getScaledProgress(PackagedAlchemicalTableLayout.PROGRESS_WIDTH);
		// Same partial draw as the energy bar: the arrow overlay grows to progressWidth pixels.
		graphics.m_280163_(background, f_97735_ + layout.progressX(), f_97736_ + layout.progressY(),
			layout.progressOverlayU(), layout.progressOverlayV(), progressWidth, PackagedAlchemicalTableLayout.PROGRESS_HEIGHT, textureSize, textureSize);
	}

	@Override
	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
		String title = menu.blockEntity.m_5446_().getString();
		// Centres the title over a grid of 18-pixel cells; for example gridX 8 and gridSize 5 give
		// 8 + 90 / 2 = 53.
		int titleX = layout.gridX() + (layout.gridSize() * 18) / 2;
		graphics.m_280056_(f_96547_, title, titleX - f_96547_.m_92895_(title) / 2, 6, 0x404040, false);
		graphics.m_280056_(f_96547_, menu.inventory.m_5446_().getString(), layout.playerInvX(), layout.playerInvY() - 11, 0x404040, false);

		// The mouse position is made relative to the GUI's top-left corner, because the bar
		// coordinates from the layout are relative too.
		if(inBounds(layout.energyBarX(), layout.energyBarY(),
				PackagedAlchemicalTableLayout.ENERGY_BAR_WIDTH, PackagedAlchemicalTableLayout.ENERGY_BAR_HEIGHT, mouseX - f_97735_, mouseY - f_97736_)) {
			// The tooltip is positioned in the same relative coordinates, as this label pass draws
			// relative to the GUI.
			graphics.m_280557_(f_96547_, Component.m_237113_(menu.blockEntity.getEnergyStorage().getEnergyStored()
				+ " / " + menu.blockEntity.getEnergyStorage().getMaxEnergyStored() + " FE"), mouseX - f_97735_, mouseY - f_97736_);
		}
		super.m_280003_(graphics, mouseX, mouseY);
	}
}
