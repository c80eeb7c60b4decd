/* Stand-in for the game (Minecraft 1.12.2): a sound updated every tick until it is done. */
package net.minecraft.client.audio;

import net.minecraft.util.ITickable;

public interface ITickableSound extends ISound, ITickable
{
    boolean func_147667_k();
}
