/*
 * Each gun created on the server is recorded in the shared placed_mgs list. Removal on the server
 * takes it out of the list and unseats the gunner; during a game it also adds a SavedMG with the
 * stack, block and direction to CTBDataHandler.brokenMGs. mountGun keeps the gun's gunner and a
 * bot's own mg field in step. Each tick the gun copies the gunner's yaw and pitch and drops a
 * gunner who died or, unless a bot, walked off. On the server it keeps a bot seated 0.8 behind the
 * gun. Spawn data reuses the save format, so both sides read the same fields.
 */
package ctb.entity;

import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedMG;
import ctb.items.ItemGun;
import ctb.packet.server.PacketMGServer;


import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * A machine gun or mortar set up on a block, facing one of four directions (direction * 90
 * degrees). A player or a bot mans it; the gunner stands 0.8 behind it and the gun follows the
 * gunner's aim. A gun removed during a game is remembered so the map reset puts it back. The
 * client's copy gets the gun, its block and its direction with its spawn data.
 */
public class EntityMachineGun extends Entity implements IEntityAdditionalSpawnData
{
	/**
	 * Static, so it is shared across worlds on the server. Loading adds a gun only if the list
	 * does not already contain it.
	 */
	public static ArrayList<EntityMachineGun> placed_mgs = new ArrayList<EntityMachineGun>();

	public int blockX, blockY, blockZ, direction;
	public ItemStack gunStack = ItemStack.field_190927_a;
	public Entity gunner;

	public EntityMachineGun(World world)
	{
		super(world);
		this.func_70105_a(0.8F, 0.8F);
	}

	public EntityMachineGun(World world, int x, int y, int z, int dir)
	{
		this(world);
		this.blockX = x;
		this.blockY = y;
		this.blockZ = z;
		// Stored masked to 0 to 3, so 5 becomes 1.
		this.direction = dir & 3;
		// The gun is centred on the block horizontally at the block's y.
		this.func_70012_b(x + 0.5D, y, z + 0.5D, dir * 90.0F, 0.0F);
		if (!world.field_72995_K)
			placed_mgs.add(this);
	}

	public ItemGun getGun()
	{
		return this.gunStack.func_77973_b() instanceof ItemGun ? (ItemGun) this.gunStack.func_77973_b() : null;
	}

	/**
	 * Puts the gunner behind the gun, or takes the present one off it. A bot also learns which gun
	 * it mans; one that leaves waits a while before looking for another.
	 */
	public void mountGun(EntityLivingBase living, boolean mount)
	{
		// The old bot is released on unmount, or when someone else takes the gun. Its mg link and
		// mounted flag are cleared, and offTime is set to 200 before it looks for another gun.
		if (this.gunner instanceof EntitySoldier && (!mount || this.gunner != living))
		{
			EntitySoldier old = (EntitySoldier) this.gunner;
			old.mg = null;
			old.setMounted(0);
			old.offTime = 200;
		}
		this.gunner = mount ? living : null;
		if (mount && living instanceof EntitySoldier)
		{
			EntitySoldier soldier = (EntitySoldier) living;
			soldier.mg = this;
			soldier.setMounted(1);
			// The new bot's path is cleared so navigation does not pull it away from the gun.
			soldier.func_70661_as().func_75499_g();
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
		if (this.gunner == null)
			return;
		// A bot is seated behind the gun below, however far off it was manned from (up to 4 blocks);
		// any other gunner leaves it by going more than 3 blocks away (a player as with PacketMGServer 3).
		if (!this.gunner.func_70089_S() || !(this.gunner instanceof EntitySoldier) && this.gunner.func_70068_e(this) > 9.0D)
		{
			// A player is unseated through PacketMGServer.Handler.setGunner on the server. Bots,
			// and any case on the client, go straight through mountGun.
			if (this.gunner instanceof EntityPlayer && !this.field_70170_p.field_72995_K)
				PacketMGServer.Handler.setGunner(this, (EntityPlayer) this.gunner, false);
			else
				this.mountGun(null, false);
			return;
		}
		this.field_70177_z = this.gunner.field_70177_z;
		this.field_70125_A = this.gunner.field_70125_A;
		if (this.gunner instanceof EntitySoldier && !this.field_70170_p.field_72995_K)
		{
			// Example: direction 1 seats the bot at x+0.8 and direction 0 at z-0.8, always at the
			// gun's own height.
			double dx = this.direction == 1 ? 0.8D : this.direction == 3 ? -0.8D : 0;
			double dz = this.direction == 0 ? -0.8D : this.direction == 2 ? 0.8D : 0;
			this.gunner.func_70107_b(this.field_70165_t + dx, this.field_70163_u, this.field_70161_v + dz);
		}
	}

	/**
	 * Only an explosion knocks the gun out.
	 */
	@Override
	public boolean func_70097_a(DamageSource source, float amount)
	{
		// Any damage type other than "explosion", and every call on the client, leaves the gun
		// standing and reports no damage.
		if (this.field_70170_p.field_72995_K || !"explosion".equals(source.func_76355_l()))
			return false;
		this.func_70106_y();
		return true;
	}

	@Override
	public void func_70106_y()
	{
		// The dead check keeps a second removal from saving the gun twice; the client runs only
		// the parent removal.
		if (!this.field_70170_p.field_72995_K && !this.field_70128_L)
		{
			placed_mgs.remove(this);
			this.mountGun(null, false);
			// Guns with an empty stack, and guns removed while no game runs, are not remembered
			// for the reset.
			if (CTBDataHandler.hasGame() && !this.gunStack.func_190926_b())
			{
				SavedMG saved = new SavedMG();
				saved.gunStack = this.gunStack;
				saved.pos = new Position(this.blockX, this.blockY, this.blockZ);
				saved.dir = this.direction;
				CTBDataHandler.brokenMGs.add(saved);
			}
		}
		super.func_70106_y();
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
		tag.func_74768_a("blockX", this.blockX);
		tag.func_74768_a("blockY", this.blockY);
		tag.func_74768_a("blockZ", this.blockZ);
		tag.func_74768_a("direction", this.direction);
		tag.func_74782_a("gun", this.gunStack.func_77955_b(new NBTTagCompound()));
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
		this.blockX = tag.func_74762_e("blockX");
		this.blockY = tag.func_74762_e("blockY");
		this.blockZ = tag.func_74762_e("blockZ");
		this.direction = tag.func_74762_e("direction");
		this.gunStack = new ItemStack(tag.func_74775_l("gun"));
		// A gun loaded from save did not pass through the placing constructor, so it is listed
		// here instead.
		if (!this.field_70170_p.field_72995_K && !placed_mgs.contains(this))
			placed_mgs.add(this);
	}

	@Override
	public void writeSpawnData(ByteBuf buf)
	{
		NBTTagCompound tag = new NBTTagCompound();
		// The save data is written into the buffer, so any field added to the save also reaches
		// clients.
		this.func_70014_b(tag);
		ByteBufUtils.writeTag(buf, tag);
	}

	@Override
	public void readSpawnData(ByteBuf buf)
	{
		this.func_70037_a(ByteBufUtils.readTag(buf));
	}
}
