/* Stand-in for the game (Minecraft 1.12.2): the client: player, world, open screen, options, font, timer, renderers' state and scheduled tasks. */
package net.minecraft.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.FutureTask;
import net.minecraft.client.audio.MusicTicker;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiGameOver;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.toasts.GuiToast;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.RenderGlobal;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.shader.Framebuffer;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.Session;
import net.minecraft.util.Timer;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

public class Minecraft
{
    private static Minecraft instance;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public int field_71443_c = Display.getWidth();
    public int field_71440_d = Display.getHeight();
    public GuiScreen field_71462_r;
    /** The game folder (the start may point it elsewhere); FMLClientHandler's saves folder is under it. */
    public java.io.File field_71412_D = new java.io.File("run");
    public FontRenderer field_71466_p = new FontRenderer();
    public GameSettings field_71474_y = new GameSettings();
    public RayTraceResult field_71476_x;
    public EntityRenderer field_71460_t = new EntityRenderer();
    public RenderGlobal field_71438_f = new RenderGlobal(this);
    /** Looked up and replaced by the mod through reflection. */
    private MusicTicker field_147126_aw = new MusicTicker(this);
    private Timer field_71428_T = new Timer(20.0F);
    /** The local player's session; set by the start. */
    public Session session = new Session("Player", null, null, "legacy");
    /** What the title screen's singleplayer button starts (set by the start: the integrated server and the local player). */
    public Runnable singleplayer;
    /** Resources are read from the class path, under assets/DOMAIN/PATH. */
    private final IResourceManager resourceManager = location ->
    {
        InputStream in = Minecraft.class.getResourceAsStream("/assets/" + location.func_110624_b() + "/" + location.func_110623_a());
        if (in == null)
            throw new FileNotFoundException(location.toString());
        return () -> in;
    };
    public TextureManager field_71446_o = new TextureManager(resourceManager);
    private final TextureMap textureMap = new TextureMap();
    private final RenderManager renderManager = new RenderManager();
    private final RenderItem renderItem = new RenderItem();
    private final SoundHandler soundHandler = new SoundHandler();
    private final Framebuffer framebuffer = new Framebuffer();
    private final Tutorial tutorial = new Tutorial();
    private final GuiToast toasts = new GuiToast();
    private final Thread thread = Thread.currentThread();
    private final Queue<FutureTask<?>> scheduledTasks = new ArrayDeque<>();
    private boolean fullscreen;
    /** rightClickDelayTimer: a held use key uses again every 4 ticks. */
    private int field_71467_ac;

    public Minecraft()
    {
        instance = this;
        field_71446_o.func_110579_a(TextureMap.field_110575_b, textureMap);
    }

    /** The client; made on first use, on the thread that runs it. */
    public static synchronized Minecraft func_71410_x()
    {
        return instance != null ? instance : new Minecraft();
    }

    /** Runs the task now on the client thread, else (or behind queued tasks) queues it for the next tick. */
    public ListenableFuture<Object> func_152344_a(Runnable task)
    {
        ListenableFutureTask<Object> future = ListenableFutureTask.create(task, null);
        if (Thread.currentThread() == thread && scheduledTasks.isEmpty())
            run(future);
        else
            synchronized (scheduledTasks)
            {
                scheduledTasks.add(future);
            }
        return future;
    }

