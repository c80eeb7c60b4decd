/* Stand-in for Forge's mod loader and the game's launchers: loads the mod and its ctb_ammo companion as Forge does, runs a dedicated server or a
 * client with its integrated server and local player in one process, ticks them 20 times a second and reads console lines. */
package net.minecraftforge.fml.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import ctb.handlers.api.KitAPI;
import kitstore.KitStore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Session;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Start
{
	public static final String MOD_CLASS = "ctb.CTB";
	/** The companion mods installed beside it; they need the mod, so Forge loads them after it. */
	public static final String[] COMPANION_CLASSES = {"ctb_ammo.CTBAmmo"};

	public final Side side;
	public final File runDir;
	public final String playerName;
	/** Further players (several --player NAMEs) that log in after the first, as clients connecting. */
	public final String[] otherPlayers;
	public Object mod;
	private final List<Object> mods = new ArrayList<Object>();
	public MinecraftServer server;
	/** The logged-in player as the server sees it. */
	public EntityPlayerMP player;
	private static KitStore kitStore;
	/** How far the flat ground of a new world reaches from the spawn. */
	private static final int GROUND = 64;
	/** Keys pressed from the console, with the ticks they stay down. */
	private final Map<Integer, Integer> heldKeys = new LinkedHashMap<Integer, Integer>();

	public Start(Side side, File runDir, String playerName, String... otherPlayers)
	{
		this.side = side;
		this.runDir = runDir;
		this.playerName = playerName;
		this.otherPlayers = otherPlayers;
	}

	/** Constructs the mod, injects its instance and proxy, and runs pre-init, init and (on a dedicated server) the server start. */
	public void load() throws Exception
	{
		File config = new File(runDir, "config");
		config.mkdirs();
		FMLCommonHandler.instance().setSide(side);
		DimensionManager.setCurrentSaveRootDirectory(new File(runDir, side == Side.CLIENT ? "saves/world" : "world"));
		startKitStore();
		if (side == Side.CLIENT)
		{
			Minecraft mc = Minecraft.func_71410_x();
			mc.field_71412_D = runDir;
			mc.session = new Session(playerName, EntityPlayer.func_146094_a(new GameProfile(null, playerName)).toString(), "", "legacy");
			mc.singleplayer = this::joinSingleplayer;
		}
		Class<?> modClass = Class.forName(MOD_CLASS);
		mod = modClass.newInstance();
		for (Field f : modClass.getDeclaredFields())
		{
			f.setAccessible(true);
			if (f.isAnnotationPresent(Mod.Instance.class))
				f.set(null, mod);
			SidedProxy proxy = f.getAnnotation(SidedProxy.class);
			if (proxy != null)
				f.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
		}
		injectCapabilities(modClass);
		mods.add(mod);
		for (String companion : COMPANION_CLASSES)
			mods.add(Class.forName(companion).newInstance());
		// The mod and its companions all get this one event, built with the mod's id; Forge gives
		// each mod an event of its own, built from that mod's own metadata.
		fire(new FMLPreInitializationEvent(side, config, modClass.getAnnotation(Mod.class).modid()));
		if (side == Side.CLIENT)
			MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		// Forge follows init with FMLPostInitializationEvent and later FMLLoadCompleteEvent;
		// neither is fired here.
		fire(new FMLInitializationEvent(side));
		if (side == Side.SERVER)
		{
			startServer(new DedicatedServer());
			if (playerName != null)
				login(playerName, true);
			for (String name : otherPlayers)
				login(name, false);
		}
		else
			Minecraft.func_71410_x().func_147108_a(null);
	}

	/** The kit store runs beside the game on this machine, once per process; kit lookups go to it alone, on a free port when its own is taken. */
	private static void startKitStore() throws IOException
	{
		if (kitStore == null)
		{
			try
			{
				kitStore = new KitStore(KitStore.DEFAULT_PORT);
			}
			catch (IOException e)
			{
				kitStore = new KitStore(0);
				System.out.println("The kit store's port is taken; the kit store answers at " + kitStore.address());
			}
			KitAPI.storeAddress = kitStore.address();
		}
	}

	/** Calls the @Mod.EventHandler methods that take this event, of the mod and then of its companions. */
	private void fire(Object event) throws Exception
	{
		for (Object target : mods)
		{
			for (Method m : target.getClass().getDeclaredMethods())
			{
				if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
				{
					m.setAccessible(true);
					m.invoke(target, event);
				}
			}
		}
	}

	/** Forge fills @CapabilityInject fields of every class it loads; here every class beside the mod's is looked at. */
	private static void injectCapabilities(Class<?> modClass) throws IOException, URISyntaxException
	{
		Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
		String pkg = modClass.getPackage().getName();
		try (Stream<Path> files = Files.walk(root.resolve(pkg.replace('.', '/'))))
		{
			files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
				String name = root.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
				try
				{
					Class<?> c = Class.forName(name, false, modClass.getClassLoader());
					for (Field f : c.getDeclaredFields())
						if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers()))
							CapabilityManager.INSTANCE.inject(c);
				}
				catch (ClassNotFoundException | LinkageError e)
				{
					// a class that can't be looked at holds no capability field
				}
			});
		}
	}

	private void startServer(MinecraftServer s) throws Exception
	{
		server = s;
		FMLCommonHandler.instance().setMinecraftServerInstance(s);
		WorldServer world = new WorldServer(s, 0);
		s.field_71305_c = new WorldServer[] {world};
		// no world generation: a new world is flat ground around the spawn, solid down to the world's bottom, its top at y 63
		world.groundReach = GROUND;
		world.groundTop = 63;
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		// Only the starting event runs here; Forge also fires FMLServerAboutToStartEvent before it
		// and FMLServerStartedEvent after it.
		fire(new FMLServerStartingEvent(side, s));
	}

	/** A player connects: an operator on a dedicated server when asked, and always the owner of an integrated one. The first name is the console's player (and the local player's on a client). */
	public EntityPlayerMP login(String name, boolean op)
	{
		GameProfile profile = new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, name)), name);
		WorldServer world = (WorldServer) server.func_130014_f_();
		EntityPlayerMP p = new EntityPlayerMP(server, world, profile);
		new NetHandlerPlayServer(server, p);
		p.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		if (op)
			server.func_184103_al().func_152605_a(profile);
		if (name.equals(playerName))
		{
			player = p;
			if (side == Side.CLIENT)
				SimpleNetworkWrapper.clientPlayer = p;
		}
		server.func_184103_al().func_72377_c(p);
		return p;
	}

	/** The main menu's singleplayer button: the integrated server starts and the local player joins its world. */
	public void joinSingleplayer()
	{
		try
		{
			Minecraft mc = Minecraft.func_71410_x();
			startServer(new IntegratedServer());
			WorldClient world = new WorldClient(0);
			EntityPlayerSP local = new EntityPlayerSP(world, new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, playerName)), playerName));
			mc.func_71403_a(world);
			mc.field_71439_g = local;
			login(playerName, true);
			for (String name : otherPlayers)
				login(name, false);
			local.func_145769_d(player.func_145782_y());
			local.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
			mirrorLocalPlayer();
			world.func_72838_d(local);
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
			mc.func_147108_a(null);
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/** What the game's connection tells the local player of the server's: health and inventory (place, look and held slot are the client's, see EntityPlayerSP). */
	private void mirrorLocalPlayer()
	{
		EntityPlayerSP local = Minecraft.func_71410_x().field_71439_g;
		if (local == null || player == null)
			return;
		local.func_70606_j(player.func_110143_aJ());
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
		{
			ItemStack stack = player.field_71071_by.func_70301_a(i);
			if (!ItemStack.func_77989_b(stack, local.field_71071_by.func_70301_a(i)))
				local.field_71071_by.func_70299_a(i, stack.func_77946_l());
		}
	}

	/** One tick of each side this process runs, then (on a client) one frame; keys pressed from the console are let go after their ticks. */
	public void tick()
	{
		if (server != null)
		{
			// The integrated server runs on this thread between client ticks, where the game gives
			// it a thread of its own.
			server.tick();
			respawnConsolePlayers();
		}
		if (side != Side.CLIENT)
			return;
		Minecraft mc = Minecraft.func_71410_x();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		mc.runTick();
		if (mc.field_71441_e != null)
		{
			mirrorLocalPlayer();
			mc.field_71441_e.func_72835_b();
			mc.field_71441_e.func_72939_s();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		frame(mc);
		for (Iterator<Map.Entry<Integer, Integer>> it = heldKeys.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<Integer, Integer> key = it.next();
			if (key.getValue() > 1)
				key.setValue(key.getValue() - 1);
			else
			{
				press(key.getKey(), false);
				it.remove();
			}
		}
	}

	/**
	 * Players with no client in this process (the dedicated server's, further --player NAMEs) respawn once dead, as if their client's death
	 * screen were answered at once; the console's player is then the new entity.
	 */
	private void respawnConsolePlayers()
	{
		for (EntityPlayerMP p : new ArrayList<EntityPlayerMP>(server.func_184103_al().func_181057_v()))
		{
			if (p.field_70128_L && p.func_110143_aJ() <= 0.0F && p != SimpleNetworkWrapper.clientPlayer)
			{
				EntityPlayerMP fresh = server.func_184103_al().func_72368_a(p, 0, false);
				if (p == player)
					player = fresh;
			}
		}
		if (side == Side.CLIENT && SimpleNetworkWrapper.clientPlayer != null)
			player = SimpleNetworkWrapper.clientPlayer;
	}

	/** A frame: the render tick, the world (entities, world overlay, hand), the HUD overlays, then the open screen; the font records what is drawn. */
	private void frame(Minecraft mc)
	{
		mc.field_71466_p.beginFrame();
		MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 1.0F));
		if (mc.field_71441_e != null && mc.field_71439_g != null)
		{
			mc.field_71460_t.func_78471_a(1.0F, System.nanoTime());
			for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values())
			{
				// the game draws the jump bar only instead of the experience bar, while riding a jumping horse
				if (type != RenderGameOverlayEvent.ElementType.JUMPBAR && !MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(type)))
					MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(type));
			}
		}
		if (mc.field_71462_r != null)
			mc.field_71462_r.func_73863_a(0, 0, 1.0F);
		MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 1.0F));
	}

	/** Runs one console line; false when the line asks to stop. */
	public boolean command(String line) throws IOException
	{
		line = line.trim();
		String[] words = line.split(" +");
		if (line.isEmpty())
			return true;
		if (words[0].equals("stop"))
			return false;
		if (words[0].equals("tick"))
		{
			int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
			for (int i = 0; i < n; i++)
				tick();
		}
		else if (line.startsWith("/"))
		{
			if (player == null)
				System.out.println("No player is logged in.");
			else
				((CommandHandler) server.func_71187_D()).func_71556_a(player, line);
		}
		else if (side == Side.CLIENT)
			clientCommand(words);
		else
			((CommandHandler) server.func_71187_D()).func_71556_a(server, line);
		return true;
	}

	private void clientCommand(String[] words) throws IOException
	{
		Minecraft mc = Minecraft.func_71410_x();
		GuiScreen screen = mc.field_71462_r;
		if (words[0].equals("key") && words.length > 1)
		{
			int code = keyCode(words[1]);
			int ticks = words.length > 2 ? Integer.parseInt(words[2]) : 1;
			if (code == 0)
			{
				System.out.println("No key binding or key named " + words[1]);
				return;
			}
			if (screen != null)
			{
				// over a screen a key goes to the screen, not to the key bindings (a key is typed; a mouse button clicks where `click X Y` says);
				// the keyboard and mouse report it down for its ticks all the same
				if (code < 0)
					Mouse.setButtonDown(code + 100, true);
				else
					Keyboard.setKeyDown(code, true);
				heldKeys.put(code, ticks);
				if (code > 0)
					screen.type(Keyboard.getKeyName(code).length() == 1 ? Keyboard.getKeyName(code).toLowerCase().charAt(0) : '\0', code);
			}
			else
			{
				press(code, true);
				KeyBinding.onTick(code);
				heldKeys.put(code, ticks);
				MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
			}
		}
		else if (words[0].equals("click") && words.length > 2)
		{
			if (screen == null)
				System.out.println("No screen is open.");
			else
				screen.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
		}
		else if (words[0].equals("scroll") && words.length > 1)
		{
			// the wheel turns the held slot when no screen is open
			if (screen == null && mc.field_71439_g != null)
				mc.field_71439_g.field_71071_by.func_70453_c(Integer.parseInt(words[1]));
		}
		else if (words[0].equals("screen"))
		{
			System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()));
			if (screen != null)
			{
				for (GuiButton b : screen.field_146292_n)
					System.out.println("  button " + b.field_146127_k + " at " + b.field_146128_h + "," + b.field_146129_i + " size " + b.field_146120_f + "x" + b.field_146121_g
						+ (b.field_146124_l ? "" : " (disabled)") + (b.field_146125_m ? "" : " (hidden)") + ": " + b.field_146126_j);
			}
			if (screen instanceof GuiContainer)
			{
				GuiContainer gui = (GuiContainer) screen;
				for (Slot slot : gui.field_147002_h.field_75151_b)
					System.out.println("  slot " + slot.field_75222_d + " at " + (gui.getGuiLeft() + slot.field_75223_e + 8) + "," + (gui.getGuiTop() + slot.field_75221_f + 8) + ": " + (slot.func_75211_c().func_190926_b() ? "empty" : slot.func_75211_c()));
			}
			for (String s : mc.field_71466_p.getDrawn())
				System.out.println("  text " + s);
		}
		else
			System.out.println("Unknown line. Lines: /command, key NAME [TICKS], click X Y, scroll N, screen, tick N, stop");
	}

	/** A key or mouse button (codes from -100) goes down or up, with the binding on it. */
	private static void press(int code, boolean down)
	{
		if (code < 0)
			Mouse.setButtonDown(code + 100, down);
		else
			Keyboard.setKeyDown(code, down);
		KeyBinding.func_74510_a(code, down);
	}

	/** A key binding by its description (or the last part of it), else a mouse button (BUTTON0-2) or a keyboard key by its name. */
	private static int keyCode(String name)
	{
		if (name.matches("(?i)button[0-2]"))
			return name.charAt(6) - '0' - 100;
		for (KeyBinding k : KeyBinding.getAll())
		{
			String d = k.getKeyDescription();
			if (d.equalsIgnoreCase(name) || d.substring(d.lastIndexOf('.') + 1).equalsIgnoreCase(name))
				return k.func_151463_i();
		}
		return Keyboard.getKeyIndex(name.toUpperCase());
	}

	/** Reads console lines while ticking 20 times a second; ends at "stop" or the end of the input. */
	public void console() throws Exception
	{
		LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		String end = new String("end");
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in)))
			{
				String l;
				while ((l = in.readLine()) != null)
					lines.add(l);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			lines.add(end);
		});
		reader.setDaemon(true);
		reader.start();
		tick();
		long next = System.currentTimeMillis() + 50;
		while (true)
		{
			String line = lines.poll(Math.max(0, next - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == end)
				return;
			if (line != null)
			{
				System.out.println("> " + line);
				try
				{
					if (!command(line))
						return;
				}
				catch (RuntimeException e)
				{
					e.printStackTrace(System.out);
				}
			}
			if (System.currentTimeMillis() >= next)
			{
				tick();
				// Every missed tick is made up, one per pass of the loop; the game's server caps
				// its backlog at two seconds and skips the rest.
				next += 50;
			}
		}
	}

	/** {@code server [--player NAME]...} or {@code client [--player NAME]...}; the game's files go to run/. */
	public static void main(String[] args) throws Exception
	{
		boolean client = args.length > 0 && args[0].equals("client");
		List<String> names = new ArrayList<String>();
		for (int i = 1; i + 1 < args.length; i++)
			if (args[i].equals("--player"))
				names.add(args[i + 1]);
		String name = names.isEmpty() ? (client ? "Player" : null) : names.remove(0);
		Start start = new Start(client ? Side.CLIENT : Side.SERVER, new File("run"), name, names.toArray(new String[0]));
		start.load();
		System.out.println("Started the " + (client ? "client" : "dedicated server") + (start.player != null ? " with " + name + (names.isEmpty() ? "" : " and " + String.join(", ", names)) + " logged in" : "") + ".");
		start.console();
		if (start.server != null) // the server stops: its world unloads and is saved
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(start.server.func_130014_f_()));
		System.exit(0);
	}
}
