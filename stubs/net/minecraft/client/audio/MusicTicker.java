/* Stand-in for the game (Minecraft 1.12.2): picks the background music; there is none to pick here. */
package net.minecraft.client.audio;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ITickable;

public class MusicTicker implements ITickable
{
    public MusicTicker(Minecraft mc)
    {
    }

    @Override
    public void func_73660_a()
    {
    }
}
