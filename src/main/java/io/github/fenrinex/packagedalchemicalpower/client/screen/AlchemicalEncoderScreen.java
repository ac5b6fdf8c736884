/*
 * Draws the Alchemical Encoder's GUI, with one recipe-slot button per encoder slot, each showing
 * the first output of the recipe stored at that index in the holder item. A cached copy of the
 * holder stack is compared every tick, and the output list is rebuilt only when the holder changes
 * or the screen is initialised. Clicking a slot button or a save/load/clear button sends a
 * numbered button click for the open menu to the server. Slot buttons read the block entity's
 * selectedSlot to stay highlighted and become active only up to the first empty index.
 */
package io.github.fenrinex.packagedalchemicalpower.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.client.screen.BaseScreen;

/**
 * Screen for the Alchemical Encoder. Shows 20 recipe slot buttons for the recipes stored in the
 * holder item, plus save/load/clear buttons.
 */
public class AlchemicalEncoderScreen extends BaseScreen<AlchemicalEncoderMenu> {
	public static final ResourceLocation BACKGROUND = new ResourceLocation("packaged_alchemical_power", "textures/gui/alchemical_encoder.png");

	/**
	 * Index i holds the first output of the holder's recipe i, or an empty stack, so that indexes
	 * line up with slot button ids.
	 */
	private final List<ItemStack> holderOutputs = new ArrayList<>();
	/**
	 * Holder stack seen at the last rebuild; starts empty so the first comparison has something to
	 * test against.
	 */
	private ItemStack cachedHolder = ItemStack.f_41583_;

	public AlchemicalEncoderScreen(AlchemicalEncoderMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		f_97726_ = AlchemicalEncoderMenu.IMAGE_WIDTH;
		f_97727_ = AlchemicalEncoderMenu.IMAGE_HEIGHT;
	}

	@Override
	protected ResourceLocation getBackgroundTexture() {
		return BACKGROUND;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Forced, because the cache may not reflect the holder when the screen is rebuilt.
		refreshHolderOutputs(true);

		// Buttons fill rows left to right; for example with five per row, index 7 goes to column 7
		// % 5 = 2 and row 7 / 5 = 1, offset by SLOT_BUTTON_SIZE per step from the slot grid's
		// origin.
		for(int i = 0; i < AlchemicalEncoderBlockEntity.MAX_SLOTS; ++i) {
			m_142416_(new ButtonRecipeSlot(i,
				f_97735_ + AlchemicalEncoderMenu.SLOT_BUTTON_X + (i % AlchemicalEncoderMenu.SLOT_BUTTONS_PER_ROW) * AlchemicalEncoderMenu.SLOT_BUTTON_SIZE,
				f_97736_ + AlchemicalEncoderMenu.SLOT_BUTTON_Y + (i / AlchemicalEncoderMenu.SLOT_BUTTONS_PER_ROW) * AlchemicalEncoderMenu.SLOT_BUTTON_SIZE));
		}

		addActionButton("save", AlchemicalEncoderMenu.BUTTON_SAVE, 0);
		addActionButton("load", AlchemicalEncoderMenu.BUTTON_LOAD, 1);
		addActionButton("clear", AlchemicalEncoderMenu.BUTTON_CLEAR, 2);
	}

	/**
	 * The row argument stacks the buttons vertically, each one BUTTON_SPACING below the previous;
	 * the button's only effect is to send buttonId for this menu to the server.
	 */
	private void addActionButton(String key, int buttonId, int row) {
		m_142416_(Button.m_253074_(Component.m_237115_("gui.packaged_alchemical_power.alchemical_encoder." + key),
			widget -> f_96541_.f_91072_.m_105208_(menu.f_38840_, buttonId))
			.m_252987_(f_97735_ + AlchemicalEncoderMenu.BUTTON_X, f_97736_ + AlchemicalEncoderMenu.BUTTON_Y + row * AlchemicalEncoderMenu.BUTTON_SPACING,
				AlchemicalEncoderMenu.BUTTON_WIDTH, AlchemicalEncoderMenu.BUTTON_HEIGHT)
			.m_253136_());
	}

