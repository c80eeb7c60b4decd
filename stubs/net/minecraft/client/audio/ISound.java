/* Stand-in for the game (Minecraft 1.12.2): a sound to play. */
package net.minecraft.client.audio;

public interface ISound
{
    enum AttenuationType
    {
        NONE, LINEAR
    }
}
