/*
 * Sets up the single network channel that carries client-to-server messages for the encoder and
 * registers its two packet types. The channel reports protocol "1" and accepts a peer only when
 * its version string is exactly equal, on both client and server. registerPackets must run before
 * any packet is sent, and must register packets in the same order on both sides.
 */
package io.github.fenrinex.packagedalchemicalpower.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {

    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("packaged_alchemical_power", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private PacketHandler() {}

    /**
     * Message ids come from id++ in call order, so SetEncoderRecipePacket gets 0 and
     * SetGhostSlotPacket gets 1. Reordering these calls changes the ids on the wire.
     */
    public static void registerPackets() {
        int id = 0;
        INSTANCE.registerMessage(id++, SetEncoderRecipePacket.class,
                SetEncoderRecipePacket::encode, SetEncoderRecipePacket::decode,
                SetEncoderRecipePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, SetGhostSlotPacket.class,
                SetGhostSlotPacket::encode, SetGhostSlotPacket::decode,
                SetGhostSlotPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }
}
