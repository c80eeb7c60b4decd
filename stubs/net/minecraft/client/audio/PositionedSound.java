/* Stand-in for the game (Minecraft 1.12.2): a sound with location, volume and position. */
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public abstract class PositionedSound implements ISound
{
    protected ResourceLocation field_147664_a;
    protected float field_147662_b = 1.0F;
    protected float field_147660_d, field_147661_e, field_147658_f;
    protected boolean field_147659_g;
    protected ISound.AttenuationType field_147666_i = ISound.AttenuationType.LINEAR;

    protected PositionedSound(SoundEvent sound, SoundCategory category)
    {
        this(sound.func_187503_a(), category);
    }

    protected PositionedSound(ResourceLocation location, SoundCategory category)
    {
        // The category is not kept in this stub; the game's PositionedSound stores it with the
        // sound.
        this.field_147664_a = location;
    }
}
