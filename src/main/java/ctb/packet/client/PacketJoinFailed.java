/*
 * Sends a single int code to the client, and the handler picks the reaction from the screen that
 * is currently open. On a GuiMapSpawn it calls joinFailed() and may set a fixed text. On a
 * GuiFrontline it starts a timer and may set a translated text. With no matching screen, codes 1,
 * 100 and 101 open a GUI or print a yellow chat line. The same code means different things on
 * different screens; for example, 2 is a fireteam-leader spawn message on the map screen but a
 * translated too-close-to-enemy message on the frontline screen.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.gui.gamemode.GuiChooseSide;
import ctb.gui.gamemode.minimap.GuiFrontline;
import ctb.gui.gamemode.minimap.GuiMapSpawn;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketJoinFailed implements IMessage
{
	/**
	 * The default of 0 matches no branch except the unconditional joinFailed() call on a
	 * GuiMapSpawn.
	 */
	public int id=0;
	
	public PacketJoinFailed() {}
	
	public PacketJoinFailed(int id) {
		this.id=id;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		this.id=buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(this.id);
	}

	public static class Handler implements IMessageHandler<PacketJoinFailed, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketJoinFailed message, final MessageContext ctx)
		{
			// The screens are changed on the client's main thread, without checking ctx.side.
			Minecraft.func_71410_x().func_152344_a(() -> readMessage(message,ctx));
			return null;
		}
		
		@SideOnly(value=Side.CLIENT)
		public void readMessage(PacketJoinFailed message,MessageContext ctx) {
			Minecraft mc=Minecraft.func_71410_x();
			EntityPlayer player=mc.field_71439_g;
			// Nothing happens when mc.field_71439_g is null.
			if(player!=null)
			{
				if(mc.field_71462_r instanceof GuiMapSpawn) {
					((GuiMapSpawn)mc.field_71462_r).joinFailed();
					// joinFailed() runs for every code, but only codes 2, 3 and 10–15 set a text;
					// any other code, such as 1, leaves joinFailedMessage as it was.
					if(message.id==2)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="FT Leader spawn is unavailable, enemies are nearby!";
					else if(message.id==3)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="That spawnpoint is unavailable";
					else if(message.id==10)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="Vehicle Seats are full!";
					else if(message.id==11)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="Invalid vehicle";
					else if(message.id==12)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="Invalid vehicle - player not found";
					else if(message.id==13)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="Invalid vehicle - squad not found";
					else if(message.id==14)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="You are a vehicle class!";
					else if(message.id==15)
						((GuiMapSpawn)mc.field_71462_r).joinFailedMessage="The other fireteams must be filled first!";
				}
				else if(mc.field_71462_r instanceof GuiFrontline) {
					((GuiFrontline)mc.field_71462_r).placeFailedTimer=60;
					// The timer is set to 60 for every code, but only codes 1–9 replace
					// placeFailedMessage; other codes show whatever text was there before.
					if(message.id==1) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_too_close_friendly.name");
					} else if(message.id==2) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_too_close_enemy.name");
					} else if(message.id==3) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_inline_friendly.name");
					} else if(message.id==4) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_move_backwards.name");
					} else if(message.id==5) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_cant_place_here.name");
					} else if(message.id==6) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_cant_place_no_space.name");
					} else if(message.id==7) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_cant_place_leaves.name");
					} else if(message.id==8) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_cant_place_behind_enemy.name");
					} else if(message.id==9) {
						((GuiFrontline)mc.field_71462_r).placeFailedMessage=I18n.func_135052_a("ctb.fp_cant_place_partial_block.name");
					}
				}
				else
					if(message.id==1)
					{
						// The cast on the next line requires this call to have made a
						// GuiChooseSide the open screen before it returns.
						mc.field_71439_g.openGui(CTB.instance, 17,mc.field_71439_g.field_70170_p,9,0,0);
						((GuiChooseSide)Minecraft.func_71410_x().field_71462_r).joinFailed();
					}
					else if(message.id==100)
					{
						// The number passed as the format argument is 20 here and 10 for code 101;
						// the text is styled yellow and then sent through func_145747_a.
						ITextComponent textComponent=new TextComponentString(I18n.func_135052_a("ctb.balance_warning.name", 20));
						Style st=new Style();
						st.func_150238_a(TextFormatting.YELLOW);
						textComponent.func_150255_a(st);
						mc.field_71439_g.func_145747_a(textComponent);
					}
					else if(message.id==101)
					{
						ITextComponent textComponent=new TextComponentString(I18n.func_135052_a("ctb.balance_warning_player.name", 10));
						Style st=new Style();
						st.func_150238_a(TextFormatting.YELLOW);
						textComponent.func_150255_a(st);
						mc.field_71439_g.func_145747_a(textComponent);
					}
			}
		}
	}
}
