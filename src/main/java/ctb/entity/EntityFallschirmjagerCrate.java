/*
 * The crate holds twelve weapon stacks filled by fill. It falls under gravity with light sideways
 * drag, and its vertical motion stops on the ground. Interacting on the client opens the choice
 * screen with the crate's entity id. The slot accessors let the server read a slot, or take one,
 * which returns the old stack and leaves the slot empty. The inventory is saved; on load it is
 * cleared before reading, so slots absent from the tag come back empty.
 */
package ctb.entity;

import ctb.CTB;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;

/**
 * The paratroopers' airdropped weapons crate. It comes down under a parachute; a player who
 * interacts with it picks one weapon per kind (rifle, SMG, machine gun, flamethrower or rocket)
 * on the crate screen, which the server hands out from this inventory.
 */
public class EntityFallschirmjagerCrate extends Entity
{
	/** Screen id for the weapon choice; x carries the crate's entity id. */
	public static final int GUI_ID = 41;

	/**
	 * The 12 slots match the 12 weapons fill cycles through, so each weapon appears once.
	 */
	private final NonNullList<ItemStack> items = NonNullList.func_191197_a(12, ItemStack.field_190927_a);

	public EntityFallschirmjagerCrate(World world)
	{
		super(world);
		this.func_70105_a(1.0F, 1.0F);
	}

	public void addItems()
	{
		fill(this.items);
	}

	/**
	 * Packs a crate: rifles (the fp45 slot stands for the special FG42), SMGs, machine guns and
	 * the heavy weapons, in that order.
	 */
	public static void fill(List<ItemStack> items)
	{
		Item[] weapons = { CTB.kar98, CTB.kar98, CTB.gewehr43, CTB.fp45, CTB.mp40, CTB.mp40, CTB.sturmgewehr, CTB.fg42,
			CTB.mg42, CTB.mg34, CTB.flammenwerfer, CTB.panzershreck };
		// The weapon index wraps with modulo, so a longer list repeats the sequence, a shorter one
		// gets only the first weapons, and an empty list is left untouched.
		for (int i = 0; i < items.size(); i++)
			items.set(i, new ItemStack(weapons[i % weapons.length]));
	}

	@Override
	protected void func_70088_a()
	{
	}

	@Override
	public boolean func_70067_L()
	{
		// The crate can be collided with only while it is alive, so it stops blocking once
		// removed.
		return !this.field_70128_L;
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		this.field_70181_x -= 0.04D;
		this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
		this.field_70159_w *= 0.9D;
		this.field_70179_y *= 0.9D;
		if (this.field_70122_E)
			this.field_70181_x = 0.0D;
	}

	@Override
	public boolean func_184230_a(EntityPlayer player, EnumHand hand)
	{
		if (this.field_70170_p.field_72995_K)
			player.openGui(CTB.instance, GUI_ID, this.field_70170_p, this.func_145782_y(), 0, 0);
		// Returns true on both sides, so the interaction counts as handled even where no screen
		// opens.
		return true;
	}

	public int func_70302_i_()
	{
		return this.items.size();
	}

	public ItemStack func_70301_a(int index)
	{
		return this.items.get(index);
	}

	public ItemStack func_70304_b(int index)
	{
		return this.items.set(index, ItemStack.field_190927_a);
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
		ItemStackHelper.func_191282_a(tag, this.items);
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
		this.items.clear();
		ItemStackHelper.func_191283_b(tag, this.items);
	}
}
