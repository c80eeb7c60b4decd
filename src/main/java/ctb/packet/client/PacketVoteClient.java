/*
 * Carries map-vote state from the server to the client and opens the voting screen. A message with
 * id 0 holds the winning index plus map names, game types and vote counts; any other id reuses the
 * winner field as a seconds value. toBytes and fromBytes handle the same fields in the same order
 * and both skip the lists unless id is 0, so the two sides stay in step. On receipt the handler
 * moves to the client thread, copies the data into GuiMapVoting's static fields and may then open
 * gui 21.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.GuiMapVoting;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketVoteClient implements IMessage {
	
	/**
	 * 0 marks a full vote-state message; the two-int constructor can set another value for a
	 * seconds-only message.
	 */
	private int id = 0;
	private int winner;
	private ArrayList<String> maps = new ArrayList();
	private ArrayList<String> gameTypes = new ArrayList();
	/**
	 * When id is 0 the received array replaces this one, so the length on the wire is whatever the
	 * sender passed, not 17.
	 */
	private int[] votes = new int[17];
	
	public PacketVoteClient() {

    }
	
	public PacketVoteClient(int id, int win) {
		this.id = id;
		this.winner = win;
	}
	
	
	/**
	 * Leaves id at 0, so this form always sends the lists.
	 */
	public PacketVoteClient(int win, ArrayList<String> mps, ArrayList<String> games, int[] vts) {
		this.winner = win;
		this.maps = mps;
		this.gameTypes = games;
		this.votes = vts;
    }

    //you get the buffer from which you take the data that was passed, and set it to the fields that you created before
    @Override
    public void fromBytes(ByteBuf buf) {
        this.id = buf.readInt();
    	this.winner = buf.readInt();
    	
    	if(this.id == 0) {
    		this.maps = this.readSArray(buf);
        	this.gameTypes = this.readSArray(buf);
        	this.votes = this.readIArray(buf);
    	}

    }

    //you need to put the data in the buffer so it can be passed to the client
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.id);
        buf.writeInt(this.winner);
        
        if(this.id == 0) {
	    	this.writeSArray(buf, this.maps);
	    	this.writeSArray(buf, this.gameTypes);
	    	this.writeIArray(buf, this.votes);
        }
    }
    
    /**
     * Reads a count and then that many UTF-8 strings, matching writeSArray; a count of 0 gives an
     * empty list.
     */
    public ArrayList<String> readSArray(ByteBuf buf) {
    	
        ArrayList<String> sl = new ArrayList();

        int size = buf.readInt();

        for(int i = 0; i < size; i++) {
        	sl.add(ByteBufUtils.readUTF8String(buf));
        }
        
        return sl;
    }
    
    public void writeSArray(ByteBuf buf, ArrayList<String> sl) {
    	
        buf.writeInt(sl.size());
    	
        for(String s : sl) {
        	ByteBufUtils.writeUTF8String(buf, s);
        }
    }
    
    public int[] readIArray(ByteBuf buf) {
    	
        int size = buf.readInt();
        int[] sl = new int[size];

        for(int i = 0; i < size; i++) {
        	sl[i] = buf.readInt();
        }
        
        return sl;
    }
    
    public void writeIArray(ByteBuf buf, int[] sl) {
    	
        buf.writeInt(sl.length);
    	
        for(int s : sl) {
        	buf.writeInt(s);
        }
    }

    public static class Handler implements IMessageHandler<PacketVoteClient, IMessage> {
        @Override
        public IMessage onMessage(final PacketVoteClient message, MessageContext ctx) {

            if (ctx.side == Side.CLIENT){
                // The handler runs off the game thread, so the GUI update is queued onto the
                // client thread.
                Minecraft.func_71410_x().func_152344_a(() -> {
                    readMessage(message);
                });
            }

            return null;
        }

        @SideOnly(Side.CLIENT)
        void readMessage(final PacketVoteClient message) {
        	if(message.id == 0) {
	        	GuiMapVoting.winner = message.winner;
	        	GuiMapVoting.maps = message.maps;
	        	GuiMapVoting.gameTypes = message.gameTypes;
	        	GuiMapVoting.votes = message.votes;
        	}else {
        		// For a non-zero id the winner field carries the seconds value.
        		GuiMapVoting.seconds = message.winner;
        	}

            // The screen opens only when this capability flag is false and the player is not in
            // training; the static data above is updated either way.
            if(!Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75098_d && !CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).training) {
            	Minecraft.func_71410_x().field_71439_g.openGui(CTB.instance, 21, Minecraft.func_71410_x().field_71439_g.field_70170_p, 0, 0, 0);
            }
        }
    }
}
