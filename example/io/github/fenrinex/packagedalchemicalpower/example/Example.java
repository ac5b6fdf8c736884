/*
 * Builds a whole game host in memory and then walks the mod through a play session. start() must
 * run first. It constructs the mod and hooks its registers and alchemical_power's registers to the
 * mod bus. It posts the registration, config and client setup events, fills JEI's handler maps,
 * tags the kit and installs three table recipes, and only then creates the shared level and
 * player. main() drives the encoder screen, the JEI transfer and drag handlers, PackagedAuto's
 * recipe info, a powered crafter with a battery and a neighbouring chest, and an ME crafter fed
 * from a grid, printing each result. The static helpers and the level, player and JEI fields are
 * shared with the tests, which also call start().
 */
package io.github.fenrinex.packagedalchemicalpower.example;

import appeng.me.Grid;

import io.github.fenrinex.packagedalchemicalpower.Config;
import io.github.fenrinex.packagedalchemicalpower.PackagedAlchemicalPower;
import io.github.fenrinex.packagedalchemicalpower.block.entity.PackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.client.ClientSetup;
import io.github.fenrinex.packagedalchemicalpower.client.screen.AlchemicalEncoderScreen;
import io.github.fenrinex.packagedalchemicalpower.integration.appeng.AEPackagedAlchemicalTableBlockEntity;
import io.github.fenrinex.packagedalchemicalpower.integration.jei.PackagedAlchemicalPowerJEIPlugin;
import io.github.fenrinex.packagedalchemicalpower.inventory.AlchemicalEncoderItemHandler;
import io.github.fenrinex.packagedalchemicalpower.menu.AlchemicalEncoderMenu;
import io.github.fenrinex.packagedalchemicalpower.recipe.AlchemicalTablePackageRecipeType;
import io.github.fenrinex.packagedalchemicalpower.registry.ModBlocks;
import io.github.fenrinex.packagedalchemicalpower.registry.ModCreativeTabs;
import io.github.fenrinex.packagedalchemicalpower.registry.ModMenus;
import io.github.fenrinex.packagedalchemicalpower.util.AlchemicalRecipeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.nogami_rion.alchemical_power.init.blocklist;
import jp.nogami_rion.alchemical_power.recipe.AlchemicalPowerTablesRecipe;
import jp.nogami_rion.alchemical_power.recipe.ModRecipes;

import mezz.jei.api.gui.handlers.IGhostIngredientHandler;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.PluginRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.ServerLifecycleHooks;

import thelm.packagedauto.api.IPackageRecipeInfo;
import thelm.packagedauto.block.entity.BaseBlockEntity;
import thelm.packagedauto.item.RecipeHolderItem;

/**
 * The start: does Forge's part (constructs the mod, posts registration, config load and client setup),
 * then acts as the game, the player, JEI and PackagedAuto would, printing what each step returned.
 */
public final class Example {
	/**
	 * Register for the items used below, in the example namespace; start() hooks it to the mod bus
	 * together with the other registers.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, "example");
	public static final RegistryObject<Item> STONE = item("stone");
	public static final RegistryObject<Item> GOLD = item("gold_ingot");
	public static final RegistryObject<Item> IRON = item("iron_ingot");
	public static final RegistryObject<Item> DIAMOND = item("diamond");
	public static final RegistryObject<Item> STAR = item("nether_star");
	/**
	 * The battery keeps its FE in NBT under Energy, which charged() fills.
	 */
	public static final RegistryObject<Item> BATTERY = ITEMS.register("battery", () -> new Battery());
	public static final RegistryObject<Item> HOLDER = ITEMS.register("recipe_holder", RecipeHolderItem::new);
	/**
	 * Registered in alchemical_power's own item register with a maximum damage of 2. With tool
	 * wear on, the kit survives one craft and breaks on the second, as the crafter test shows.
	 */
	public static final RegistryObject<Item> KIT = blocklist.ITEMS.register("alchemy_kit", () -> new Item(new Item.Properties().m_41503_(2)));
	/**
	 * Ids of the three table recipes installed by start(): a 3x3 pattern that needs the kit, a 5x5
	 * pattern, and a single row spanning all 13 columns.
	 */
	public static final ResourceLocation ELIXIR = new ResourceLocation("example", "elixir");
	public static final ResourceLocation IRON_HEART = new ResourceLocation("example", "iron_heart");
	public static final ResourceLocation STAR_ROW = new ResourceLocation("example", "star_row");

