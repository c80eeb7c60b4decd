/* Stand-in for the game (Minecraft 1.12.2): a sound that moves, updated every tick until it is done. */
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class MovingSound extends PositionedSound implements ITickableSound
{
    protected boolean field_147668_j;

    protected MovingSound(SoundEvent sound, SoundCategory category)
    {
        super(sound, category);
    }

    @Override
    public boolean func_147667_k()
    {
        return field_147668_j;
    }
}
