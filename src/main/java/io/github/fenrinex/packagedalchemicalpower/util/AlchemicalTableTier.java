/*
 * Binds each of three table tiers to a fixed screen layout and a deferred block entity
 * registration, and maps 1-based tier numbers back to tiers. The layout is built once per
 * constant, while the block entity type is resolved only when requested.
 */
package io.github.fenrinex.packagedalchemicalpower.util;

import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableLayout;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlockEntities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.RegistryObject;

public enum AlchemicalTableTier {
  /**
   * Constant order matters because fromTier indexes values() by tier minus one, so reordering
   * constants changes what a stored tier number means.
   */
  ALCHEMY_TABLE(
      new PackagedAlchemicalTableLayout(3, 176, 190, 61, 18, 8, 78, 30, 78, 52, 81, 104, 78, 140, 78, 8, 106, 256),
      ModBlockEntities.TIER1),
  HERMES_WORKBENCH(
      new PackagedAlchemicalTableLayout(5, 176, 226, 43, 18, 8, 114, 30, 114, 52, 117, 104, 114, 140, 114, 8, 142, 256),
      ModBlockEntities.TIER2),
  TRANSCENDENTAL_TABLE(
      new PackagedAlchemicalTableLayout(13, 420, 260, 8, 18, 250, 30, 272, 30, 294, 33, 346, 30, 382, 30, 250, 100, 512),
      ModBlockEntities.TIER3);

  private final PackagedAlchemicalTableLayout layout;
  private final RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> blockEntityType;

  AlchemicalTableTier(
      PackagedAlchemicalTableLayout layout,
      RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> blockEntityType) {
    this.layout = layout;
    this.blockEntityType = blockEntityType;
  }

  /** Tiers are numbered from 1; out-of-range values fall back to the first tier. */
  public static AlchemicalTableTier fromTier(int tier) {
    // For example, tier 0 or 4 yields ALCHEMY_TABLE, and tier 2 yields values()[1],
    // HERMES_WORKBENCH.
    if (tier < 1 || tier > values().length) {
      return ALCHEMY_TABLE;
    }
    return values()[tier - 1];
  }

  public PackagedAlchemicalTableLayout getLayout() {
    return layout;
  }

  public BlockEntityType<PackagedAlchemicalTableBlockEntity> getBlockEntityType() {
    // Resolves the deferred registry entry at call time, so calls must come after registration.
    return blockEntityType.get();
  }
}
