/*
 * Carries one ghost-slot edit from the client to the server and applies it to the encoder the
 * sender has open. The index and stack are written by encode and read back by decode in the same
 * order. handle applies the edit on the server's work queue, and only after checking the sender,
 * the open menu and the index.
 */
package io.github.fenrinex.packagedalchemicalpower.network;

import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public record SetGhostSlotPacket(int gridIndex, ItemStack stack) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(gridIndex);
        buf.m_130055_(stack);
    }

    /**
     * Reads the fields in the order encode writes them, index first and then stack. Swapping
     * either side breaks decoding.
     */
    public static SetGhostSlotPacket decode(FriendlyByteBuf buf) {
        return new SetGhostSlotPacket(buf.m_130242_(), buf.m_130267_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The lambda is queued rather than run inline, so the menu and handler change on the
        // server's main thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            if (!(player.f_36096_ instanceof AlchemicalEncoderMenu encoderMenu)
                    || encoderMenu.blockEntity == null) return;
            // Indexes outside 0 to GRID_SLOTS - 1 are dropped without error. For example, -1 or
            // GRID_SLOTS itself leaves the handler untouched.
            if (gridIndex >= 0 && gridIndex < AlchemicalEncoderItemHandler.GRID_SLOTS) {
                encoderMenu.blockEntity.getEncoderHandler().setGhostSlot(gridIndex, stack);
            }
        });
        // Runs outside the lambda, so the packet counts as handled even when the queued work later
        // returns early.
        ctx.get().setPacketHandled(true);
    }
}
