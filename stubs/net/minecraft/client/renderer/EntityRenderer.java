/* Stand-in for the game (Minecraft 1.12.2) with Forge's hooks: the camera side of a frame: the world's entities, the last-world event, then the first-person hand; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

public class EntityRenderer
{
    public ItemRenderer field_78516_c = new ItemRenderer();
    /** Read and written by the mod through reflection. */
    private long field_78534_ac;

    public void func_78464_a()
    {
    }

    public void func_78471_a(float partialTicks, long finishTimeNano)
    {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71438_f.func_180446_a(mc.func_175606_aa(), null, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(partialTicks)) && mc.field_71474_y.field_74320_O == 0 && !mc.field_71474_y.field_74319_N)
            field_78516_c.func_78440_a(partialTicks);
        field_78534_ac = System.nanoTime();
    }
}