	/**
	 * Set near the end of start(), so a non-null level marks the host as started; every helper
	 * below reads it.
	 */
	public static Level level;
	public static ServerPlayer player;
	/**
	 * JEI registration that the mod's plugin fills; jeiTransfer and jeiGhost read its handler
	 * maps.
	 */
	public static final PluginRegistration JEI = new PluginRegistration();

	private Example() {
	}

	/**
	 * Each plain item gets default properties. Registration only records the supplier, so get()
	 * works only after start() posts the item RegisterEvent.
	 */
	private static RegistryObject<Item> item(String name) {
		return ITEMS.register(name, () -> new Item(new Item.Properties()));
	}

	/** Starts the host once: the mod with AE2 and JEI present, the game's items, tag and recipes, a level and a player. */
	public static synchronized void start() {
		// Repeat calls, such as one from each test class, return here. Because start() is
		// synchronized, two callers cannot both pass this check at once.
		if(level != null) {
			return;
		}
		// Marks AE2 as loaded before the mod is constructed; main and the tests then cast the tier
		// 2 block's entity to AEPackagedAlchemicalTableBlockEntity.
		ModList.get().addLoaded("ae2");
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		// The mod's constructor attaches its own deferred registers and config to the bus, so it
		// has to run before the events below are posted.
		new PackagedAlchemicalPower();
		bus.register(Config.class);
		bus.register(ClientSetup.class);
		for(DeferredRegister<?> register : List.of(blocklist.BLOCKS, blocklist.ITEMS, ModRecipes.RECIPE_TYPES, ITEMS)) {
			register.register(bus);
		}
		// Posts one RegisterEvent per registry key. Only the item key gets the built-in item
		// registry, so the items end up where the kit can later be bound to its tag; every other
		// key gets a new empty registry.
		for(var key : List.of(Registries.f_256747_, Registries.f_256913_, Registries.f_256922_, Registries.f_256798_, Registries.f_279569_, Registries.f_256954_)) {
			bus.post(new RegisterEvent(key, key == Registries.f_256913_ ? BuiltInRegistries.f_257033_ : new Registry<>()));
		}
		// Posts a load event for each registered config, which sets Config's fields from the spec;
		// the crafter's energy figures depend on this.
		ModLoadingContext.get().configs.forEach(config -> bus.post(new ModConfigEvent(config)));
		bus.post(new FMLClientSetupEvent());
		// Two plugin instances fill JEI's transfer and ghost handler maps.
		new PackagedAlchemicalPowerJEIPlugin().registerRecipeTransferHandlers(JEI);
		new PackagedAlchemicalPowerJEIPlugin().registerGuiHandlers(JEI);

		// Binds the kit to the mod's alchemy kit tag, so isValidTool and the elixir's tag-based
		// tool ingredient both accept it.
		BuiltInRegistries.f_257033_.bindTag(AlchemicalRecipeHelper.ALCHEMY_KIT, KIT.get());
		// e is the empty ingredient, which marks an unused cell in each pattern.
		Ingredient g = Ingredient.m_43929_(GOLD.get()), d = Ingredient.m_43929_(DIAMOND.get()), i = Ingredient.m_43929_(IRON.get()), e = Ingredient.f_43901_;
		// A full 13x13 pattern of 169 empty cells. Index 6 * 13 + col fills the whole middle row
		// with stone, so this recipe has size 13 and is too large for 5x5 encoding, as the
		// getRecipeTransferMap test shows.
		NonNullList<Ingredient> starRow = NonNullList.m_122780_(169, e);
		for(int col = 0; col < 13; ++col) {
			starRow.set(6 * 13 + col, Ingredient.m_43929_(STONE.get()));
		}
		// The server is announced to Forge before its recipe manager is filled. The level is then
		// built over that same recipe manager, so recipe(id) finds all three recipes.
		MinecraftServer server = new MinecraftServer();
		ServerLifecycleHooks.handleServerAboutToStart(server);
		// Elixir: gold and diamond alternate over a 3x3 pattern, the kit tag is the tool, and the
		// result is one nether star. Iron heart: iron in the four corners of a 5x5 pattern
		// (indices 0, 4, 20 and 24), a diamond at the centre (12), no tool, and eight iron as the
		// result. Star row: the 13-wide row built above, giving four stars.
		server.m_129894_().m_44024_(List.of(
				recipe(ELIXIR, 3, List.of(g, d, g, d, g, d, g, d, g), Ingredient.m_204132_(AlchemicalRecipeHelper.ALCHEMY_KIT), new ItemStack(STAR.get())),
				recipe(IRON_HEART, 5, List.of(i, e, e, e, i, e, e, e, e, e, e, e, d, e, e, e, e, e, e, e, i, e, e, e, i), null, new ItemStack(IRON.get(), 8)),
				recipe(STAR_ROW, 13, starRow, null, new ItemStack(STAR.get(), 4))));
		level = new Level(server.m_129894_(), false);
		player = new ServerPlayer(level);
		// Sets the client's current player to the same object, so client-side screens and JEI
		// handlers reach it.
		Minecraft.m_91087_().f_91074_ = player;
	}

