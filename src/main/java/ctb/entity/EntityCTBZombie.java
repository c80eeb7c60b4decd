/*
 * On the server the zombie first sends clients its skin and overlay once. Each tick it counts down
 * a 20-tick attack cooldown and drops a target that is no longer prey or is over 40 blocks away;
 * every 20 ticks it picks the nearest prey within 30 blocks. With a target it re-paths every 10
 * ticks and strikes for 4 within 1.8 blocks. Without one it walks to the stored noise position and
 * clears it on arrival. Skin and overlay are saved and sent to each player who starts tracking it;
 * the noise position and cooldown are not saved.
 */
package ctb.entity;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.ai.CTBNavigate;
import ctb.entity.ai.EntityAIZombieMoveTowardsBase;
import ctb.packet.client.PacketUpdateEntity;

import java.util.List;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;

/**
 * The zombie of the zombie modes (a fallen player rises as one, wearing their kit). It hunts the
 * nearest living soul not on the zombies' side (3); a shot fired nearby leaves it a noise position
 * (X, Y, Z; all 0 for none) that it walks to, otherwise it shambles toward the objective.
 */
public class EntityCTBZombie extends EntityCreature
{
	private int x, y, z, overlay, skin, attackTime;
	private boolean synced;

	public EntityCTBZombie(World world)
	{
		super(world);
		this.func_70105_a(0.6F, 1.95F);
	}

	@Override
	protected void func_110147_ax()
	{
		super.func_110147_ax();
		this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20.0D);
		this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23D);
	}

	@Override
	protected void func_184651_r()
	{
		// The parent's tasks are not registered, so only base-seeking runs as an AI task;
		// targeting and attacking are done by hand in the tick.
		this.field_70714_bg.func_75776_a(2, new EntityAIZombieMoveTowardsBase(this, 1.0D));
	}

	@Override
	protected PathNavigate func_175447_b(World world)
	{
		return new CTBNavigate(this, world);
	}

	private static boolean isPrey(EntityLivingBase e)
	{
		// Dead entities never count. Creative players and anything on side 3 are spared, and
		// living things other than players and soldiers are never hunted.
		if (!e.func_70089_S())
			return false;
		if (e instanceof EntityPlayer)
			return !((EntityPlayer) e).field_71075_bZ.field_75098_d && CTBPlayer.get((EntityPlayer) e).side != 3;
		return e instanceof EntitySoldier && ((EntitySoldier) e).getSide() != 3;
	}

	@Override
	public void func_70636_d()
	{
		super.func_70636_d();
		if (this.field_70170_p.field_72995_K)
			return;
		if (!this.synced)
		{
			// Clients learn the skin and overlay from a snapshot once the zombie is in the world.
			this.synced = true;
			CTB.ctbChannel.sendToAll(new PacketUpdateEntity(this));
		}
		if (this.attackTime > 0)
			this.attackTime--;
		EntityLivingBase target = this.func_70638_az();
		// Clearing the target here also lets the search below run in the same tick when the tick
		// count is a multiple of 20.
		if (target != null && (!isPrey(target) || this.func_70032_d(target) > 40))
			this.func_70624_b(target = null);
		if (target == null && this.field_70173_aa % 20 == 0)
		{
			// The search box is grown by 30 and only prey nearer than 30 is taken. Each closer
			// find lowers the bar, so the nearest one wins.
			double best = 30;
			List<EntityLivingBase> list = this.field_70170_p.func_72872_a(EntityLivingBase.class, this.func_174813_aQ().func_186662_g(best));
			for (EntityLivingBase e : list)
				if (isPrey(e) && this.func_70032_d(e) < best)
				{
					best = this.func_70032_d(e);
					target = e;
				}
			// This also runs when nothing was found, which leaves the target null.
			this.func_70624_b(target);
		}
		if (target != null)
		{
			if (this.field_70173_aa % 10 == 0)
				this.func_70661_as().func_75497_a(target, 1.2D);
			// Resetting the cooldown to 20 limits the zombie to one 4-point hit every 20 ticks.
			if (this.func_70032_d(target) < 1.8F && this.attackTime <= 0)
			{
				target.func_70097_a(new DamageSourceCTB("zom", this), 4.0F);
				this.attackTime = 20;
			}
		}
		else if (this.x != 0 || this.y != 0 || this.z != 0)
		{
			// Within 2 blocks the noise counts as reached and is reset to the all-zero "none"
			// value. Otherwise a new path is requested only when the navigator has none in
			// progress, so it is not recomputed every tick.
			if (this.func_70011_f(this.x, this.y, this.z) < 2)
				this.x = this.y = this.z = 0;
			else if (this.func_70661_as().func_75500_f())
				this.func_70661_as().func_75492_a(this.x, this.y, this.z, 1.0D);
		}
	}

	@Override
	public void func_184178_b(EntityPlayerMP player)
	{
		super.func_184178_b(player);
		// A player who starts tracking later would miss the one-time broadcast, so that player is
		// sent its own snapshot.
		CTB.ctbChannel.sendTo(new PacketUpdateEntity(this), player);
	}

	@Override
	public void func_70014_b(NBTTagCompound tag)
	{
		super.func_70014_b(tag);
		tag.func_74768_a("overlay", this.overlay);
		tag.func_74768_a("skin", this.skin);
	}

	@Override
	public void func_70037_a(NBTTagCompound tag)
	{
		super.func_70037_a(tag);
		this.overlay = tag.func_74762_e("overlay");
		this.skin = tag.func_74762_e("skin");
	}

	public int getX() { return this.x; }
	public int getY() { return this.y; }
	public int getZ() { return this.z; }
	public void setX(int x) { this.x = x; }
	public void setY(int y) { this.y = y; }
	public void setZ(int z) { this.z = z; }
	public int getOverlay() { return this.overlay; }
	public void setOverlay(int overlay) { this.overlay = overlay; }
	public int getSkin() { return this.skin; }
	public void setSkin(int skin) { this.skin = skin; }
}
