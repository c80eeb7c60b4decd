/*
 * The throwing constructor copies the item's fuse, drop flag and speed bonus, then aims the
 * velocity along the thrower's look. Each tick applies gravity of 0.04 and 2% drag. The grenade
 * reflects at 40% off walls, bounces at 30% of any fall faster than 0.1, and spins while airborne.
 * On the server the tick counts the fuse down and calls explode; explode refuses to run twice, and
 * damage from any source also triggers it. Fuse, flags and the item id are saved; the item id also
 * goes with the spawn data, while the thrower is not kept.
 */
package ctb.entity;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.items.ItemGrenade;
import ctb.packet.client.PacketAddSmoke;
import ctb.packet.client.PacketExplodeClient;


import io.netty.buffer.ByteBuf;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * A thrown grenade. It flies from the thrower's eyes (a short lob when sneaking, further for stick
 * grenades), bounces and rolls, and explodes when its fuse (ticks) runs out, at once on impact for
 * impact grenades. Smoke grenades let out a cloud instead. Grenades whose item falls are dropped
 * at the feet rather than thrown. The client's copy gets its kind with its spawn data.
 */
public class EntityGrenade extends Entity implements IEntityAdditionalSpawnData
{
	public int fuse = 60;
	public boolean exploded, drops, shrapnel = true, stick;
	public float roll, prevRoll;
	public ItemGrenade gIt;
	public Entity thrower;

	public EntityGrenade(World world)
	{
		super(world);
		this.func_70105_a(0.25F, 0.25F);
	}

