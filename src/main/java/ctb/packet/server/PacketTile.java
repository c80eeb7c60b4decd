/*
 * Carries one tile-editing request over the network. The constructors capture an action code,
 * block coordinates, an item number, a count and a price. toBytes writes these as fixed ints plus
 * an optional int list, and fromBytes reads them back in the same order. On receipt the Handler
 * passes readMessage, wrapped in a lambda, to another object instead of calling it directly.
 * readMessage then branches on the action code to change a TileBuy, a TileItemS or the block at
 * those coordinates, or to charge the player and give items.
 */
package ctb.packet.server;

import ctb.ctbplayer.CTBPlayer;
import ctb.tileentity.TileBuy;
import ctb.tileentity.TileItemS;
import ctb.tileentity.TileSREntity;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketTile implements IMessage {

	//0 = set buy item
	//4 = add build item
	//5 = remove build item
	//6 = set build items
	//7 = purchase item
	//8 = set type
	//9 = remove tile entity
	//10 = destroy block

	private int id;
	/**
	 * Set by the constructors on the sending side and by readMessage on the receiving side;
	 * toBytes never writes it.
	 */
	private EntityPlayer player;
	private int x, y, z;
	private int pID = 0;
	private int itemID;
	private int count;
	private int price;
	/**
	 * Null means no list is sent; when that happens fromBytes leaves both info and length unset.
	 */
	private ArrayList info;
	/**
	 * Set only by fromBytes from the sent list size; action 6 loops this many times over info.
	 */
	private int length;
	ByteBuf buf;

	public PacketTile()
	{

	}

	/**
	 * A null item is sent as item number 0, which action 0 reads back as clearing the TileBuy
	 * item.
	 */
	public PacketTile(EntityPlayer p, int tid, TileEntity tile, Item item, int count, int price)
	{
		this.id = tid;
		this.player = p;
		this.pID = player.func_145782_y();

		BlockPos pos = tile.func_174877_v();
		x = pos.func_177958_n();
		y = pos.func_177956_o();
		z = pos.func_177952_p();
		if (item == null)
			itemID = 0;
		else itemID = Item.func_150891_b(item);
		this.count = count;
		this.price = price;
	}
	
	/**
	 * Takes the item number directly, so a 0 passes through unchanged and has the same clearing
	 * meaning.
	 */
	public PacketTile(EntityPlayer p, int tid, TileEntity tile, int item, int count, int price)
	{
		this.id = tid;
		this.player = p;
		this.pID = player.func_145782_y();
		
		BlockPos pos = tile.func_174877_v();
		x = pos.func_177958_n();
		y = pos.func_177956_o();
		z = pos.func_177952_p();
		itemID = item;
		this.count = count;
		this.price = price;
	}

	/**
	 * Read order must match toBytes exactly: eight ints, a flag, then the list length and that
	 * many ints. For example, a three-entry list adds 4 + 12 bytes after the flag.
	 */
	@Override
	public void fromBytes(ByteBuf buf) {
		id = buf.readInt();
		pID = buf.readInt();
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		count = buf.readInt();
		price = buf.readInt();
		itemID = buf.readInt();

		boolean hasArray = buf.readBoolean();
		if (hasArray) {
			ArrayList info = new ArrayList<>();

			length = buf.readInt();
			this.buf = buf;

			for (int i = 0; i < length; i++) {
				info.add(buf.readInt());
			}
			this.info = info;
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(id);
		buf.writeInt(pID);
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		buf.writeInt(count);
		buf.writeInt(price);
		buf.writeInt(itemID);

		// The flag lets the reader tell a missing list from an empty one; an empty list sends true
		// followed by size 0.
		if (info != null) {
			buf.writeBoolean(true);
			buf.writeInt(info.size());

			for (int i = 0; i < info.size(); i++) {
				// Each entry is cast to int, so info must hold only Integer values.
				buf.writeInt((int) info.get(i));
			}

		} else
			buf.writeBoolean(false);

	}

	public static class Handler implements IMessageHandler<PacketTile, IMessage> {

		@Override
		public IMessage onMessage(PacketTile message, MessageContext ctx) {
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// Returning null sends no reply to the client.
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketTile message, EntityPlayerMP player) {
			// The player from the connection replaces any player set on the message, so every
			// branch acts on whoever sent the packet.
			message.player = player;
			if (message.player != null) {
				if (message.id == 0) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {
						if (e instanceof TileBuy && canEdit(message.player, e.func_174877_v())) {
							TileBuy buy = (TileBuy) e;
							if (buy != null) {
								// Item number 0 clears the item instead of being looked up.
								if (message.itemID == 0)
									buy.item = null;
								else buy.item = Item.func_150899_d(message.itemID);
								buy.stackSize = message.count;
								buy.price = message.price;
							}

						}
					}
				} else if (message.id == 4) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {
						if (e instanceof TileItemS) {
							TileItemS tis = (TileItemS) e;

							// At most a stack (64) of the item is added at once.
							for (int i = 0; i < Math.min(message.count, 64); i++)
								tis.items.add(Item.func_150899_d(message.itemID));
						}
					}
				} else if (message.id == 5) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {

						if (e instanceof TileItemS) {
							TileItemS tis = (TileItemS) e;

							// Each pass removes one matching entry until none are left, so every
							// copy goes; three copies take three passes.
							while (tis.items.contains(Item.func_150899_d(message.itemID))) {
								tis.items.remove(Item.func_150899_d(message.itemID));
							}
						}
					}
				} else if (message.id == 6) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {

						if (e instanceof TileItemS) {
							TileItemS tis = (TileItemS) e;

							// Replaces the list as a whole. If no list arrived, length stays 0 and
							// the list ends up empty.
							tis.items.clear();

							for (int i = 0; i < message.length; i++) {
								tis.items.add(Item.func_150899_d((int) (message.info.get(i))));
							}
						}
					}
				} else if (message.id == 7) {

					boolean afford = false;
					CTBPlayer pl = CTBPlayer.get(message.player);

					// The comparison is strict, so 100 money against a price of 100 is refused.
					if (pl.money > message.price) {
						afford = true;
						pl.setMoney(pl.money - message.price);
					} else
						message.player.func_145747_a(new TextComponentString(TextFormatting.RED + "Not enough money!"));

					if (afford) {
						// Items are given only after payment, and only when the lookup returns
						// non-null.
						if (Item.func_150899_d(message.itemID) != null) {
							ItemStack stack = new ItemStack(Item.func_150899_d(message.itemID), message.count);
							message.player.field_71071_by.func_70441_a(stack);
						}
					}
				} else if (message.id == 8) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {
						if (e instanceof TileItemS) {
							TileItemS tis = (TileItemS) e;

							// For this action the count field carries the type value.
							tis.type = message.count;
						}
					}
				} else if (message.id == 9) {
					TileEntity e = message.player.field_70170_p.func_175625_s(new BlockPos(message.x, message.y, message.z));

					if (e != null) {
						if (e instanceof TileSREntity && canEdit(message.player, e.func_174877_v())) {

							Block b = message.player.field_70170_p.func_180495_p(new BlockPos(message.x, message.y, message.z))
									.func_177230_c();

							// The check limits this action to blocks that are BlockContainer
							// instances.
							if (b instanceof BlockContainer) {
								message.player.field_70170_p.func_175713_t(new BlockPos(message.x, message.y, message.z));
							}
						}
					}
				} else if (message.id == 10) {

					BlockPos pos = new BlockPos(message.x, message.y, message.z);
					// Unlike action 9, no tile entity type is required; any block qualifies as
					// long as canEdit passes.
					if (canEdit(message.player, pos))
						message.player.field_70170_p.func_175655_b(pos, false);
				}
			}

		}

		private static boolean canEdit(EntityPlayer player, BlockPos pos) {
			// Both conditions must hold; because && short-circuits, the second is evaluated only
			// when the first is true.
			return player.func_184812_l_() && player.field_70170_p.func_175660_a(player, pos);
		}

	}

}
