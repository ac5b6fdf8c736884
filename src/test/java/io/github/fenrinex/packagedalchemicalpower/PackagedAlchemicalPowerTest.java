/*
 * Checks the mod against the host that Example.start() builds once for all tests. Each placed
 * block gets its own x position, and the tests use the shared level, player and helpers. Energy
 * numbers below follow from the loaded config: 1000 FE spent per tick, a 100000 FE buffer, 1000 FE
 * for a tier 1 craft and 5000 FE for tier 2. Tests that change a Config flag set it back in
 * finally.
 */
package io.github.fenrinex.packagedalchemicalpower;

import static io.github.fenrinex.packagedalchemicalpower.example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.me.Grid;

import io.github.fenrinex.packagedalchemicalpower.block.entity.AlchemicalEncoderBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.client.screen.AlchemicalEncoderScreen;
import io.github.fenrinex.packagedalchemicalpower.example.Example;
import io.github.fenrinex.packagedalchemicalpower.integration.appeng.AEPackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;
import io.github.fenrinex.packagedalchemicalpower.network.PacketHandler;
import io.github.fenrinex.packagedalchemicalpower.network.SetEncoderRecipePacket;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeInfo;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeType;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlocks;
import io.github.fenrinex.packagedalchemicalpower.registry.ModItems;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.api.PackagedAutoApi;

class PackagedAlchemicalPowerTest {
	private static int nextX = 100;

	@BeforeAll
	static void startHost() {
		Example.start();
	}

	@SuppressWarnings("unchecked")
	private static <T> T place(Block block) {
		// The first block goes at x 110 and each later one 10 further along, so no test reuses
		// another's position or neighbours.
		BlockPos pos = new BlockPos(nextX += 10, 0, 0);
		level.m_46597_(pos, block.m_49966_());
		return (T) level.m_7702_(pos);
	}

	private static AbstractContainerScreen<?> openEncoder(AlchemicalEncoderBlockEntity encoder) {
		AbstractContainerScreen<?> screen = open(encoder.m_58899_(), ModMenus.ALCHEMICAL_ENCODER.get());
		// Puts a recipe holder in handler slot 170; result() reads menu slot 169, the slot right
		// after the 169 grid cells.
		encoder.getItemHandler().setStackInSlot(170, new ItemStack(HOLDER.get()));
		return screen;
	}

	private static ItemStack result(AbstractContainerScreen<?> screen) {
		return screen.m_6262_().m_38853_(169).m_7993_();
	}

	private static IPackageRecipeInfo info(ResourceLocation id) {
		AlchemicalTablePackageRecipeInfo info = new AlchemicalTablePackageRecipeInfo();
		// Builds the package from the recipe's centred 13x13 layout, as the encoder would see it.
		info.generateFromGrid(grid(id), 13, level);
		return info;
	}