	public EntityGrenade(World world, EntityPlayer thrower, boolean shrapnel, boolean stick, boolean sneaking, ItemGrenade item)
	{
		this(world);
		this.thrower = thrower;
		this.shrapnel = shrapnel;
		this.stick = stick;
		this.gIt = item;
		this.drops = item.falls;
		this.fuse = item.getFuseLength();
		this.func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v, thrower.field_70177_z, thrower.field_70125_A);
		if (!this.drops)
		{
			// Example: a standing stick throw with an item speed of 0.2 gives 1.5, and a sneaking
			// throw gives 0.6 whatever the grenade kind.
			float speed = (sneaking ? 0.4F : stick ? 1.3F : 1.0F) + item.speed;
			// 0.017453292 is the degrees-to-radians factor.
			float yaw = thrower.field_70177_z * 0.017453292F, pitch = thrower.field_70125_A * 0.017453292F;
			this.field_70159_w = -MathHelper.func_76126_a(yaw) * MathHelper.func_76134_b(pitch) * speed;
			this.field_70179_y = MathHelper.func_76134_b(yaw) * MathHelper.func_76134_b(pitch) * speed;
			// Unless the thrower is sneaking, 0.1 is added upward, so level throws arc slightly.
			this.field_70181_x = -MathHelper.func_76126_a(pitch) * speed + (sneaking ? 0.0D : 0.1D);
		}
	}

	@Override
	protected void func_70088_a()
	{
	}

	@Override
	public boolean func_70067_L()
	{
		return !this.field_70128_L;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		this.prevRoll = this.roll;
		// Gravity is applied before the move. The pre-drag values stay in mx, my and mz for the
		// bounce and impact checks below.
		double mx = this.field_70159_w, my = this.field_70181_x - 0.04D, mz = this.field_70179_y;
		this.func_70091_d(MoverType.SELF, mx, my, mz);
		this.field_70159_w = mx * 0.98D;
		this.field_70181_x = my * 0.98D;
		this.field_70179_y = mz * 0.98D;
		// A landing counts as a hit only when falling faster than 0.1, so a grenade rolling or
		// resting on the ground is not an impact.
		boolean hit = this.field_70123_F || this.field_70122_E && my < -0.1D;
		if (this.field_70123_F)
		{
			this.field_70159_w = -mx * 0.4D;
			this.field_70179_y = -mz * 0.4D;
		}
		if (this.field_70122_E)
		{
			// Example: landing at -0.5 bounces back up at 0.15, while a slower fall just stops.
			this.field_70181_x = my < -0.1D ? -my * 0.3D : 0.0D;
			this.field_70159_w *= 0.6D;
			this.field_70179_y *= 0.6D;
		}
		else
			this.roll += 30.0F;
		if (this.field_70170_p.field_72995_K)
			return;
		// When an impact grenade has hit, short-circuiting skips the decrement. Otherwise the fuse
		// drops every server tick, so a fuse of 60 goes off on the 60th tick.
		if (this.gIt != null && this.gIt.impact && hit || --this.fuse <= 0)
			this.explode();
	}

	/**
	 * Goes off where it lies: a blast sized by the grenade type, replayed on every client, or for
	 * smoke grenades a cloud of smoke.
	 */
	public void explode()
	{
		// Damage arriving while it is already bursting, including from its own blast, comes back
		// through here and stops at this flag.
		if (this.exploded)
			return;
		this.exploded = true;
		this.func_70106_y();
		// A client-side call only removes the client's copy; the blast and smoke come from the
		// server.
		if (this.field_70170_p.field_72995_K)
			return;
		if (this.gIt != null && this.gIt.smoke)
		{
			smokeCloud(this.field_70165_t, this.field_70163_u, this.field_70161_v, 8);
			return;
		}
		// A non-shrapnel grenade gets the larger radius (3.5 against 3) but the lower damage (1.5
		// against 2).
		float size = this.shrapnel ? 3.0F : 3.5F;
		CTBExplosion explosion = new CTBExplosion(this.field_70170_p, this, this.field_70165_t, this.field_70163_u, this.field_70161_v, size);
		explosion.field_82755_b = CTBDataHandler.explosionBreak;
		explosion.damage = this.shrapnel ? 2.0F : 1.5F;
		explosion.destructionPhysics = true;
		explosion.func_77278_a();
		explosion.func_77279_a(true);
		CTB.ctbChannel.sendToAll(new PacketExplodeClient(this.field_70165_t, this.field_70163_u, this.field_70161_v, size, explosion.damage));
	}

	/**
	 * Sends every client a number of smoke puffs scattered around a point.
	 */
	public static void smokeCloud(double x, double y, double z, int puffs)
	{
		Random rand = new Random();
		// Each puff is offset horizontally by a Gaussian with spread 2 and raised by 0 to 2. It
		// also gets a fixed 4.0 and a random whole number below 360.
		for (int i = 0; i < puffs; i++)
			CTB.ctbChannel.sendToAll(new PacketAddSmoke((float) (x + rand.nextGaussian() * 2), (float) y + rand.nextFloat() * 2, (float) (z + rand.nextGaussian() * 2), 4.0F, rand.nextInt(360)));
	}

	/**
	 * A hit by a bullet or a blast sets it off.
	 */
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		if (!this.field_70170_p.field_72995_K)
			this.explode();
		return true;
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
		tag.func_74768_a("fuse", this.fuse);
		tag.func_74757_a("drops", this.drops);
		tag.func_74757_a("shrapnel", this.shrapnel);
		tag.func_74757_a("stick", this.stick);
		tag.func_74768_a("item", Item.func_150891_b(this.gIt));
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
		this.fuse = tag.func_74762_e("fuse");
		this.drops = tag.func_74767_n("drops");
		this.shrapnel = tag.func_74767_n("shrapnel");
		this.stick = tag.func_74767_n("stick");
		Item item = Item.func_150899_d(tag.func_74762_e("item"));
		// An id that is not a grenade item leaves gIt null, so the tick and explode treat it as
		// neither impact nor smoke.
		this.gIt = item instanceof ItemGrenade ? (ItemGrenade) item : null;
	}

	@Override
	public void writeSpawnData(ByteBuf buf)
	{
		buf.writeInt(Item.func_150891_b(this.gIt));
	}

	@Override
	public void readSpawnData(ByteBuf buf)
	{
		Item item = Item.func_150899_d(buf.readInt());
		this.gIt = item instanceof ItemGrenade ? (ItemGrenade) item : null;
	}
}