	/**
	 * Copies the cells into a fresh NonNullList; the three calls pass size * size cells, that is
	 * 9, 25 and 169.
	 */
	private static AlchemicalPowerTablesRecipe recipe(ResourceLocation id, int size, List<Ingredient> cells, Ingredient tool, ItemStack result) {
		NonNullList<Ingredient> pattern = NonNullList.m_122779_();
		pattern.addAll(cells);
		return new AlchemicalPowerTablesRecipe(id, size, pattern, tool, result);
	}

	public static AlchemicalPowerTablesRecipe recipe(ResourceLocation id) {
		// Reads from the level's recipe manager, so start() must have run first; an unknown id
		// throws at orElseThrow.
		return (AlchemicalPowerTablesRecipe) level.m_7465_().m_44043_(id).orElseThrow();
	}

	// the recipe's items laid out on the 13x13 grid, as a player places them
	public static List<ItemStack> grid(ResourceLocation id) {
		// The recipe is looked up twice, once for its pattern and once for its inputs. The layout
		// is centred: a 5x5 pattern lands with its top-left corner at row 4, column 4 of the 13x13
		// grid.
		return AlchemicalRecipeHelper.layOutOnGrid(recipe(id), AlchemicalEncoderItemHandler.GRID_SIZE, AlchemicalRecipeHelper.representativeInputs(recipe(id)));
	}

	// sets each cell of the encoder's grid slots, as a player does by clicking
	public static void layOut(AbstractContainerScreen<?> screen, ResourceLocation id) {
		List<ItemStack> grid = grid(id);
		// Every cell is set, empty ones included, so any earlier layout is fully replaced.
		for(int cell = 0; cell < AlchemicalEncoderItemHandler.GRID_SLOTS; ++cell) {
			screen.m_6262_().m_38853_(cell).m_5852_(grid.get(cell));
		}
	}

	/** Opens the block entity's menu as the server does, and its screen as the client does. */
	public static <M extends AbstractContainerMenu> AbstractContainerScreen<?> open(BlockPos pos, MenuType<M> type) {
		// Server side: the block entity creates the menu with window id 1, and it becomes the
		// player's open menu, which the encoder packet handler and main's cast both read.
		player.f_36096_ = ((BaseBlockEntity) level.m_7702_(pos)).m_7208_(1, player.m_150109_(), player);
		// Client side: a second menu of the same type is built from a buffer that carries only the
		// block position.
		M menu = type.create(1, player.m_150109_(), new FriendlyByteBuf().m_130064_(pos));
		// MenuScreens supplies the screen factory for this menu type; orElseThrow fails if none is
		// registered.
		AbstractContainerScreen<?> screen = MenuScreens.getScreenFactory(type, Minecraft.m_91087_(), 1, null).orElseThrow()
				.m_96214_(menu, player.m_150109_(), null);
		// Initialising at 800x600 creates the widgets that press() picks by position.
		screen.m_6575_(Minecraft.m_91087_(), 800, 600);
		return screen;
	}

	public static List<String> render(AbstractContainerScreen<?> screen, int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		// Draws with a partial tick of 0 and returns the strings this GuiGraphics recorded, which
		// the prints and tests compare.
		screen.m_88315_(graphics, mouseX, mouseY, 0);
		return graphics.drawn;
	}

	public static void press(AbstractContainerScreen<?> screen, int widget) {
		((AbstractButton) screen.f_169369_.get(widget)).m_5691_();
	}

	public static ItemStack charged(int energy) {
		ItemStack battery = new ItemStack(BATTERY.get());
		// Battery reads this Energy value into its storage when the stack's capability is created.
		battery.m_41784_().m_128405_("Energy", energy);
		return battery;
	}

	private static void print(String step, Object result) {
		System.out.println(step + ": " + result);
	}

