/*
 * Client-to-server message carrying a table recipe id. The server reads the id back from the
 * buffer and, on the main thread, loads that recipe into the encoder of the sender's open menu. A
 * sender that is missing, or whose open menu is not an encoder with a block entity, causes no
 * change.
 */
package io.github.fenrinex.packagedalchemicalpower.network;

import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SetEncoderRecipePacket(ResourceLocation recipeId) {

    public void encode(FriendlyByteBuf buf) {
        buf.m_130085_(recipeId);
    }

    public static SetEncoderRecipePacket decode(FriendlyByteBuf buf) {
        return new SetEncoderRecipePacket(buf.m_130281_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the menu lookup and the recipe load onto the main thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null && player.f_36096_ instanceof AlchemicalEncoderMenu encoderMenu
                    && encoderMenu.blockEntity != null) {
                encoderMenu.blockEntity.loadRecipeById(recipeId);
            }
        });
        // Marked handled whether or not the queued work finds an encoder.
        ctx.get().setPacketHandled(true);
    }
}