	@Test
	void loadingRegistersTheModAndAppliesTheConfig() {
		// The tab lists the encoder and the three crafter tiers, one of each.
		assertEquals(List.of("1 packaged_alchemical_power:alchemical_encoder", "1 packaged_alchemical_power:alchemical_table_crafter_tier1",
				"1 packaged_alchemical_power:alchemical_table_crafter_tier2", "1 packaged_alchemical_power:alchemical_table_crafter_tier3"), tabItems());
		assertSame(ModItems.TIER3.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("packaged_alchemical_power", "alchemical_table_crafter_tier3")));
		assertNotNull(ModMenus.ALCHEMICAL_TABLE_CRAFTER.get());
		assertSame(AlchemicalTablePackageRecipeType.INSTANCE, PackagedAutoApi.instance().getRecipeType(AlchemicalTablePackageRecipeType.NAME));
		// a config load sets the fields to the spec's values
		Config.energyUsage = 0;
		Config.damageTool = true;
		ModLoadingContext.get().configs.forEach(config -> FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent(config)));
		assertEquals(1000, Config.energyUsage);
		assertFalse(Config.damageTool);
	}

	@Test
	void encoderGridPreviewsOnlyAMatchingRecipe() {
		AbstractContainerScreen<?> screen = openEncoder(place(ModBlocks.ALCHEMICAL_ENCODER.get()));
		layOut(screen, ELIXIR);
		assertEquals("1 example:nether_star", result(screen).toString());
		// One wrong cell clears the preview.
		screen.m_6262_().m_38853_(0).m_5852_(new ItemStack(STONE.get()));
		assertTrue(result(screen).m_41619_());
	}

	@Test
	void encoderSlotsSaveReplaceAppendLoadAndClear() {
		AlchemicalEncoderBlockEntity encoder = place(ModBlocks.ALCHEMICAL_ENCODER.get());
		AbstractContainerScreen<?> screen = openEncoder(encoder);
		layOut(screen, ELIXIR);
		// Saves the elixir to slot 0, then overwrites slot 0 with the iron heart and saves the
		// iron heart again to slot 1. Clearing empties the result and the iron heart's top-left
		// corner cell at row 4, column 4.
		press(screen, 0);
		press(screen, 20);
		layOut(screen, IRON_HEART);
		press(screen, 20);
		press(screen, 1);
		press(screen, 20);
		press(screen, 22);
		assertTrue(result(screen).m_41619_());
		assertTrue(screen.m_6262_().m_38853_(4 * 13 + 4).m_7993_().m_41619_());
		press(screen, 0);
		press(screen, 21);
		assertEquals("8 example:iron_ingot", result(screen).toString());
		screen.m_86600_();
		List<String> drawn = render(screen, 0, 0);
		// Both recipe slot buttons now show the iron heart, proving that slot 0 was replaced and
		// not kept as the elixir.
		assertEquals(List.of("8 example:iron_ingot", "8 example:iron_ingot"), drawn.subList(0, 2));
	}

	@Test
	void jeiTransferLaysTheRecipeOutOnTheServersGrid() {
		AbstractContainerScreen<?> screen = openEncoder(place(ModBlocks.ALCHEMICAL_ENCODER.get()));
		assertNull(jeiTransfer(AlchemicalTablePackageRecipeType.JEI_CATEGORY_5X5)
				.transferRecipe((AlchemicalEncoderMenu) screen.m_6262_(), recipe(IRON_HEART), null, player, false, true));
		assertEquals("8 example:iron_ingot", result(screen).toString());
		// The corner at pattern row 0, column 4 lands at grid row 4, column 8, and the centre
		// diamond lands at row 6, column 6.
		assertEquals("1 example:iron_ingot", screen.m_6262_().m_38853_(4 * 13 + 8).m_7993_().toString());
		assertEquals("1 example:diamond", screen.m_6262_().m_38853_(6 * 13 + 6).m_7993_().toString());
		// a sender with no encoder open changes nothing
		player.f_36096_ = null;
		// With no open menu, the packet handler finds no encoder, so the grid keeps the iron
		// heart.
		PacketHandler.INSTANCE.sendToServer(new SetEncoderRecipePacket(ELIXIR));
		assertEquals("8 example:iron_ingot", result(screen).toString());
	}

	@Test
	void jeiGhostDragSetsOneGridCell() {
		AbstractContainerScreen<?> screen = openEncoder(place(ModBlocks.ALCHEMICAL_ENCODER.get()));
		var targets = jeiGhost().getTargetsTyped((AlchemicalEncoderScreen) screen, () -> new ItemStack(GOLD.get(), 3), false);
		// One target per grid cell; the dragged stack of 3 sets a single item.
		assertEquals(169, targets.size());
		targets.get(5).accept(new ItemStack(GOLD.get(), 3));
		assertEquals("1 example:gold_ingot", screen.m_6262_().m_38853_(5).m_7993_().toString());
	}

	@Test
	void recipeTypeEncodesUpTo5x5AndRoundTripsThroughNbt() {
		AlchemicalTablePackageRecipeType type = AlchemicalTablePackageRecipeType.INSTANCE;
		List<ItemStack> input = new ArrayList<>(Collections.nCopies(81, ItemStack.f_41583_));
		// In the 9x9 input, index 20 is row 2, column 2 and index 60 is row 6, column 6: opposite
		// corners of the central 5x5.
		input.set(20, new ItemStack(IRON.get(), 4));
		input.set(60, new ItemStack(DIAMOND.get()));
		IPackageRecipeInfo info = type.getNewRecipeInfo();
		info.generateFromStacks(input, List.of(), level);
		assertEquals("[8 example:iron_ingot]", info.getOutputs().toString());
		assertEquals(info.getInputs(), info.getPatterns().get(0).getInputs());
		CompoundTag nbt = new CompoundTag();
		info.save(nbt);
		IPackageRecipeInfo loaded = type.getNewRecipeInfo();
		loaded.load(nbt);
		assertEquals(info, loaded);
		assertEquals(info.hashCode(), loaded.hashCode());
		// stacks outside the central 5x5 are not read; a recipe larger than 5x5 is not encoded
		input.set(0, new ItemStack(STONE.get()));
		info.generateFromStacks(input, List.of(), level);
		assertEquals("[8 example:iron_ingot]", info.getOutputs().toString());
		// With only a 13-stone stack left, the inputs match no recipe and the info becomes
		// invalid.
		input.set(20, new ItemStack(STONE.get(), 13));
		input.set(60, ItemStack.f_41583_);
		info.generateFromStacks(input, List.of(), level);
		assertFalse(info.isValid());

		assertEquals("4 example:iron_ingot", type.getRecipeTransferMap(() -> recipe(IRON_HEART)).get(20).toString());
		assertTrue(type.getRecipeTransferMap(() -> recipe(STAR_ROW)).isEmpty());
		assertEquals("Alchemical Table", type.getDisplayName().getString());
		assertEquals("Alchemical", type.getShortDisplayName().getString());
		assertEquals("1 alchemical_power:alchemy_table", type.getRepresentation().toString());
		assertSame(AlchemicalTablePackageRecipeType.COLOR, type.getSlotColor(81));
		assertSame(AlchemicalTablePackageRecipeType.COLOR_DISABLED, type.getSlotColor(0));
	}

	@Test
	void crafterCraftsAPackagePushesItToANeighbourAndWearsTheKit() {
		PackagedAlchemicalTableBlockEntity crafter = place(ModBlocks.TIER1.get());
		// The chest sits above the crafter, so ejectOutput reaches it through the UP direction.
		Chest chest = new Chest(crafter.m_58899_().m_121945_(Direction.UP));
		level.m_151523_(chest);
		crafter.getItemHandler().insertItem(crafter.getEnergySlot(), charged(3000), false);
		crafter.getItemHandler().insertItem(crafter.getToolSlot(), new ItemStack(KIT.get()), false);
		IPackageRecipeInfo elixir = info(ELIXIR);
		Config.damageTool = true;
		try {
			assertTrue(crafter.acceptPackage(elixir, elixir.getInputs(), Direction.DOWN));
			// Refused while the first job is still running.
			assertFalse(crafter.acceptPackage(elixir, elixir.getInputs(), Direction.DOWN));
			for(int tick = 0; tick < 8; ++tick) {
				level.tick();
			}
			assertEquals("1 example:nether_star", chest.items.getStackInSlot(0).toString());
			// The battery's 3000 FE all moved into the buffer, and the tier 1 craft spent 1000 of
			// it.
			assertEquals(2000, crafter.getEnergyStorage().getEnergyStored());
			assertTrue(crafter.getItemHandler().getStackInSlot(4).m_41619_());
			assertEquals(1, crafter.getItemHandler().getStackInSlot(crafter.getToolSlot()).m_41773_());
			// The second craft finishes in a single tick because 1000 FE covers the whole tier 1
			// cost; it raises the damage to 2 and breaks the kit.
			assertTrue(crafter.acceptPackage(elixir, elixir.getInputs(), Direction.DOWN));
			level.tick();
			assertTrue(crafter.getItemHandler().getStackInSlot(crafter.getToolSlot()).m_41619_());
		} finally {
			Config.damageTool = false;
		}
	}

	@Test
	void crafterRefusesTooLargeRecipesAndMissingKits() {
		PackagedAlchemicalTableBlockEntity crafter = place(ModBlocks.TIER1.get());
		IPackageRecipeInfo ironHeart = info(IRON_HEART);
		IPackageRecipeInfo elixir = info(ELIXIR);
		// The iron heart is refused as too large for tier 1, and the elixir because the tool slot
		// holds no kit.
		assertFalse(crafter.acceptPackage(ironHeart, ironHeart.getInputs(), Direction.DOWN));
		assertFalse(crafter.acceptPackage(elixir, elixir.getInputs(), Direction.DOWN));
		assertFalse(crafter.isBusy());
	}

	@Test
	void crafterChargesFromItsEnergySlotAndExposesOnlyItsOutput() {
		PackagedAlchemicalTableBlockEntity crafter = place(ModBlocks.TIER2.get());
		crafter.getItemHandler().insertItem(crafter.getEnergySlot(), charged(150000), false);
		level.tick();
		// The buffer fills to its 100000 FE capacity and the rest stays in the battery.
		assertEquals(100000, crafter.getEnergyStorage().getEnergyStored());
		assertEquals(50000, crafter.getItemHandler().getStackInSlot(crafter.getEnergySlot()).m_41783_().m_128451_("Energy"));
		IItemHandler automation = crafter.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
		// Automation sees only the output slot: extraction works, and an inserted stack comes back
		// whole.
		assertEquals(1, automation.getSlots());
		crafter.getItemHandler().setStackInSlot(crafter.getOutputSlot(), new ItemStack(STAR.get()));
		assertEquals("1 example:nether_star", automation.extractItem(0, 1, false).toString());
		assertEquals("1 example:stone", automation.insertItem(0, new ItemStack(STONE.get()), false).toString());
	}

	@Test
	void meCrafterDrawsPowerOnlyWhileDrawMEEnergyIsSet() {
		AEPackagedAlchemicalTableBlockEntity crafter = place(ModBlocks.TIER2.get());
		Grid grid = new Grid();
		grid.storedPower = 10000;
		grid.connect(crafter.getGridNode(null));
		try {
			Config.drawMEEnergy = false;
			level.tick();
			// With drawing off, the connected grid supplies nothing.
			assertEquals(0, crafter.getEnergyStorage().getEnergyStored());
			Config.drawMEEnergy = true;
			IPackageRecipeInfo ironHeart = info(IRON_HEART);
			// The 5000 FE job is paid for entirely by grid power, at 1000 FE per tick.
			assertTrue(crafter.acceptPackage(ironHeart, ironHeart.getInputs(), Direction.DOWN));
			for(int tick = 0; tick < 6; ++tick) {
				level.tick();
			}
		} finally {
			Config.drawMEEnergy = true;
		}
		assertEquals("8 example:iron_ingot", crafter.getItemHandler().getStackInSlot(crafter.getOutputSlot()).toString());
		assertTrue(grid.storedPower < 10000);
	}

	@Test
	void screensOpenAndDrawForEveryTier() {
		AbstractContainerScreen<?> encoder = openEncoder(place(ModBlocks.ALCHEMICAL_ENCODER.get()));
		// The encoder screen has 23 renderables.
		assertEquals(23, encoder.f_169369_.size());
		assertEquals(List.of("Alchemical Encoder", "container.inventory"), render(encoder, 0, 0));
		for(Block block : List.of(ModBlocks.TIER1.get(), ModBlocks.TIER2.get(), ModBlocks.TIER3.get())) {
			PackagedAlchemicalTableBlockEntity crafter = place(block);
			AbstractContainerScreen<?> screen = open(crafter.m_58899_(), ModMenus.ALCHEMICAL_TABLE_CRAFTER.get());
			var layout = ((io.github.fenrinex.packagedalchemicalpower.menu.PackagedAlchemicalTableMenu) screen.m_6262_()).layout;
			List<String> drawn = render(screen, screen.getGuiLeft() + layout.energyBarX() + 1, screen.getGuiTop() + layout.energyBarY() + 1);
			// With the mouse on the energy bar, the last drawn string is the buffer tooltip; every
			// tier has the same capacity.
			assertEquals("0 / 100000 FE", drawn.get(drawn.size() - 1));
		}
	}

	@Test
	void breakingTheEncoderDropsOnlyRealItems() {
		AlchemicalEncoderBlockEntity encoder = place(ModBlocks.ALCHEMICAL_ENCODER.get());
		layOut(openEncoder(encoder), ELIXIR);
		level.dropped.clear();
		level.m_7471_(encoder.m_58899_(), false);
		// Only the holder drops; the laid-out grid cells are not real items.
		assertEquals("[1 example:recipe_holder]", level.dropped.toString());
	}

	@Test
	void encoderAndCrafterStateSurviveSaveAndLoad() {
		AlchemicalEncoderBlockEntity encoder = place(ModBlocks.ALCHEMICAL_ENCODER.get());
		encoder.setSelectedSlot(7);
		AlchemicalEncoderBlockEntity reloadedEncoder = place(ModBlocks.ALCHEMICAL_ENCODER.get());
		// Copies the saved NBT into a second encoder, so its state comes only from the save.
		reloadedEncoder.m_142466_(encoder.m_187482_());
		assertEquals(7, reloadedEncoder.selectedSlot);

		PackagedAlchemicalTableBlockEntity crafter = place(ModBlocks.TIER2.get());
		crafter.getItemHandler().insertItem(crafter.getEnergySlot(), charged(5000), false);
		IPackageRecipeInfo ironHeart = info(IRON_HEART);
		crafter.acceptPackage(ironHeart, ironHeart.getInputs(), Direction.DOWN);
		level.tick();
		level.tick();
		PackagedAlchemicalTableBlockEntity reloaded = place(ModBlocks.TIER2.get());
		reloaded.m_142466_(crafter.m_187482_());
		// Two ticks spent 2000 of the 5000 FE, and the reloaded entity continues from the 3000
		// still owed.
		assertEquals(3000, reloaded.remainingProgress);
		// Three more ticks at 1000 FE each finish the job on the reloaded entity.
		for(int tick = 0; tick < 3; ++tick) {
			level.tick();
		}
		assertEquals("8 example:iron_ingot", reloaded.getItemHandler().getStackInSlot(reloaded.getOutputSlot()).toString());
	}
}
