/*
 * Registers one creative tab under the mod namespace with a translated title, the tier 1 table
 * item as its icon and the mod's four items as its contents.
 */
package io.github.fenrinex.packagedalchemicalpower.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
	public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
			DeferredRegister.create(Registries.f_279569_, "packaged_alchemical_power");

	public static final RegistryObject<CreativeModeTab> TAB =
			CREATIVE_MODE_TABS.register("tab",
					() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("itemGroup.packaged_alchemical_power"))
					.m_257737_(() -> new ItemStack(ModItems.TIER1.get()))
					.m_257501_((parameters, output) -> {
						// Entries appear in call order, encoder first and then tiers 1 to 3;
						// ModItems entries are read only when these lambdas run, not when the
						// class loads.
						output.m_246326_(ModItems.ALCHEMICAL_ENCODER.get());
						output.m_246326_(ModItems.TIER1.get());
						output.m_246326_(ModItems.TIER2.get());
						output.m_246326_(ModItems.TIER3.get());
					})
					.m_257652_());

	private ModCreativeTabs() {}
}
