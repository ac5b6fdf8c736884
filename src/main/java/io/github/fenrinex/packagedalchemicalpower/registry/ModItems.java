/*
 * Registers a block item with default properties for each of the four ModBlocks blocks, under the
 * same id as its block.
 */
package io.github.fenrinex.packagedalchemicalpower.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
	public static final DeferredRegister<Item> ITEMS =
			DeferredRegister.create(Registries.f_256913_, "packaged_alchemical_power");

	/**
	 * ModBlocks entries are resolved only inside the suppliers, so the blocks must be registered
	 * before the items are built; the fields are typed as plain Item, not BlockItem.
	 */
	public static final RegistryObject<Item> TIER1 =
			ITEMS.register("alchemical_table_crafter_tier1",
					() -> new BlockItem(ModBlocks.TIER1.get(), new Item.Properties()));
	public static final RegistryObject<Item> TIER2 =
			ITEMS.register("alchemical_table_crafter_tier2",
					() -> new BlockItem(ModBlocks.TIER2.get(), new Item.Properties()));
	public static final RegistryObject<Item> TIER3 =
			ITEMS.register("alchemical_table_crafter_tier3",
					() -> new BlockItem(ModBlocks.TIER3.get(), new Item.Properties()));
	public static final RegistryObject<Item> ALCHEMICAL_ENCODER =
			ITEMS.register("alchemical_encoder",
					() -> new BlockItem(ModBlocks.ALCHEMICAL_ENCODER.get(), new Item.Properties()));

	private ModItems() {}
}
