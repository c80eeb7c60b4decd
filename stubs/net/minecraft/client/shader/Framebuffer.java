/* Stand-in for the game (Minecraft 1.12.2): the frame buffer; binding draws nothing. */
package net.minecraft.client.shader;

public class Framebuffer
{
    public void func_147610_a(boolean setViewport)
    {
    }

    public void func_147609_e()
    {
    }
}
