/* Stand-in for the game (Minecraft 1.12.2): builds vertices; nothing is kept or drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/**
 * Keeps no vertices and never checks the order of begin calls, unlike the game's builder.
 */
public class BufferBuilder
{
    public void func_181668_a(int mode, VertexFormat format) {}

    public BufferBuilder func_181662_b(double x, double y, double z)
    {
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v)
    {
        return this;
    }

    public BufferBuilder func_181669_b(int red, int green, int blue, int alpha)
    {
        return this;
    }

    public void func_181675_d() {}
    public void func_178972_a(int red, int green, int blue, int alpha) {}
}
