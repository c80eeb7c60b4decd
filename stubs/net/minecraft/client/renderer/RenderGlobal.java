/* Stand-in for the game (Minecraft 1.12.2): renders the world's chunks; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;

public class RenderGlobal
{
    public RenderGlobal(Minecraft mc)
    {
    }

    public void func_72732_a(WorldClient world)
    {
    }
}
