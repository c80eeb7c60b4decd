/*
 * Plays a client music track whose volume fades linearly once fadeOut is called, and which marks
 * itself done when silent.
 */
package ctb.handlers.music;

import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.MovingSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A music track heard everywhere alike. It fades out over about two seconds once asked to and
 * is done when silent, unless unFade() brings it back first; stopPlaying() ends it at once.
 */
@SideOnly(Side.CLIENT)
public class BackgroundMusic extends MovingSound
{
	private final EntityPlayer player;
	private final float baseVolume;
	private boolean fading;

	public BackgroundMusic(EntityPlayer player, SoundEvent sound, SoundCategory category, MusicHandler handler, float volume)
	{
		super(sound, category);
		this.player = player;
		this.baseVolume = volume;
		this.field_147662_b = volume;
		// No attenuation keeps the volume the same wherever the listener is.
		this.field_147666_i = ISound.AttenuationType.NONE;
	}

	@Override
	public void func_73660_a()
	{
		if (player != null)
		{
			field_147660_d = (float)player.field_70165_t;
			field_147661_e = (float)player.field_70163_u;
			field_147658_f = (float)player.field_70161_v;
		}

		if (fading)
		{
			// Each tick takes 1/40 of the base volume, so a fade lasts 40 ticks: base 0.8 falls
			// 0.02 a tick.
			field_147662_b -= baseVolume / 40F;

			if (field_147662_b <= 0)
				stopPlaying();
		}
	}

	public void fadeOut()
	{
		fading = true;
	}

	public void unFade()
	{
		// A track already marked done is not revived.
		if (!field_147668_j)
		{
			fading = false;
			field_147662_b = baseVolume;
		}
	}

	public void stopPlaying()
	{
		field_147662_b = 0;
		field_147668_j = true;
	}
}
