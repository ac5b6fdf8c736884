// Stand-in for Minecraft's RegistryAccess: the server's dynamic registries (none are read here).
package net.minecraft.core;

public interface RegistryAccess {
}
