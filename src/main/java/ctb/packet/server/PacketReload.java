/*
 * Repeats a client reload step on the server for the gun in the chosen hand, dispatching on id.
 * getReloadAmmo and loadGun are public and need only the player and hand, and they work as a pair.
 * The swap stores prevAmmo and empties a magazine or belt gun, and the load reads prevAmmo to
 * decide on a chambered round. Ids with no branch here, 2 among them, change nothing.
 */
package ctb.packet.server;

import ctb.handlers.CTBDataHandler;
import ctb.items.AmmoType;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * A reload step of the client's animation, repeated on the server: 0 swap (getReloadAmmo), 1 load
 * (loadGun), 2 reload started, 3 ammo type set to value, 4 one gun.ammo[value] item was broken up
 * into loose rounds.
 */
public class PacketReload implements IMessage
{
	private int id, value, hand;

	public PacketReload() {}

	public PacketReload(int id, EnumHand hand)
	{
		this(id, 0, hand);
	}

	public PacketReload(int id, int value, EnumHand hand)
	{
		this.id = id;
		this.value = value;
		this.hand = hand == EnumHand.OFF_HAND ? 1 : 0;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		value = buf.readInt();
		hand = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeInt(value);
		buf.writeInt(hand);
	}

	public static class Handler implements IMessageHandler<PacketReload, IMessage>
	{
		@Override
		public IMessage onMessage(PacketReload message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketReload message, EntityPlayerMP player)
		{
			EnumHand hand = message.hand == 1 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;
			ItemStack stack = gunStack(player, hand);
			// Every step needs an ItemGun carrying NBT in that hand; otherwise the message is
			// dropped.
			if (stack == null)
				return;
			ItemGun gun = (ItemGun) stack.func_77973_b();

			if (message.id == 0)
				getReloadAmmo(player, hand);
			else if (message.id == 1)
				loadGun(player, hand);
			else if (message.id == 3)
				gun.setAmmoType(stack, message.value);
			else if (message.id == 4 && message.value >= 0 && message.value < gun.ammo.length)
			{
				// As on the client: the item is used up (kept in creative) and gives its cartridges,
				// dropped where they don't fit; loose rounds follow.
				if (!player.field_71075_bZ.field_75098_d && player.field_71071_by.func_174925_a(gun.ammo[message.value], -1, 1, null) > 0)
				{
					ItemStack rounds = new ItemStack(gun.ammo[message.value].cartridge, gun.ammo[message.value].maxAmmo);
					player.field_71071_by.func_70441_a(rounds);
					// Whatever func_70441_a could not place is left in the stack and dropped at
					// the player.
					if (!rounds.func_190926_b())
						player.func_71019_a(rounds, false);
				}
				// The gun then switches to the first ammo entry of type bullet, even when no item
				// was removed. With no such entry the type stays as it was.
				for (int i = 0; i < gun.ammo.length; i++)
				{
					if (gun.ammo[i].type == AmmoType.bullet)
					{
						gun.setAmmoType(stack, i);
						break;
					}
				}
			}
		}

		/**
		 * The gun in that hand with its NBT, or null.
		 */
		private static ItemStack gunStack(EntityPlayer player, EnumHand hand)
		{
			ItemStack stack = player.func_184586_b(hand);
			return stack.func_77973_b() instanceof ItemGun && stack.func_77978_p() != null ? stack : null;
		}

		/**
		 * The swap step: the rounds still in the gun are kept as "prevAmmo", and a magazine or belt
		 * comes out. Type 25 (none chosen) becomes the first type the player carries, else 0.
		 */
		public static void getReloadAmmo(EntityPlayer player, EnumHand hand)
		{
			ItemStack stack = gunStack(player, hand);
			if (stack == null)
				return;
			ItemGun gun = (ItemGun) stack.func_77973_b();

			// Type 25 is reset to 0 first, so a player carrying none of the gun's ammo still ends
			// with a usable type.
			if (gun.getAmmoType(stack) == 25)
			{
				gun.setAmmoType(stack, 0);
				for (int i = 0; i < gun.ammo.length; i++)
				{
					if (player.field_71071_by.func_70431_c(new ItemStack(gun.ammo[i])))
					{
						gun.setAmmoType(stack, i);
						break;
					}
				}
			}
			// prevAmmo is stored before any emptying, so loadGun sees the count the gun had at the
			// swap.
			stack.func_77978_p().func_74768_a("prevAmmo", gun.getAmmoCount(stack));
			ItemAmmo ammo = ammoOf(gun, stack);
			if (ammo != null && (ammo.type == AmmoType.mag || ammo.type == AmmoType.belt))
				gun.setAmmoCount(stack, 0);
		}

		/**
		 * The load step: one item of the gun's ammo type is used up (not in creative, nor for a
		 * machine gun item while a game gives infinite machine-gun ammo). A magazine or belt fills
		 * the gun, plus a chambered round on a closed bolt that still had rounds; a clip adds its
		 * rounds and a loose round one, up to the gun's maximum (plus the chamber).
		 */
		public static void loadGun(EntityPlayer player, EnumHand hand)
		{
			ItemStack stack = gunStack(player, hand);
			ItemGun gun = stack == null ? null : (ItemGun) stack.func_77973_b();
			ItemAmmo ammo = gun == null ? null : ammoOf(gun, stack);
			if (ammo == null)
				return;

			boolean free = player.field_71075_bZ.field_75098_d || (stack.func_77978_p().func_74767_n("mgItem") && CTBDataHandler.infMgs && CTBDataHandler.hasGame());
			if (!free)
			{
				// Without a matching item, nothing loads and the count stays as getReloadAmmo left
				// it.
				if (!player.field_71071_by.func_70431_c(new ItemStack(ammo)))
					return;
				player.field_71071_by.func_174925_a(ammo, -1, 1, null);
			}

			// Example: a closed-bolt gun swapped with 3 rounds left and given a 30-round magazine
			// ends at 31. An open-bolt gun, or one swapped empty, ends at 30.
			int chamber = stack.func_77978_p().func_74762_e("prevAmmo") > 0 && !gun.stats.openBolt ? 1 : 0;
			if (ammo.type == AmmoType.mag || ammo.type == AmmoType.belt)
				gun.setAmmoCount(stack, ammo.maxAmmo + chamber);
			else
				gun.setAmmoCount(stack, Math.min(gun.getAmmoCount(stack) + (ammo.type == AmmoType.sclip ? ammo.maxAmmo : 1), gun.getMaxAmmo() + chamber));
		}

		private static ItemAmmo ammoOf(ItemGun gun, ItemStack stack)
		{
			int type = gun.getAmmoType(stack);
			// Negative or too large types, such as 25 on a gun with fewer entries, give null,
			// which both callers treat as nothing to do.
			return type >= 0 && type < gun.ammo.length ? gun.ammo[type] : null;
		}
	}
}