	@Override
	protected void m_181908_() {
		super.m_181908_();
		// Not forced, so the list is rebuilt only when the holder stack no longer matches the
		// cached one.
		refreshHolderOutputs(false);
	}

	private void refreshHolderOutputs(boolean force) {
		ItemStack holder = menu.blockEntity.getItemHandler().getStackInSlot(AlchemicalEncoderItemHandler.HOLDER_SLOT);
		if(!force && ItemStack.m_41728_(holder, cachedHolder)) {
			return;
		}
		cachedHolder = holder.m_41777_();
		holderOutputs.clear();

		// Recipes come from the block entity, so the list length follows however many recipes the
		// holder currently yields.
		List<IPackageRecipeInfo> recipes = menu.blockEntity.getHolderRecipes();
		for(IPackageRecipeInfo info : recipes) {
			List<ItemStack> outs = info.getOutputs();
			holderOutputs.add(outs.isEmpty() ? ItemStack.f_41583_ : outs.get(0));
		}
	}

	@Override
	protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
		String title = menu.blockEntity.m_5446_().getString();
		// The title is centred on x = 125; a 60-pixel-wide title, for instance, starts at 125 - 30
		// = 95.
		int titleX = 125;
		graphics.m_280056_(f_96547_, title, titleX - f_96547_.m_92895_(title) / 2, 6, 0x404040, false);
		// The inventory label sits 11 pixels above the player inventory's top edge.
		graphics.m_280056_(f_96547_, menu.inventory.m_5446_().getString(),
			AlchemicalEncoderMenu.PLAYER_INV_X, AlchemicalEncoderMenu.PLAYER_INV_Y - 11, 0x404040, false);
		super.m_280003_(graphics, mouseX, mouseY);
	}

	private class ButtonRecipeSlot extends AbstractButton {
		private final int id;

		ButtonRecipeSlot(int id, int x, int y) {
			super(x, y, AlchemicalEncoderMenu.SLOT_BUTTON_SIZE, AlchemicalEncoderMenu.SLOT_BUTTON_SIZE, Component.m_237119_());
			this.id = id;
			m_257544_(Tooltip.m_257550_(Component.m_237110_("gui.packaged_alchemical_power.alchemical_encoder.slot", String.format("%02d", id))));
		}

		@Override
		public boolean m_198029_() {
			// Adds one case to the parent's check, so the slot matching the block entity's
			// selectedSlot is treated the same way as when the parent check passes.
			return super.m_198029_() || menu.blockEntity.selectedSlot == this.id;
		}

		@Override
		protected void m_87963_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
			// Active through the first free index as well: with 3 stored recipes, buttons 0 to 3
			// can be clicked and buttons 4 and up cannot.
			this.f_93623_ = this.id <= holderOutputs.size();
			super.m_87963_(graphics, mouseX, mouseY, partialTicks);

			// The strict bound skips the free slot at index size, which has no output to draw.
			if(this.id < holderOutputs.size()) {
				ItemStack output = holderOutputs.get(this.id);
				if(!output.m_41619_()) {
					// Resets the shader colour before drawing the item, so a tint left by the
					// button background does not carry over to the icon.
					RenderSystem.setShaderColor(1, 1, 1, 1);
					graphics.m_280480_(output, m_252754_() + 1, m_252907_() + 1);
				}
			}
		}

		@Override
		public void m_168797_(@NotNull NarrationElementOutput narrationElementOutput) {
		}

		@Override
		public void m_5691_() {
			// Sets the selection locally right away, then tells the server through a button id
			// offset by BUTTON_SELECT_BASE so it cannot collide with save, load or clear.
			menu.blockEntity.setSelectedSlot(this.id);
			f_96541_.f_91072_.m_105208_(menu.f_38840_, AlchemicalEncoderMenu.BUTTON_SELECT_BASE + this.id);
		}
	}
}
