/*
 * Each tick the shell moves straight down at a fixed speed. On the server it bursts as soon as it
 * touches ground, hits a wall, enters water or drops below height zero. If none of that happens
 * within 400 ticks it vanishes without effect. A burst runs a CTBExplosion whose block breaking
 * follows CTBDataHandler.explosionBreak, then tells every client to play an aftershock and the
 * explosion effects. Only the type and smoke flag are saved; the caller is not.
 */
package ctb.entity;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.packet.client.PacketAftershock;
import ctb.packet.client.PacketExplodeClient;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.MoverType;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A shell or bomb of a called-in strike. It drops from high above the target and bursts where it
 * lands: a blast sized by the strike type (1 mortar, 2 naval, 3 bombing, 5 rockets, 777 a light
 * barrage, anything else field artillery), or a cloud of smoke for smoke shells.
 */
public class EntityArtillery extends Entity
{
	public int type;
	public boolean smoke;
	public EntityLivingBase caller;

	public EntityArtillery(World world)
	{
		super(world);
		this.func_70105_a(0.5F, 0.5F);
		// Nothing in this class changes this speed, so the shell falls 2 blocks a tick with no
		// gravity build-up or drag.
		this.field_70181_x = -2.0D;
	}

	public EntityArtillery(World world, EntityLivingBase caller)
	{
		this(world);
		this.caller = caller;
	}

	@Override
	protected void func_70088_a()
	{
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		this.func_70091_d(MoverType.SELF, 0.0D, this.field_70181_x, 0.0D);
		// The client only moves its copy; all impact checks and bursting happen on the server.
		if (this.field_70170_p.field_72995_K)
			return;
		if (this.field_70122_E || this.field_70123_F || this.func_70090_H() || this.field_70163_u < 0)
			this.explode();
		else if (this.field_70173_aa > 400)
			this.func_70106_y();
	}

	private void explode()
	{
		this.func_70106_y();
		if (this.smoke)
		{
			EntityGrenade.smokeCloud(this.field_70165_t, this.field_70163_u, this.field_70161_v, 16);
			return;
		}
		// Example: type 2 gives 7, type 3 gives 6, type 1 or 777 gives 3, and an unlisted type
		// such as 4 falls through to 5.
		float size = this.type == 1 || this.type == 777 ? 3.0F : this.type == 2 ? 7.0F : this.type == 3 ? 6.0F : this.type == 5 ? 4.0F : 5.0F;
		CTBExplosion explosion = new CTBExplosion(this.field_70170_p, this, this.field_70165_t, this.field_70163_u, this.field_70161_v, size);
		explosion.field_82755_b = CTBDataHandler.explosionBreak;
		explosion.destructionPhysics = true;
		explosion.func_77278_a();
		explosion.func_77279_a(true);
		// Both aftershock values come from the blast size: a size-5 shell sends 100 and 2.5.
		CTB.ctbChannel.sendToAll(new PacketAftershock((float) this.field_70165_t, (float) this.field_70163_u, (float) this.field_70161_v, (int) (size * 20), size / 2));
		CTB.ctbChannel.sendToAll(new PacketExplodeClient(this.field_70165_t, this.field_70163_u, this.field_70161_v, size, explosion.damage));
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
		tag.func_74768_a("type", this.type);
		tag.func_74757_a("smoke", this.smoke);
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
		this.type = tag.func_74762_e("type");
		this.smoke = tag.func_74767_n("smoke");
	}
}
