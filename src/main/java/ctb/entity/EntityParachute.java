/*
 * The parachute mounts itself on its load, placed at the load's top. Each tick it caps the load's
 * downward speed at 0.15 and clears its fall distance. On the server the parachute ends when the
 * load is missing, dead, grounded or in water. It then clears the bot's parachute flag, or the
 * player's parachuteDeployed with a broadcast of that player's state, then dismounts and removes
 * itself. Nothing is saved.
 */
package ctb.entity;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.packet.client.PacketCTBPlayerClient;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A canopy riding on top of what it carries (an airdropped crate, a paratrooper bot or a player).
 * It holds the fall to a gentle glide and goes away once its load lands, sinks or dies.
 */
public class EntityParachute extends Entity
{
	public EntityParachute(World world)
	{
		super(world);
		this.func_70105_a(1.0F, 1.0F);
	}

	public EntityParachute(World world, Entity carried)
	{
		this(world);
		this.func_70012_b(carried.field_70165_t, carried.field_70163_u + carried.field_70131_O, carried.field_70161_v, carried.field_70177_z, 0.0F);
		// The canopy rides the carried entity, so the tick reads its load as the entity it rides.
		this.func_184220_m(carried);
	}

	@Override
	protected void func_70088_a()
	{
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		Entity carried = this.func_184187_bx();
		if (!this.field_70170_p.field_72995_K && (carried == null || !carried.func_70089_S() || carried.field_70122_E || carried.func_70090_H()))
		{
			if (carried instanceof EntitySoldier)
				((EntitySoldier) carried).parachute = false;
			else if (carried instanceof EntityPlayer)
			{
				CTBPlayer.get((EntityPlayer) carried).parachuteDeployed = false;
				CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient((EntityPlayer) carried));
			}
			this.func_184210_p();
			this.func_70106_y();
			return;
		}
		// on the client too: a player moves himself under his canopy
		if (carried == null)
			return;
		carried.field_70143_R = 0.0F;
		// Example: a load falling at -0.6 is set back to -0.15, while slower falls and upward
		// motion are left alone.
		if (carried.field_70181_x < -0.15D)
			carried.field_70181_x = -0.15D;
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
	}
}
