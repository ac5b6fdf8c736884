// Stand-in for Alchemical Power's blocks: the Alchemy Table and the Transcendental Table.
package jp.nogami_rion.alchemical_power.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class blocklist {
	public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.f_256747_, "alchemical_power");
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, "alchemical_power");

	public static final RegistryObject<Block> ALCHEMY_TABLE_RE = BLOCKS.register("alchemy_table",
			() -> new Block(BlockBehaviour.Properties.m_284310_()));
	public static final RegistryObject<Block> TRANSCENDENTAL_TABLE_RE = BLOCKS.register("transcendental_table",
			() -> new Block(BlockBehaviour.Properties.m_284310_()));

	static {
		ITEMS.register("alchemy_table", () -> new BlockItem(ALCHEMY_TABLE_RE.get(), new Item.Properties()));
	}
}
