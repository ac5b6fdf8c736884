/*
 * Forge entry point for the mod id packaged_alchemical_power. The constructor hooks the mod's
 * block, item, block entity, menu and creative tab registers to the mod event bus, registers the
 * COMMON config spec, sets up the network packets and registers the alchemical table recipe type
 * with PackagedAuto. The registers only queue their entries, which are created when the bus later
 * posts its registry events.
 */
package io.github.fenrinex.packagedalchemicalpower;

import io.github.fenrinex.packagedalchemicalpower.network.PacketHandler;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeType;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlockEntities;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlocks;
import io.github.fenrinex.packagedalchemicalpower.registry.ModCreativeTabs;
import io.github.fenrinex.packagedalchemicalpower.registry.ModItems;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import thelm.packagedauto.api.PackagedAutoApi;

@Mod("packaged_alchemical_power")
public class PackagedAlchemicalPower {

	public PackagedAlchemicalPower() {
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		ModBlocks.BLOCKS.register(modEventBus);
		ModItems.ITEMS.register(modEventBus);
		ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
		ModMenus.MENUS.register(modEventBus);
		ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
		PacketHandler.registerPackets();
		// The tests look up this same INSTANCE by name through PackagedAutoApi.
		PackagedAutoApi.instance().registerRecipeType(AlchemicalTablePackageRecipeType.INSTANCE);
	}
}
