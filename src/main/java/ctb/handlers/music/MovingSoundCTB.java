/*
 * Plays a client sound that copies its player's position every tick and marks itself done once
 * that player is dead.
 */
package ctb.handlers.music;

import net.minecraft.client.audio.MovingSound;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A sound that follows the player it was made for, looping when asked, until that player is gone.
 */
@SideOnly(Side.CLIENT)
public class MovingSoundCTB extends MovingSound
{
	private final EntityPlayer player;

	public MovingSoundCTB(EntityPlayer player, SoundEvent sound, SoundCategory category, boolean repeat)
	{
		super(sound, category);
		this.player = player;
		this.field_147659_g = repeat;
		// Running update once here gives the sound its player's position before it first plays.
		func_73660_a();
	}

	@Override
	public void func_73660_a()
	{
		if (player.field_70128_L)
		{
			field_147668_j = true;
			return;
		}

		field_147660_d = (float)player.field_70165_t;
		field_147661_e = (float)player.field_70163_u;
		field_147658_f = (float)player.field_70161_v;
	}
}