	public static void main(String[] args) {
		start();
		print("Creative tab", tabItems());
		BlockPos encoderPos = new BlockPos(0, 0, 0);
		level.m_46597_(encoderPos, ModBlocks.ALCHEMICAL_ENCODER.get().m_49966_());
		AbstractContainerScreen<?> screen = open(encoderPos, ModMenus.ALCHEMICAL_ENCODER.get());
		// This is the server-side menu set by open(), not the screen's client copy; the result
		// slot is read from it.
		AlchemicalEncoderMenu menu = (AlchemicalEncoderMenu) player.f_36096_;
		layOut(screen, ELIXIR);
		print("Grid laid out as the elixir, result slot", menu.m_38853_(AlchemicalEncoderItemHandler.RESULT_SLOT).m_7993_());
		menu.m_38853_(AlchemicalEncoderItemHandler.HOLDER_SLOT).m_5852_(new ItemStack(HOLDER.get()));
		// Widget 0 selects recipe slot 0, and widget 20 saves the grid into it while a recipe
		// holder sits in the holder slot.
		press(screen, 0);
		press(screen, 20);
		screen.m_86600_();
		print("Saved into recipe slot 0; slot buttons draw", render(screen, 0, 0));
		press(screen, 22);
		print("Clear, result slot", menu.m_38853_(AlchemicalEncoderItemHandler.RESULT_SLOT).m_7993_());
		press(screen, 21);
		print("Load slot 0, result slot", menu.m_38853_(AlchemicalEncoderItemHandler.RESULT_SLOT).m_7993_());
		// The handler is looked up by the 5x5 category. Calling transferRecipe with doTransfer set
		// lays the iron heart out on the grid, and the test asserts it returns null.
		IRecipeTransferHandler<AlchemicalEncoderMenu, AlchemicalPowerTablesRecipe> transfer = jeiTransfer(AlchemicalTablePackageRecipeType.JEI_CATEGORY_5X5);
		print("JEI + on the iron heart returned", transfer.transferRecipe(menu, recipe(IRON_HEART), null, player, false, true));
		print("Grid result after the JEI transfer", menu.m_38853_(AlchemicalEncoderItemHandler.RESULT_SLOT).m_7993_());
		IGhostIngredientHandler<AlchemicalEncoderScreen> ghost = jeiGhost();
		// The first target is grid cell 0. The drag test shows the dropped stack is set as a
		// single item, so cell 0 holds 1 stone, not 5.
		ghost.getTargetsTyped((AlchemicalEncoderScreen) screen, () -> new ItemStack(STONE.get(), 5), false).get(0).accept(new ItemStack(STONE.get(), 5));
		print("JEI drag of 5 stone onto cell 0", menu.m_38853_(0).m_7993_());

		// PackagedAuto's encoder passes 81 slots, a 9x9 grid. Indices 30 and 31 are row 3, columns
		// 3 and 4, inside the central 5x5 that the recipe type reads, and hold the elixir's five
		// gold and four diamonds.
		List<ItemStack> encoderInput = new ArrayList<>(Collections.nCopies(81, ItemStack.f_41583_));
		encoderInput.set(30, new ItemStack(GOLD.get(), 5));
		encoderInput.set(31, new ItemStack(DIAMOND.get(), 4));
		IPackageRecipeInfo info = AlchemicalTablePackageRecipeType.INSTANCE.getNewRecipeInfo();
		info.generateFromStacks(encoderInput, List.of(), level);
		print("PackagedAuto encoder generates", info.getOutputs() + " from " + info.getInputs() + " in " + info.getPatterns().size() + " pattern(s)");

		BlockPos crafterPos = new BlockPos(2, 0, 0);
		level.m_46597_(crafterPos, ModBlocks.TIER1.get().m_49966_());
		// The chest east of the crafter gives ejectOutput a neighbour with an item handler.
		Chest chest = new Chest(crafterPos.m_121945_(Direction.EAST));
		level.m_151523_(chest);
		PackagedAlchemicalTableBlockEntity crafter = (PackagedAlchemicalTableBlockEntity) level.m_7702_(crafterPos);
		// A 50000 FE battery goes in the energy slot and the kit in the tool slot; without the
		// kit, acceptPackage refuses the elixir.
		crafter.getItemHandler().insertItem(crafter.getEnergySlot(), charged(50000), false);
		crafter.getItemHandler().insertItem(crafter.getToolSlot(), new ItemStack(KIT.get()), false);
		print("Crafter accepts the elixir package", crafter.acceptPackage(info, info.getInputs(), Direction.UP));
		// Stops on the first tick the chest has received the star, or after 8 ticks.
		for(int tick = 0; tick < 8 && chest.items.getStackInSlot(0).m_41619_(); ++tick) {
			level.tick();
		}
		print("Crafter pushed its output to the chest", chest.items.getStackInSlot(0) + ", buffer " + crafter.getEnergyStorage().getEnergyStored() + " FE");
		print("Crafter screen draws, pointing at the energy bar", render(open(crafterPos, ModMenus.ALCHEMICAL_TABLE_CRAFTER.get()), 370, 290));

		BlockPos mePos = new BlockPos(0, 5, 0);
		level.m_46597_(mePos, ModBlocks.TIER2.get().m_49966_());
		AEPackagedAlchemicalTableBlockEntity meCrafter = (AEPackagedAlchemicalTableBlockEntity) level.m_7702_(mePos);
		Grid grid = new Grid();
		// The grid holds 1000 AE. The crafter's tick asks for half its free FE space in AE, so it
		// gets at most these 1000 AE, which is at most 2000 FE.
		grid.storedPower = 1000;
		grid.connect(meCrafter.getGridNode(null));
		level.tick();
		print("ME crafter drew from its grid", meCrafter.getEnergyStorage().getEnergyStored() + " FE; grid left " + grid.storedPower + " AE");

		// Removing the encoder drops its real items; the break test shows the laid-out grid cells
		// are not among them.
		level.m_7471_(encoderPos, false);
		print("Broken encoder dropped", level.dropped);
	}

