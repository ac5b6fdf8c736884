/*
 * Registers the three alchemical table blocks, each built with its tier number, and the encoder
 * block in a deferred register under the mod namespace; byTier maps a tier number to its entry for
 * the other registries.
 */
package io.github.fenrinex.packagedalchemicalpower.registry;

import io.github.fenrinex.packagedalchemicalpower.block.AlchemicalEncoderBlock;
import io.github.fenrinex.packagedalchemicalpower.block.PackagedAlchemicalTableBlock;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
	public static final DeferredRegister<Block> BLOCKS =
			DeferredRegister.create(Registries.f_256747_, "packaged_alchemical_power");

	/**
	 * For each entry the number in the id matches the tier passed to the constructor, and ModItems
	 * and ModBlockEntities reuse the same ids.
	 */
	public static final RegistryObject<PackagedAlchemicalTableBlock> TIER1 =
			BLOCKS.register("alchemical_table_crafter_tier1",
					() -> new PackagedAlchemicalTableBlock(1));
	public static final RegistryObject<PackagedAlchemicalTableBlock> TIER2 =
			BLOCKS.register("alchemical_table_crafter_tier2",
					() -> new PackagedAlchemicalTableBlock(2));
	public static final RegistryObject<PackagedAlchemicalTableBlock> TIER3 =
			BLOCKS.register("alchemical_table_crafter_tier3",
					() -> new PackagedAlchemicalTableBlock(3));
	public static final RegistryObject<AlchemicalEncoderBlock> ALCHEMICAL_ENCODER =
			BLOCKS.register("alchemical_encoder", AlchemicalEncoderBlock::new);

	private ModBlocks() {}

	/**
	 * Tiers 1 and 2 map to their own entries; every other value, such as 0, 4 or -1, falls back to
	 * TIER3.
	 */
	public static RegistryObject<PackagedAlchemicalTableBlock> byTier(int tier) {
		return switch(tier) {
		case 1 -> TIER1;
		case 2 -> TIER2;
		default -> TIER3;
		};
	}
}
