// Stand-in for Forge's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public class ModConfigEvent extends Event {
	private final ModConfig config;

	public ModConfigEvent(ModConfig config) {
		this.config = config;
	}

	public ModConfig getConfig() {
		return config;
	}
}
