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
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;

import kitstore.KitStore;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.Session;
import net.minecraft.util.math.BlockPos;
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
	public Object mod;
	private final List<Object> mods = new ArrayList<Object>();
	public MinecraftServer server;
	/** The logged-in player as the server sees it. */
	public EntityPlayerMP player;
	private static KitStore kitStore;
	private final List<Integer> heldKeys = new ArrayList<Integer>();

	public Start(Side side, File runDir, String playerName)
	{
		this.side = side;
		this.runDir = runDir;
		this.playerName = playerName;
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
		fire(new FMLPreInitializationEvent(side, config, modClass.getAnnotation(Mod.class).modid()));
		if (side == Side.CLIENT)
			MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		fire(new FMLInitializationEvent(side));
		if (side == Side.SERVER)
		{
			startServer(new DedicatedServer());
			if (playerName != null)
				login(playerName, true);
		}
		else
			Minecraft.func_71410_x().func_147108_a(null);
	}

	/** The kit store runs beside the game on this machine, once per process. */
	private static void startKitStore()
	{
		if (kitStore == null)
		{
			try
			{
				kitStore = new KitStore(KitStore.DEFAULT_PORT);
			}
			catch (IOException e)
			{
				System.out.println("The kit store's port is taken; kit lookups go to whatever answers there.");
			}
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
		world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P()); // no world generation: the spawn stands on one block
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		fire(new FMLServerStartingEvent(side, s));
	}

	/** A player connects: an operator on a dedicated server when asked, and always the owner of an integrated one. */
	public EntityPlayerMP login(String name, boolean op)
	{
		GameProfile profile = new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, name)), name);
		WorldServer world = (WorldServer) server.func_130014_f_();
		player = new EntityPlayerMP(server, world, profile);
		new NetHandlerPlayServer(server, player);
		player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
		if (op)
			server.func_184103_al().func_152605_a(profile);
		if (side == Side.CLIENT)
			SimpleNetworkWrapper.clientPlayer = player;
		server.func_184103_al().func_72377_c(player);
		return player;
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
			local.func_145769_d(player.func_145782_y());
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

	/** What the game's connection keeps the same on the local player: place, look, health, fall and inventory. */
	private void mirrorLocalPlayer()
	{
		EntityPlayerSP local = Minecraft.func_71410_x().field_71439_g;
		if (local == null || player == null)
			return;
		local.func_70080_a(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
		local.func_70606_j(player.func_110143_aJ());
		local.field_70143_R = player.field_70143_R;
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
		{
			ItemStack stack = player.field_71071_by.func_70301_a(i);
			if (!ItemStack.func_77989_b(stack, local.field_71071_by.func_70301_a(i)))
				local.field_71071_by.func_70299_a(i, stack.func_77946_l());
		}
		local.field_71071_by.field_70461_c = player.field_71071_by.field_70461_c;
	}

	/** One tick of each side this process runs, then (on a client) one frame; keys pressed from the console are let go after it. */
	public void tick()
	{
		if (server != null)
			server.tick();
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
		for (int code : heldKeys)
			press(code, false);
		heldKeys.clear();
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
			if (code == 0)
			{
				System.out.println("No key binding or key named " + words[1]);
				return;
			}
			if (screen != null && code > 0)
			{
				// typed into the screen; the keyboard reports it down for the tick all the same
				Keyboard.setKeyDown(code, true);
				heldKeys.add(code);
				screen.type(Keyboard.getKeyName(code).length() == 1 ? Keyboard.getKeyName(code).toLowerCase().charAt(0) : '\0', code);
			}
			else
			{
				press(code, true);
				KeyBinding.onTick(code);
				heldKeys.add(code);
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
		else if (words[0].equals("screen"))
		{
			System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getName()));
			if (screen != null)
			{
				for (GuiButton b : screen.field_146292_n)
					System.out.println("  button " + b.field_146127_k + " at " + b.field_146128_h + "," + b.field_146129_i + " size " + b.field_146120_f + "x" + b.field_146121_g
						+ (b.field_146124_l ? "" : " (disabled)") + (b.field_146125_m ? "" : " (hidden)") + ": " + b.field_146126_j);
			}
			for (String s : mc.field_71466_p.getDrawn())
				System.out.println("  text " + s);
		}
		else
			System.out.println("Unknown line. Lines: /command, key NAME, click X Y, screen, tick N, stop");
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
				next += 50;
			}
		}
	}

	/** {@code server [--player NAME]} or {@code client [--player NAME]}; the game's files go to run/. */
	public static void main(String[] args) throws Exception
	{
		boolean client = args.length > 0 && args[0].equals("client");
		String name = client ? "Player" : null;
		for (int i = 1; i + 1 < args.length; i++)
			if (args[i].equals("--player"))
				name = args[i + 1];
		Start start = new Start(client ? Side.CLIENT : Side.SERVER, new File("run"), name);
		start.load();
		System.out.println("Started the " + (client ? "client" : "dedicated server") + (start.player != null ? " with " + name + " logged in" : "") + ".");
		start.console();
		if (start.server != null) // the server stops: its world unloads and is saved
			MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(start.server.func_130014_f_()));
		System.exit(0);
	}
}
