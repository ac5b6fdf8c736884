/*
 * Declares a Forge config spec for the alchemical table crafters' energy buffer, per-tick draw,
 * per-tier craft cost, tool damage, ME power and output refresh interval. When the mod config
 * event for this spec fires, each value is copied into a matching public static field. Other code
 * reads those plain fields, which start with the same defaults as the spec, so they hold usable
 * values before the first load. The define calls run in static field order, so SPEC must stay
 * after all of them to include every value.
 */
package io.github.fenrinex.packagedalchemicalpower;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.ForgeConfigSpec.BooleanValue;
import net.minecraftforge.common.ForgeConfigSpec.Builder;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "packaged_alchemical_power", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
	private static final Builder BUILDER = new Builder();

	private static final IntValue ENERGY_CAPACITY = BUILDER
			.comment("How much FE an alchemical table crafter can buffer.")
			.defineInRange("energyCapacity", 100000, 0, Integer.MAX_VALUE);
	private static final IntValue ENERGY_USAGE = BUILDER
			.comment("How much FE an alchemical table crafter consumes per tick while crafting.")
			.defineInRange("energyUsage", 1000, 0, Integer.MAX_VALUE);
	private static final IntValue ENERGY_REQUIRED_TIER_1 = BUILDER
			.comment("Total FE one craft costs on the 3x3 crafter.")
			.defineInRange("energyRequiredTier1", 1000, 0, Integer.MAX_VALUE);
	private static final IntValue ENERGY_REQUIRED_TIER_2 = BUILDER
			.comment("Total FE one craft costs on the 5x5 crafter.")
			.defineInRange("energyRequiredTier2", 5000, 0, Integer.MAX_VALUE);
	private static final IntValue ENERGY_REQUIRED_TIER_3 = BUILDER
			.comment("Total FE one craft costs on the 13x13 crafter.")
			.defineInRange("energyRequiredTier3", 40000, 0, Integer.MAX_VALUE);
	private static final BooleanValue DAMAGE_TOOL = BUILDER
			.comment("Whether crafting damages the alchemy kit held in the tool slot.")
			.define("damageTool", false);
	private static final BooleanValue DRAW_ME_ENERGY = BUILDER
			.comment("Whether an alchemical table crafter connected to an ME network draws power from it.")
			.define("drawMEEnergy", true);
	/**
	 * The lower bound of 1 keeps the push interval from ever being zero ticks.
	 */
	private static final IntValue REFRESH_INTERVAL = BUILDER.comment(
			"How many ticks between attempts to push finished items into adjacent inventories.")
			.defineInRange("refreshInterval", 4, 1, 1200);

	public static final ForgeConfigSpec SPEC = BUILDER.build();

	public static int energyCapacity = 100000;
	public static int energyUsage = 1000;
	public static int energyRequiredTier1 = 1000;
	public static int energyRequiredTier2 = 5000;
	public static int energyRequiredTier3 = 40000;
	public static boolean damageTool = false;
	public static boolean drawMEEnergy = true;
	public static int refreshInterval = 4;

	private Config() {
	}

	/**
	 * Maps a tier to its craft cost: 1 gives energyRequiredTier1, 2 gives energyRequiredTier2, and
	 * any other value, including 0, 3, 4 or a negative number, falls through to
	 * energyRequiredTier3.
	 */
	public static int energyRequired(int tier) {
		return switch (tier) {
		case 1 -> energyRequiredTier1;
		case 2 -> energyRequiredTier2;
		default -> energyRequiredTier3;
		};
	}

	@SubscribeEvent
	static void onLoad(final ModConfigEvent event) {
		// The event is delivered for every config of this mod, so only the config built from SPEC
		// is copied into the fields.
		if( event.getConfig().getSpec() != SPEC ) {
			return;
		}
		energyCapacity = ENERGY_CAPACITY.get();
		energyUsage = ENERGY_USAGE.get();
		energyRequiredTier1 = ENERGY_REQUIRED_TIER_1.get();
		energyRequiredTier2 = ENERGY_REQUIRED_TIER_2.get();
		energyRequiredTier3 = ENERGY_REQUIRED_TIER_3.get();
		damageTool = DAMAGE_TOOL.get();
		drawMEEnergy = DRAW_ME_ENERGY.get();
		refreshInterval = REFRESH_INTERVAL.get();
	}
}
