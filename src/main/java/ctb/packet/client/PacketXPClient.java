package ctb.packet.client;

import ctb.CTBClientTicker;
import ctb.handlers.gamemodes.XPFeedItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Server-to-client XP notice. Each message becomes one entry in the client XP feed.
 */
public class PacketXPClient implements IMessage {
	
	private int xp;
	private String action;
	private String extraData;
	
	public PacketXPClient() {

    }
	
	
	public PacketXPClient(int xp, String action, String extraData) {
		
		this.xp = xp;
		this.action = action;
		this.extraData = extraData;
    }

    //you get the buffer from which you take the data that was passed, and set it to the fields that you created before
    @Override
    public void fromBytes(ByteBuf buf) {
        // The field order must match toBytes exactly: one int, then action, then extraData.
        this.xp = buf.readInt();
        this.action = ByteBufUtils.readUTF8String(buf);
        this.extraData = ByteBufUtils.readUTF8String(buf);
    }

    //you need to put the data in the buffer so it can be passed to the client
    @Override
    public void toBytes(ByteBuf buf) {
    	buf.writeInt(this.xp);
        ByteBufUtils.writeUTF8String(buf, this.action);
        ByteBufUtils.writeUTF8String(buf, this.extraData);
    }

    public static class Handler implements IMessageHandler<PacketXPClient, IMessage> {
        @Override
        public IMessage onMessage(final PacketXPClient message, MessageContext ctx) {

            if (ctx.side == Side.CLIENT){
                Minecraft.func_71410_x().func_152344_a(() -> {
                    readMessage(message);
                });
            }

            return null;
        }

        @SideOnly(Side.CLIENT)
        void readMessage(final PacketXPClient message) {
        	// Every message appends a new entry. Repeated identical messages are not merged.
        	CTBClientTicker.xpfeed.add(new XPFeedItem(message.action,message.xp, message.extraData));
        }
    }
}
