/*
 * Fills a crate once, on the server, the first time it is opened. The list is chosen by the
 * block's lootType, and the slots are then shown as a plain crate shows them. The looted flag is
 * saved with the slots, so a reloaded crate is not filled again.
 */
package ctb.tileentity;

import ctb.CTB;
import ctb.blocks.BlockCrateLoot;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A loot crate: on first opening it fills with a few things of its crate's kind (civilian
 * supplies, military stores, special munitions or prototype weapons).
 */
public class TileCrateLoot extends TileCrate
{
	private boolean looted;

	@Override
	public void open(EntityPlayer player)
	{
		// The fill runs only where the world is not remote and only under a BlockCrateLoot;
		// clients go straight to showing the slots.
		if (!this.looted && !this.field_145850_b.field_72995_K && this.func_145838_q() instanceof BlockCrateLoot)
		{
			this.looted = true;
			String kind = ((BlockCrateLoot) this.func_145838_q()).lootType;
			// Any lootType other than the three named falls through to the prototype weapon list.
			Item[] loot = kind.equals("civilian") ? new Item[] { CTB.biscuit, CTB.cannedCheese, CTB.cannedLuncheon, CTB.canteenCup, CTB.bandage, CTB.rag }
				: kind.equals("military") ? new Item[] { CTB.rifleAmmo, CTB.pistolAmmo, CTB.smgAmmo, CTB.bandage, CTB.fragGrenade, CTB.stielGrenade }
				: kind.equals("special") ? new Item[] { CTB.lmgAmmo, CTB.arAmmo, CTB.morphine, CTB.satchelCharge, CTB.panzerfaust, CTB.medKit }
				: new Item[] { CTB.sturmgewehr, CTB.mkb42, CTB.gerat06h, CTB.fg42v1, CTB.fg42 };
			Random rand = this.field_145850_b.field_73012_v;
			// This makes 3 to 5 draws, each into a random slot. Two draws on the same slot leave
			// only the later item there, so a crate can end with fewer stacks.
			for (int i = 3 + rand.nextInt(3); i > 0; i--)
				this.items.set(rand.nextInt(this.items.size()), new ItemStack(loot[rand.nextInt(loot.length)]));
			this.func_70296_d();
		}
		super.open(player);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag)
	{
		super.func_189515_b(tag);
		tag.func_74757_a("looted", this.looted);
		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag)
	{
		super.func_145839_a(tag);
		this.looted = tag.func_74767_n("looted");
	}
}
