/*
 * Holds one stack that pickup copies into a player's inventory, then refuses pickups for delay
 * ticks. The delay counts down every tick on both sides. Only the server restocks, and only when
 * the stack is empty and no delay is left. Each change is pushed to watching clients through sync.
 */
package ctb.tileentity;

import ctb.CTB;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

/**
 * A battlefield pickup crate: it holds one stack that a player can take, after which it needs
 * delay ticks to resupply.
 */
public class TileEntityBFPickup extends TileSREntity implements ITickable
{
	public ItemStack stack = ItemStack.field_190927_a;
	public int delay;

	/**
	 * A random stack of the generic ammunition, the only kind of pickup there is.
	 */
	private static ItemStack restock()
	{
		Item[] ammo = { CTB.pistolAmmo, CTB.revolverAmmo, CTB.smgAmmo, CTB.arAmmo, CTB.rifleAmmo, CTB.lmgAmmo };
		return new ItemStack(ammo[new Random().nextInt(ammo.length)]);
	}

	/**
	 * Gives the stack to the player and starts the restock timer (30 seconds).
	 */
	public void pickup(EntityPlayer player)
	{
		if (this.delay > 0 || this.stack.func_190926_b())
			return;
		// The stack is copied, not cleared, so once delay is back at 0 the same stack can be taken
		// again.
		player.field_71071_by.func_70441_a(this.stack.func_77946_l());
		this.delay = 600;
		this.sync();
	}

	@Override
	public void func_73660_a()
	{
		// The delay is counted down before any restock is considered, so a restock waits until it
		// reaches 0.
		if (this.delay > 0)
			this.delay--;
		else if (this.stack.func_190926_b() && !this.field_145850_b.field_72995_K)
		{
			this.stack = restock();
			this.sync();
		}
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		tag.func_74782_a("stack", this.stack.func_77955_b(new NBTTagCompound()));
		tag.func_74768_a("delay", this.delay);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		// An empty saved stack reads back empty, so the server restocks on its first tick with no
		// delay left.
		this.stack = new ItemStack(tag.func_74775_l("stack"));
		this.delay = tag.func_74762_e("delay");
	}
}