	/**
	 * Builds the tab's contents with default display parameters and returns each display item as a
	 * count-and-id string.
	 */
	public static List<String> tabItems() {
		CreativeModeTab tab = ModCreativeTabs.TAB.get();
		tab.m_269498_(new CreativeModeTab.ItemDisplayParameters());
		return tab.m_261235_().stream().map(ItemStack::toString).toList();
	}

	@SuppressWarnings("unchecked")
	public static IRecipeTransferHandler<AlchemicalEncoderMenu, AlchemicalPowerTablesRecipe> jeiTransfer(ResourceLocation category) {
		// JEI keys transfer handlers by recipe type, which is rebuilt here from the category's
		// namespace and path together with the table recipe class.
		return (IRecipeTransferHandler<AlchemicalEncoderMenu, AlchemicalPowerTablesRecipe>) JEI.transferHandlers
				.get(RecipeType.create(category.m_135827_(), category.m_135815_(), AlchemicalPowerTablesRecipe.class));
	}

	@SuppressWarnings("unchecked")
	public static IGhostIngredientHandler<AlchemicalEncoderScreen> jeiGhost() {
		// Ghost handlers are keyed by screen class.
		return (IGhostIngredientHandler<AlchemicalEncoderScreen>) JEI.ghostHandlers.get(AlchemicalEncoderScreen.class);
	}

	/** A battery whose FE is kept in its NBT. */
	public static class Battery extends Item {
		Battery() {
			super(new Item.Properties().m_41487_(1));
		}

		@Override
		public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
			// Capacity is 1,000,000 FE. The initializer runs after the superclass constructor and
			// replaces the stored energy with the NBT value, which is 0 when the tag is missing.
			EnergyStorage energy = new EnergyStorage(1000000) {
				{
					energy = stack.m_41784_().m_128451_("Energy");
				}

				@Override
				public int extractEnergy(int maxExtract, boolean simulate) {
					int extracted = super.extractEnergy(maxExtract, simulate);
					// Writes the current total back after every extraction, so the crafter test
					// sees 50000 left in the battery after the crafter draws 100000.
					stack.m_41784_().m_128405_("Energy", this.energy);
					return extracted;
				}
			};
			return new ICapabilityProvider() {
				@Override
				public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
					// Offers only the energy capability, on every side, and every call hands out
					// the same storage.
					return capability == ForgeCapabilities.ENERGY ? LazyOptional.of(() -> energy).cast() : LazyOptional.empty();
				}
			};
		}
	}

	/** A neighbouring inventory. */
	public static class Chest extends BlockEntity {
		/**
		 * 27 slots, offered on every side; ejectOutput fills them starting from slot 0.
		 */
		public final ItemStackHandler items = new ItemStackHandler(27);

		public Chest(BlockPos pos) {
			// Needs no block entity type or block state; callers add it to the level by its
			// position after construction.
			super(null, pos, null);
		}

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
			return capability == ForgeCapabilities.ITEM_HANDLER ? LazyOptional.of(() -> items).cast() : LazyOptional.empty();
		}
	}
}