    private static void run(FutureTask<?> task)
    {
        task.run();
        try
        {
            task.get();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** getSystemTime: the game's clock in milliseconds; here one client tick (with its one frame) is 50 ms. */
    private static long systemTime;

    public static long func_71386_F()
    {
        return systemTime;
    }

    /** One client tick, between Forge's client tick events: the server's messages, queued tasks, the death screen, the open screen, the renderer, the keys, music and sounds. */
    public void runTick()
    {
        systemTime += 50;
        SimpleNetworkWrapper.receive();
        synchronized (scheduledTasks)
        {
            while (!scheduledTasks.isEmpty())
                run(scheduledTasks.poll());
        }
        if (field_71462_r == null && field_71439_g != null && field_71439_g.func_110143_aJ() <= 0.0F)
            func_147108_a(null);
        if (field_71462_r != null)
            field_71462_r.func_73876_c();
        if (field_71441_e != null)
            field_71460_t.func_78473_a(1.0F);
        if (field_71467_ac > 0)
            field_71467_ac--;
        // the inventory key opens the player's inventory screen
        if (field_71462_r == null && field_71439_g != null && field_71474_y.field_151445_Q.func_151468_f())
            func_147108_a(new GuiInventory(field_71439_g));
        if (field_71462_r == null && field_71439_g != null)
            func_184117_aA();
        if (field_71439_g != null)
            field_71460_t.func_78464_a();
        if (field_147126_aw != null)
            field_147126_aw.func_73660_a();
        soundHandler.func_73660_a();
    }

    /** processKeyBinds: the hotbar keys choose the held slot, the drop key drops (all of the stack with Ctrl), the use key uses; while an item is in use, letting go of the key stops it. */
    private void func_184117_aA()
    {
        for (int i = 0; i < 9; i++)
            if (field_71474_y.field_151456_ac[i].func_151468_f())
                field_71439_g.field_71071_by.field_70461_c = i;
        while (field_71474_y.field_74316_C.func_151468_f())
            field_71439_g.func_71040_bB(Keyboard.isKeyDown(29) || Keyboard.isKeyDown(157));
        if (field_71439_g.func_184587_cr())
        {
            if (!field_71474_y.field_74313_G.func_151470_d())
                field_71442_b.func_78766_c(field_71439_g);
            while (field_71474_y.field_74313_G.func_151468_f())
                ;
        }
        else
        {
            while (field_71474_y.field_74313_G.func_151468_f())
                func_147121_ag();
        }
        if (field_71474_y.field_74313_G.func_151470_d() && field_71467_ac == 0 && !field_71439_g.func_184587_cr())
            func_147121_ag();
    }

    /** rightClickMouse: for each hand, the entity or block under the crosshair, else the held stack's right-click; the first that succeeds ends it. */
    private void func_147121_ag()
    {
        // Unlike the game, this stub has no check for a block being broken or a boat being rowed,
        // no arm swing or equip reset on success, no hit-position entity use, and no empty-hand
        // hook.
        field_71467_ac = 4;
        for (EnumHand hand : EnumHand.values())
        {
            ItemStack stack = field_71439_g.func_184586_b(hand);
            if (field_71476_x != null && field_71476_x.field_72313_a == RayTraceResult.Type.ENTITY && field_71442_b.func_187097_a(field_71439_g, field_71476_x.field_72308_g, hand) == EnumActionResult.SUCCESS)
                return;
            if (field_71476_x != null && field_71476_x.field_72313_a == RayTraceResult.Type.BLOCK)
            {
                BlockPos pos = field_71476_x.func_178782_a();
                if (field_71441_e.func_180495_p(pos).func_185904_a() != Material.field_151579_a
                    && field_71442_b.func_187099_a(field_71439_g, field_71441_e, pos, field_71476_x.field_178784_b, field_71476_x.field_72307_f, hand) == EnumActionResult.SUCCESS)
                    return;
            }
            if (!stack.func_190926_b() && field_71442_b.func_187101_a(field_71439_g, field_71441_e, hand) == EnumActionResult.SUCCESS)
                return;
        }
    }

    /**
     * Opens a screen (null closes it: the title screen without a world, the death screen for a dead player).
     * Forge may cancel or swap it; the old screen is closed and the new one laid out at the scaled size.
     */
    public void func_147108_a(GuiScreen screen)
    {
        if (screen == null && field_71441_e == null)
            screen = new GuiMainMenu();
        else if (screen == null && field_71439_g != null && field_71439_g.func_110143_aJ() <= 0.0F)
            screen = new GuiGameOver(null);
        GuiScreen old = field_71462_r;
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event))
            return;
        screen = event.getGui();
        if (old != null && screen != old)
            old.func_146281_b();
        // The game also releases all keys and drains queued input when a screen opens, and resumes
        // sounds and regrabs the mouse when none is left; this stub only sets and lays out the
        // screen.
        field_71462_r = screen;
        if (screen != null)
        {
            ScaledResolution size = new ScaledResolution(this);
            screen.func_146280_a(this, size.func_78326_a(), size.func_78328_b());
        }
    }

    /** Leaves the world (null) or enters one; leaving also drops the local player. */
    public void func_71403_a(WorldClient world)
    {
        // Only the fields change in this stub; the game also resets renderers, sounds and the view
        // entity and, when entering a world without a player, makes one.
        field_71441_e = world;
        if (world == null)
            field_71439_g = null;
    }

    public Session func_110432_I()
    {
        return session;
    }

    public TextureManager func_110434_K()
    {
        return field_71446_o;
    }

    public IResourceManager func_110442_L()
    {
        return resourceManager;
    }

    public Framebuffer func_147110_a()
    {
        return framebuffer;
    }

    public TextureMap func_147117_R()
    {
        return textureMap;
    }

    public SoundHandler func_147118_V()
    {
        return soundHandler;
    }

    public ItemRenderer func_175597_ag()
    {
        return field_71460_t.field_78516_c;
    }

    public RenderManager func_175598_ae()
    {
        return renderManager;
    }

    private final net.minecraft.client.renderer.BlockRendererDispatcher blockRenderer = new net.minecraft.client.renderer.BlockRendererDispatcher();

    public net.minecraft.client.renderer.BlockRendererDispatcher func_175602_ab()
    {
        return blockRenderer;
    }

    public RenderItem func_175599_af()
    {
        return renderItem;
    }

    /** The camera follows the player. */
    public Entity func_175606_aa()
    {
        // Always the player in this stub; the game keeps a separate view entity that can be set.
        return field_71439_g;
    }

    public Tutorial func_193032_ao()
    {
        return tutorial;
    }

    public GuiToast func_193033_an()
    {
        return toasts;
    }

    public void func_71352_k()
    {
        // Only the flag and option flip in this stub; the game also switches the display mode and
        // resizes.
        fullscreen = !fullscreen;
        field_71474_y.field_74353_u = fullscreen;
    }

    public boolean func_71372_G()
    {
        return fullscreen;
    }

    public boolean func_71355_q()
    {
        // Always false in this stub; the game reports whether it runs in demo mode.
        return false;
    }
}
