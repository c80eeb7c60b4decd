/*
 * Copies a tile entity's NBT from the server to a client. The constructor records the block
 * position and the tag returned by func_189515_b. The client finds the tile at that position in
 * its own world and loads the tag into it with func_145839_a. Three ints and then the tag are
 * written and read in that order.
 */
package ctb.packet.client;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The client twin of PacketTile: a tile entity's saved fields (TileBuy item, stack size, price;
 * TileItemS items, type) are put on the client's copy of that tile.
 */
public class PacketTileClient implements IMessage
{
	private int x, y, z;
	private NBTTagCompound tag;

	public PacketTileClient() {}

	public PacketTileClient(TileEntity tile)
	{
		// Only the integer coordinates travel; the client rebuilds the BlockPos from them.
		BlockPos pos = tile.func_174877_v();
		x = pos.func_177958_n();
		y = pos.func_177956_o();
		z = pos.func_177952_p();
		// The tag is taken once, here, so later changes to the tile on the server are not in this
		// message.
		tag = tile.func_189515_b(new NBTTagCompound());
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		x = buf.readInt();
		y = buf.readInt();
		z = buf.readInt();
		tag = ByteBufUtils.readTag(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(x);
		buf.writeInt(y);
		buf.writeInt(z);
		ByteBufUtils.writeTag(buf, tag);
	}

	public static class Handler implements IMessageHandler<PacketTileClient, IMessage>
	{
		@Override
		public IMessage onMessage(PacketTileClient message, MessageContext ctx)
		{
			if (ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(() -> readMessage(message));
			return null;
		}

		@SideOnly(Side.CLIENT)
		void readMessage(PacketTileClient message)
		{
			TileEntity tile = Minecraft.func_71410_x().field_71441_e.func_175625_s(new BlockPos(message.x, message.y, message.z));
			// If this client has no tile at the position, or the tag came through as null, nothing
			// is loaded.
			if (tile != null && message.tag != null)
				tile.func_145839_a(message.tag);
		}
	}
}
