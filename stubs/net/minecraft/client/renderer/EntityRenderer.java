/* Stand-in for the game (Minecraft 1.12.2): the world renderer's camera side; nothing is drawn. */
package net.minecraft.client.renderer;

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
        field_78534_ac = System.nanoTime();
    }
}
