/*
 * Lets items dragged from JEI be dropped onto the Alchemical Encoder's copy-only grid slots. For
 * each drag, every menu slot is scanned, and each FalseCopySlot whose index lies inside the grid
 * becomes a 16×16 drop target at its on-screen position. A drop sends the slot index and the
 * dropped stack to the server in a packet, and the client changes nothing itself.
 */
package io.github.fenrinex.packagedalchemicalpower.integration.jei;

import io.github.fenrinex.packagedalchemicalpower.client.screen.AlchemicalEncoderScreen;
import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.network.PacketHandler;
import io.github.fenrinex.packagedalchemicalpower.network.SetGhostSlotPacket;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.ingredients.ITypedIngredient;

import net.minecraft.client.renderer.Rect2i;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import thelm.packagedauto.slot.FalseCopySlot;

/**
 * Lets JEI drag items into the Alchemical Encoder's ghost slots (those below index 169). The
 * dropped stack is sent to the server, which fills the slot.
 */
public class AlchemicalEncoderGhostHandler implements IGhostIngredientHandler<AlchemicalEncoderScreen> {

	@Override
	@NotNull
	public <I> List<Target<I>> getTargetsTyped(AlchemicalEncoderScreen screen, @NotNull ITypedIngredient<I> ingredient, boolean doStart) {
		List<Target<I>> targets = new ArrayList<>();
		for(Slot slot : screen.m_6262_().f_38839_) {
			// Both tests are needed: the menu also holds other slots, and only copy slots below
			// GRID_SLOTS accept drops.
			if(slot instanceof FalseCopySlot && slot.getSlotIndex() < AlchemicalEncoderItemHandler.GRID_SLOTS) {
				targets.add(new SlotTarget<>(screen, slot));
			}
		}
		return targets;
	}

	@Override
	public void onComplete() {
	}

	private record SlotTarget<I>(AlchemicalEncoderScreen screen, Slot slot) implements Target<I> {
		@NotNull
		@Override
		public Rect2i getArea() {
			// Slot coordinates are relative to the GUI, so the screen's left and top offsets are
			// added to turn them into a screen-space rectangle.
			return new Rect2i(screen.getGuiLeft() + slot.f_40220_, screen.getGuiTop() + slot.f_40221_, 16, 16);
		}

		@Override
		public void accept(@NotNull I ingredient) {
			// We only accept ItemStacks.
			if(ingredient instanceof ItemStack item) {
				PacketHandler.INSTANCE.sendToServer(new SetGhostSlotPacket(slot.getSlotIndex(), item));
			}
		}
	}
}
