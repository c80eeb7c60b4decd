/*
 * Carries a sound name and a pitch from client to server. The handler resolves the name through
 * SoundLoader.getSoundEvent and plays it at the sender's block position, in the PLAYERS category
 * at volume 1. The constructor leaves pitch at 1.0 and ignores its player argument; pitch is
 * public so a caller can change it before sending.
 */
package ctb.packet.server;

import ctb.loading.SoundLoader;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * A named sound the sender makes; the server plays it at the sender for the players around, not
 * for the sender, who mostly played it already.
 */
public class PacketSound implements IMessage
{
	private String sound = "";
	public float pitch = 1.0F;

	public PacketSound() {}

	public PacketSound(String sound, EntityPlayer source)
	{
		this.sound = sound;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Read in the order toBytes writes: name first, then pitch.
		sound = ByteBufUtils.readUTF8String(buf);
		pitch = buf.readFloat();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		ByteBufUtils.writeUTF8String(buf, sound);
		buf.writeFloat(pitch);
	}

	public static class Handler implements IMessageHandler<PacketSound, IMessage>
	{
		@Override
		public IMessage onMessage(PacketSound message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketSound message, EntityPlayerMP player)
		{
			SoundEvent event = SoundLoader.getSoundEvent(message.sound);
			// An unknown name resolves to null and plays nothing, with no reply to the sender.
			if (event != null)
				player.field_70170_p.func_184133_a(player, new BlockPos(player), event, SoundCategory.PLAYERS, 1.0F, message.pitch);
		}
	}
}
