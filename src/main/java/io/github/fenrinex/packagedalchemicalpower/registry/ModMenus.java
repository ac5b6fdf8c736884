/*
 * Registers two menu types under the mod namespace, each made through IForgeMenuType from a
 * PositionalBlockEntityMenuFactory whose lambda turns a window id, player inventory and block
 * entity into the matching menu.
 */
package io.github.fenrinex.packagedalchemicalpower.registry;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;
import io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import thelm.packagedauto.menu.factory.PositionalBlockEntityMenuFactory;

public class ModMenus {
	public static final DeferredRegister<MenuType<?>> MENUS =
			DeferredRegister.create(Registries.f_256798_, "packaged_alchemical_power");

	/**
	 * One menu type serves all three table tiers and the AE2 variant, since each is a
	 * PackagedAlchemicalTableBlockEntity; any other block entity here fails the cast with
	 * ClassCastException.
	 */
	public static final RegistryObject<MenuType<PackagedAlchemicalTableMenu>> ALCHEMICAL_TABLE_CRAFTER =
			MENUS.register("alchemical_table_crafter",
					() -> IForgeMenuType.create(new PositionalBlockEntityMenuFactory<>(
							(windowId, inv, be) -> new PackagedAlchemicalTableMenu(windowId, inv, (PackagedAlchemicalTableBlockEntity) be))));
	/**
	 * The block entity passed in must be an AlchemicalEncoderBlockEntity, or the cast throws
	 * ClassCastException.
	 */
	public static final RegistryObject<MenuType<AlchemicalEncoderMenu>> ALCHEMICAL_ENCODER =
			MENUS.register("alchemical_encoder",
					() -> IForgeMenuType.create(new PositionalBlockEntityMenuFactory<>(
							(windowId, inv, be) -> new AlchemicalEncoderMenu(windowId, inv, (AlchemicalEncoderBlockEntity) be))));

	private ModMenus() {}
}
