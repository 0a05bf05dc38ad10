// The stand-in host: it loads the mod as Forge does and runs a server level with its players, and routes a player's actions as Minecraft does.
package standin;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
	public static Dist dist;
	public static Object mod;
	public static MinecraftServer server;
	public static ServerLevel level;
	public static ClientLevel clientLevel;
	/** What each vanilla creative tab was given, by tab. */
	public static final Map<ResourceKey<CreativeModeTab>, List<ItemStack>> tabs = new LinkedHashMap<>();
	private static final Map<UUID, CompoundTag> savedPlayers = new HashMap<>();

	/** Loads the mod once, on the client (which holds the integrated server) unless told otherwise. */
	public static void load() {
		load(Dist.CLIENT);
	}

	public static synchronized void load(Dist side) {
		if (dist != null)
			return;
		dist = side;
		bootstrapVanilla();
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		List<Class<?>> classes = modClasses();
		try {
			for (Class<?> c : classes)
				if (c.isAnnotationPresent(Mod.class))
					mod = c.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not construct the mod", e);
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			// The subscriber's modid is not checked here; Forge registers the class only for the
			// mod it names, its own mod when the modid is empty.
			if (sub != null && List.of(sub.value()).contains(side))
				(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		post(modBus, new FMLConstructModEvent());
		RegisterEvent.postAll(modBus);
		modBus.post(new EntityAttributeCreationEvent());
		modBus.post(new EntityAttributeModificationEvent());
		modBus.post(new RegisterCapabilitiesEvent());
		post(modBus, new FMLCommonSetupEvent());
		if (side == Dist.CLIENT) {
			post(modBus, new FMLClientSetupEvent());
			modBus.post(new RegisterKeyMappingsEvent());
			modBus.post(new EntityRenderersEvent.RegisterRenderers());
			// Only vanilla tabs get this event, once at load; Forge posts it for every tab, the
			// mod's own included, each time tab contents are rebuilt.
			for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.VANILLA) {
				BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
				modBus.post(event);
				tabs.put(tab, event.entries);
			}
		}
	}

	/**
	 * Listeners, then queued work, run in turn on this thread; Forge dispatches these to mods in
	 * parallel and runs queued work on the main thread.
	 */
	private static void post(IEventBus bus, Event event) {
		bus.post(event);
		if (event instanceof ParallelDispatchEvent p)
			p.work.forEach(Runnable::run);
	}

	/** The mod's own classes: those under the classpath folder that holds its META-INF/mods.toml. */
	private static List<Class<?>> modClasses() {
		List<Class<?>> classes = new ArrayList<>();
		try {
			URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
			Path root = new File(toml.toURI()).toPath().getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
					String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
					if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang") && !name.startsWith("standin."))
						classes.add(Class.forName(name, false, Host.class.getClassLoader()));
				}
			}
		} catch (IOException | URISyntaxException | ClassNotFoundException e) {
			throw new IllegalStateException("Could not scan the mod's classes", e);
		}
		return classes;
	}

	@SuppressWarnings("unchecked")
	private static void bootstrapVanilla() {
		// Only these few vanilla entries exist here; any other vanilla id looks up as null.
		ForgeRegistry<SoundEvent> sounds = (ForgeRegistry<SoundEvent>) ForgeRegistries.SOUND_EVENTS;
		for (String s : List.of("entity.player.levelup", "entity.experience_orb.pickup", "block.sculk.spread"))
			sounds.register(new ResourceLocation(s), new SoundEvent(new ResourceLocation(s)));
		ForgeRegistry<net.minecraft.world.level.block.Block> blocks = (ForgeRegistry<net.minecraft.world.level.block.Block>) ForgeRegistries.BLOCKS;
		blocks.register(new ResourceLocation("air"), Blocks.f_50016_);
		blocks.register(new ResourceLocation("f_50060_"), Blocks.f_50060_);
		blocks.register(new ResourceLocation("f_50268_"), Blocks.f_50268_);
		blocks.register(new ResourceLocation("f_220855_"), Blocks.f_220855_);
		blocks.register(new ResourceLocation("f_220857_"), Blocks.f_220857_);
		ForgeRegistry<net.minecraft.world.item.Item> items = (ForgeRegistry<net.minecraft.world.item.Item>) ForgeRegistries.ITEMS;
		items.register(new ResourceLocation("air"), Items.f_41852_);
		items.register(new ResourceLocation("f_42407_"), Items.f_42407_);
		items.register(new ResourceLocation("f_42686_"), Items.f_42686_);
		mob("player", EntityType.f_20532_, 20);
		mob("pig", EntityType.Builder.<PathfinderMob>m_20704_(PathfinderMob::new, MobCategory.CREATURE).m_20699_(0.9f, 0.9f).m_20712_("pig"), 10);
		mob("zombie", EntityType.Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6f, 1.95f).m_20712_("zombie"), 20);
		mob("bat", EntityType.Builder.<PathfinderMob>m_20704_(PathfinderMob::new, MobCategory.AMBIENT).m_20699_(0.5f, 0.9f).m_20712_("bat"), 6);
		mob("vex", EntityType.Builder.<Vex>m_20704_(Vex::new, MobCategory.MONSTER).m_20699_(0.4f, 0.8f).m_20712_("vex"), 14);
		mob("warden", EntityType.Builder.<Warden>m_20704_(Warden::new, MobCategory.MONSTER).m_20699_(0.9f, 2.9f).m_20712_("warden"), 500);
	}

	@SuppressWarnings("unchecked")
	private static void mob(String id, EntityType<?> type, double maxHealth) {
		((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(new ResourceLocation(id), type);
		DefaultAttributes.SUPPLIERS.put(type, Mob.m_21552_().m_22268_(Attributes.f_22276_, maxHealth).m_22265_());
	}

	/** Starts a server with one empty level; its commands are registered as the server starts. */
	public static ServerLevel startServer() {
		load();
		server = new MinecraftServer();
		level = server.level;
		clientLevel = dist == Dist.CLIENT ? new ClientLevel(level) : null;
		savedPlayers.clear();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
		return level;
	}

	/** A player joins: its saved data (from an earlier visit) is loaded, the client gets its player, the server adds it. */
	public static ServerPlayer join(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
		ServerPlayer player = new ServerPlayer(server, level, name, id);
		if (savedPlayers.containsKey(id))
			player.m_20258_(savedPlayers.get(id));
		clientPlayer(name, id);
		level.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	/** The client makes its own player anew, as it does on login and on respawn. */
	private static void clientPlayer(String name, UUID id) {
		if (clientLevel == null)
			return;
		if (Minecraft.m_91087_().f_91074_ != null)
			Minecraft.m_91087_().f_91074_.m_146870_();
		LocalPlayer local = new LocalPlayer(clientLevel, name, id);
		Minecraft.m_91087_().f_91074_ = local;
		clientLevel.m_7967_(local);
	}

	/** The player leaves; the server keeps what it saved of the player. */
	public static void leave(ServerPlayer player) {
		// No PlayerLoggedOutEvent is posted here, unlike Forge, and the client's player is left in
		// place.
		savedPlayers.put(player.m_20148_(), player.m_20240_(new CompoundTag()));
		player.m_146870_();
	}

	/** The player respawns as a new player, cloned from the old one as Forge does. */
	public static ServerPlayer respawn(ServerPlayer old) {
		old.m_146870_();
		ServerPlayer player = new ServerPlayer(server, level, old.m_5446_().getString(), old.m_20148_());
		// Every respawn counts as a death here, and only Clone listeners carry anything over;
		// Minecraft first copies vanilla data such as the ender chest from the old player.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
		clientPlayer(player.m_5446_().getString(), player.m_20148_());
		level.m_7967_(player);
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		return player;
	}

	public static ServerPlayer player(UUID id) {
		for (Player p : level.m_6907_())
			if (p.m_20148_().equals(id) && p instanceof ServerPlayer sp)
				return sp;
		return null;
	}

	/** Spawns an entity of that type id at the position. */
	@SuppressWarnings("unchecked")
	public static <T extends Entity> T spawn(String id, double x, double y, double z) {
		T entity = (T) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(id)).m_20615_(level);
		entity.m_7678_(x, y, z, 0, 0);
		level.m_7967_(entity);
		return entity;
	}

	/** Runs the server for that many ticks, with a client tick after each. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			level.tick();
			if (clientLevel != null)
				clientTick();
		}
	}

	/** The client's tick: ClientTickEvent, then the blocks near the player show their animations. */
	public static void clientTick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		// Every block animates each tick here; Minecraft animates randomly picked positions near
		// the player, so one block animates only now and then.
		for (Map.Entry<BlockPos, BlockState> e : new ArrayList<>(level.blocks().entrySet()))
			e.getValue().m_60734_().m_214162_(e.getValue(), clientLevel, e.getKey(), clientLevel.m_213780_());
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	/** Right-clicking an entity posts EntityInteract for each hand. */
	public static void rightClickEntity(Player player, Entity target) {
		// Both hands post even after one is canceled, and the entity's own interaction never runs;
		// Minecraft stops at the first hand that succeeds.
		for (InteractionHand hand : InteractionHand.values())
			MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
	}

	/** Using the item in hand on a block's face: Item.m_6225_. */
	public static InteractionResult useItemOn(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		ItemStack stack = player.m_21120_(hand);
		// Only the item's use on the block runs; Minecraft first posts RightClickBlock and lets
		// the block act.
		return stack.m_41720_().m_6225_(new UseOnContext(player, hand, new BlockHitResult(Vec3.m_82539_(pos), face, pos, false)));
	}

	/** Right-clicking a block: Block.m_6227_. */
	public static InteractionResult rightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
		BlockState state = player.m_9236_().m_8055_(pos);
		// No RightClickBlock event is posted, and the hit always lands on the top face.
		return state.m_60734_().m_6227_(state, player.m_9236_(), pos, player, hand, new BlockHitResult(Vec3.m_82539_(pos), Direction.UP, pos, false));
	}

	/** Using the item in hand in the air: Item.m_7203_. */
	public static InteractionResult useItem(Player player, InteractionHand hand) {
		return player.m_21120_(hand).m_41720_().m_7203_(player.m_9236_(), player, hand).m_19089_();
	}

	/** A typed command line from a source of that permission level; false when Brigadier refuses it. */
	public static boolean command(Entity source, int permission, String line) {
		try {
			server.commands.execute(line, new CommandSourceStack(source, level, permission));
			return true;
		} catch (CommandSyntaxException | RuntimeException e) {
			// Minecraft reports a command that fails as it runs, as it does one that is refused
			return false;
		}
	}
}
