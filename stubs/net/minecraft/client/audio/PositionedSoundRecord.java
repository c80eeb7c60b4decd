/* Stand-in for the game (Minecraft 1.12.2): a sound played once at a place, or everywhere. */
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord extends PositionedSound
{
    public PositionedSoundRecord(SoundEvent sound, SoundCategory category, float volume, float pitch, float x, float y, float z)
    {
        this(sound.func_187503_a(), category, volume, pitch, false, 0, ISound.AttenuationType.LINEAR, x, y, z);
    }

    public PositionedSoundRecord(ResourceLocation location, SoundCategory category, float volume, float pitch, boolean repeat,
        int repeatDelay, ISound.AttenuationType attenuation, float x, float y, float z)
    {
        super(location, category);
        // Pitch and repeat delay are not stored in this stub; the game's record keeps both.
        field_147662_b = volume;
        field_147659_g = repeat;
        field_147666_i = attenuation;
        field_147660_d = x;
        field_147661_e = y;
        field_147658_f = z;
    }

    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch)
    {
        return new PositionedSoundRecord(sound.func_187503_a(), SoundCategory.MASTER, 0.25F, pitch, false, 0, ISound.AttenuationType.NONE, 0, 0, 0);
    }
}
