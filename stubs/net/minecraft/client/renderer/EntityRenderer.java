/* Stand-in for the game (Minecraft 1.12.2) with Forge's hooks: the camera side: each tick the field of view follows the player's; a frame sets up camera and fog, draws the world's entities, fires the last-world event, then draws the first-person hand; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraftforge.client.event.EntityViewRenderEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderer
{
    public ItemRenderer field_78516_c = new ItemRenderer();
    /** Read and written by the mod through reflection. */
    private long field_78534_ac;

    /** fovModifierHand: the view's field-of-view factor, eased toward the player's each tick. */
    public float field_78507_R = 1.0F;

    /** updateRenderer, once a tick. */
    public void func_78464_a()
    {
        Entity view = Minecraft.func_71410_x().func_175606_aa();
        float fov = view instanceof AbstractClientPlayer ? ((AbstractClientPlayer) view).func_175156_o() : 1.0F;
        field_78507_R = Math.max(0.1F, Math.min(1.5F, field_78507_R + (fov - field_78507_R) * 0.5F));
    }

    /** getMouseOver: what the player looks at within reach, the nearest entity before any block, for mc.objectMouseOver. */
    public void func_78473_a(float partialTicks)
    {
        Minecraft mc = Minecraft.func_71410_x();
        Entity view = mc.func_175606_aa();
        if (view == null || mc.field_71441_e == null)
            return;
        // Fixed; the game's reach is longer in creative and, outside it, turns entity hits past 3
        // blocks into misses.
        double reach = 4.5D;
        mc.field_71476_x = view.func_174822_a(reach, partialTicks);
        Vec3d eyes = view.func_174824_e(partialTicks);
        Vec3d end = eyes.func_178787_e(view.func_70676_i(partialTicks).func_186678_a(reach));
        double best = mc.field_71476_x != null && mc.field_71476_x.field_72313_a != RayTraceResult.Type.MISS ? eyes.func_72438_d(mc.field_71476_x.field_72307_f) : reach;
        for (Entity e : mc.field_71441_e.func_72839_b(view, view.func_174813_aQ().func_72321_a(end.field_72450_a - eyes.field_72450_a, end.field_72448_b - eyes.field_72448_b, end.field_72449_c - eyes.field_72449_c).func_186662_g(1.0D)))
        {
            RayTraceResult hit = e.func_70067_L() ? e.func_174813_aQ().func_186662_g(0.1D).func_72327_a(eyes, end) : null;
            if (hit != null && eyes.func_72438_d(hit.field_72307_f) < best)
            {
                best = eyes.func_72438_d(hit.field_72307_f);
                mc.field_71476_x = new RayTraceResult(e, hit.field_72307_f);
            }
        }
    }

    public void func_78471_a(float partialTicks, long finishTimeNano)
    {
        Minecraft mc = Minecraft.func_71410_x();
        // No event result is read; the game turns the camera by the first and uses a cancelled
        // second's density.
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.CameraSetup(mc.func_175606_aa(), partialTicks));
        MinecraftForge.EVENT_BUS.post(new EntityViewRenderEvent.FogDensity(mc.func_175606_aa(), partialTicks, 0.1F));
        mc.field_71438_f.func_180446_a(mc.func_175606_aa(), null, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        // Unlike the game, sleeping or spectator mode does not hide the hand.
        if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent()) && mc.field_71474_y.field_74320_O == 0 && !mc.field_71474_y.field_74319_N)
            field_78516_c.func_78440_a(partialTicks);
        field_78534_ac = System.nanoTime();
    }
}
