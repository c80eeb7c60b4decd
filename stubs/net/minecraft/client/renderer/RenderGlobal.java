/* Stand-in for the game (Minecraft 1.12.2): renders the world; no chunks are drawn, the entities are drawn by their renderers. */
package net.minecraft.client.renderer;

import java.util.ArrayList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderGlobal
{
    private final Minecraft mc;

    public RenderGlobal(Minecraft mc)
    {
        this.mc = mc;
    }

    public void func_72732_a(WorldClient world)
    {
    }

    /** Each entity its renderer wants drawn, at its place from the view entity; the view entity itself only in third person. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_180446_a(Entity view, ICamera camera, float partialTicks)
    {
        RenderManager manager = mc.func_175598_ae();
        for (Entity e : new ArrayList<Entity>(mc.field_71441_e.field_72996_f))
        {
            Render render = manager.func_78713_a(e);
            // Neither position nor yaw below is interpolated by partialTicks, unlike the game.
            if (render != null && render.func_177071_a(e, camera, view.field_70165_t, view.field_70163_u, view.field_70161_v) && (e != view || mc.field_71474_y.field_74320_O != 0))
                manager.func_188391_a(e, e.field_70165_t - view.field_70165_t, e.field_70163_u - view.field_70163_u, e.field_70161_v - view.field_70161_v, e.field_70177_z, partialTicks, false);
        }
    }
}
