/*
 * Registers block entity types for the three alchemical table tiers and the encoder in a deferred
 * register under the namespace "packaged_alchemical_power". Each tier's type binds the block that
 * ModBlocks.byTier returns for that tier to a factory chosen by machineSupplier, depending on
 * whether the "ae2" mod is loaded. Blocks are looked up only inside the registration suppliers, so
 * they must be registered before these types are built.
 */
package io.github.fenrinex.packagedalchemicalpower.registry;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.integration.appeng.AEPackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalTableTier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import thelm.packagedauto.api.PackagedAutoApi;

public class ModBlockEntities {
	/**
	 * Must stay above the tier fields: static fields initialize top to bottom, so register() would
	 * otherwise read a null register.
	 */
	public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
			DeferredRegister.create(Registries.f_256922_, "packaged_alchemical_power");

	public static final RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> TIER1 = register(1);
	public static final RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> TIER2 = register(2);
	public static final RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> TIER3 = register(3);
	public static final RegistryObject<BlockEntityType<AlchemicalEncoderBlockEntity>> ALCHEMICAL_ENCODER =
			BLOCK_ENTITIES.register("alchemical_encoder",
					() -> BlockEntityType.Builder.m_155273_(AlchemicalEncoderBlockEntity::new, ModBlocks.ALCHEMICAL_ENCODER.get()).m_58966_(null));

	private ModBlockEntities() {}

	/**
	 * The id is built from the tier, e.g. tier 2 gives "alchemical_table_crafter_tier2", the same
	 * id ModBlocks uses for that tier's block.
	 */
	private static RegistryObject<BlockEntityType<PackagedAlchemicalTableBlockEntity>> register(int tier) {
		return BLOCK_ENTITIES.register("alchemical_table_crafter_tier" + tier,
				() -> BlockEntityType.Builder.m_155273_(machineSupplier(tier), ModBlocks.byTier(tier).get()).m_58966_(null));
	}

	// Uses the AE2-aware block entity when AE2 is loaded.
	private static BlockEntityType.BlockEntitySupplier<PackagedAlchemicalTableBlockEntity> machineSupplier(int tier) {
		// The branch is chosen once, when the registration supplier runs, but each factory looks
		// up the type through AlchemicalTableTier.fromTier(tier) every time an entity is created.
		return PackagedAutoApi.instance().miscHelper().<BlockEntityType.BlockEntitySupplier<PackagedAlchemicalTableBlockEntity>>conditionalSupplier(
				() -> ModList.get().isLoaded("ae2"),
				() -> () -> (pos, blockState) -> new AEPackagedAlchemicalTableBlockEntity(
						AlchemicalTableTier.fromTier(tier).getBlockEntityType(), pos, blockState, tier),
				() -> () -> (pos, blockState) -> new PackagedAlchemicalTableBlockEntity(
						AlchemicalTableTier.fromTier(tier).getBlockEntityType(), pos, blockState, tier)
				).get();
	}
}
