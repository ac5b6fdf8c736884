/*
 * Binds this addon's two menu types to the screens the client opens for them, so that a menu
 * opened from the server is shown with the matching screen class. The class annotation subscribes
 * the static handler to the mod event bus on the physical client only, so none of this runs on a
 * dedicated server.
 */
package io.github.fenrinex.packagedalchemicalpower.client;

import io.github.fenrinex.packagedalchemicalpower.client.screen.AlchemicalEncoderScreen;
import io.github.fenrinex.packagedalchemicalpower.client.screen.PackagedAlchemicalTableScreen;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-side setup. Registers the screens for this addon's menu types.
 */
@Mod.EventBusSubscriber(modid = "packaged_alchemical_power", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {
	/**
	 * Private so the class is never instantiated; it only carries the static event handler.
	 */
	private ClientSetup() {
	}

	@SubscribeEvent
	public static void onClientSetup(FMLClientSetupEvent event) {
		// Each registration pairs a menu type with a factory lambda; the factory receives the
		// menu, the player inventory and the title and builds a fresh screen each time that menu
		// opens.
		MenuScreens.m_96206_(ModMenus.ALCHEMICAL_TABLE_CRAFTER.get(), (menu, inv, title) -> new PackagedAlchemicalTableScreen(menu, inv, title));
		MenuScreens.m_96206_(ModMenus.ALCHEMICAL_ENCODER.get(), (menu, inv, title) -> new AlchemicalEncoderScreen(menu, inv, title));
	}
}
