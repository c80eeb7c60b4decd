/*
 * Snapshots a player's CTBPlayer state into a message, serialises it, and on the receiving client
 * copies it back onto the matching player's CTBPlayer. The constructor reads CTBPlayer.get and the
 * armband's registry name. fromBytes and toBytes share one fixed field order that starts with the
 * entity id pID. The handler finds the player by pID, moves it between the squad arrays in
 * CTBDataHandler, copies the remaining fields, and then adjusts open screens.
 */
package ctb.packet.client;

import ctb.ctbplayer.CTBPlayer;
import ctb.gui.gamemode.GuiChooseSpawn;
import ctb.gui.gamemode.GuiClassSelection;
import ctb.gui.gamemode.GuiLoadout;
import ctb.gui.gamemode.minimap.GuiMapSpawn;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketCTBPlayerClient implements IMessage
{
	/**
	 * Never serialised; on the receiving side it is filled only by looking up pID, and it stays
	 * null when that lookup does not give an EntityPlayer, in which case the handler applies
	 * nothing.
	 */
	private EntityPlayer player;
	public boolean dualWield;
	public boolean killing;
	public boolean blocking;
	public boolean dead;
	public boolean statsRecorded;
	public boolean training;
	public boolean parachuteDeployed;
	public boolean respawning;
	public int side;
	public int bipodOut;
	public int money;
	public int stance;
	public int selClass;
	public int selKit;
	public int selNation;
	public int squad;
	public int squadSlot;
	public int chatType;
	public int fadeOut;
	public int marksmanCooldown;
	public int specialistCooldown;
	public int utilityCooldown;
	public int transportCooldown;
	public int armoredCarCooldown;
	public int lightTankCooldown;
	public int mediumTankCooldown;
	public int heavyTankCooldown;
	public String playerUUID;
	public String battalion;
	public int battalionRole;
	public boolean weaponSwinging;
	public int weaponSwingType;
	public String armbandItem;
	
	public PacketCTBPlayerClient() {}
	
	public PacketCTBPlayerClient(EntityPlayer playerIn)
	{
		CTBPlayer ctbPlayer=CTBPlayer.get(playerIn);
		player=playerIn;
		pID=playerIn.func_145782_y();
		dualWield=ctbPlayer.dualWield;
		killing=ctbPlayer.killing;
		blocking=ctbPlayer.blocking;
		dead=ctbPlayer.dead;
		statsRecorded=ctbPlayer.statsRecorded;
		training=ctbPlayer.training;
		parachuteDeployed=ctbPlayer.parachuteDeployed;
		respawning=ctbPlayer.respawning;
		side=ctbPlayer.side;
		bipodOut=ctbPlayer.bipodOut;
		money=ctbPlayer.money;
		stance=ctbPlayer.stance;
		selClass=ctbPlayer.selClass;
		selKit=ctbPlayer.selKit;
		selNation=ctbPlayer.selNation;
		squad=ctbPlayer.squad;
		squadSlot=ctbPlayer.squadSlot;
		chatType=ctbPlayer.chatType;
		fadeOut=ctbPlayer.fadeOut;
		marksmanCooldown=ctbPlayer.marksmanCooldown;
		specialistCooldown=ctbPlayer.specialistCooldown;
		utilityCooldown=ctbPlayer.utilityCooldown;
		transportCooldown=ctbPlayer.transportCooldown;
		armoredCarCooldown=ctbPlayer.armoredCarCooldown;
		lightTankCooldown=ctbPlayer.lightTankCooldown;
		mediumTankCooldown=ctbPlayer.mediumTankCooldown;
		heavyTankCooldown=ctbPlayer.heavyTankCooldown;
		playerUUID=player.func_110124_au().toString();
		battalion=ctbPlayer.battalion;
		battalionRole=ctbPlayer.battalionRole;
		weaponSwinging=ctbPlayer.weaponSwinging;
		weaponSwingType=ctbPlayer.weaponSwingType;
		// The armband travels as its registry name so it can be sent as a string; a null name is
		// sent as "", and a name the receiver cannot resolve falls back to Items.field_190931_a.
		ResourceLocation itemName=Item.field_150901_e.func_177774_c(ctbPlayer.getArmband().func_77973_b());
		armbandItem=itemName!=null?itemName.toString():"";
		
	}
	
	/**
	 * Declared after the constructor but assigned in it; this entity id is the first value on the
	 * wire and the key the handler uses to find the player.
	 */
	private int pID=0;
	@Override
	public void fromBytes(ByteBuf buf)
	{
		// The read order must match toBytes exactly, so a new field has to be added at the same
		// position in both methods.
		pID=buf.readInt();
		dualWield=buf.readBoolean();
		killing=buf.readBoolean();
		blocking=buf.readBoolean();
		dead=buf.readBoolean();
		statsRecorded=buf.readBoolean();
		training=buf.readBoolean();
		parachuteDeployed=buf.readBoolean();
		respawning=buf.readBoolean();
		side=buf.readInt();
		bipodOut=buf.readInt();
		money=buf.readInt();
		stance=buf.readInt();
		selClass=buf.readInt();
		selKit=buf.readInt();
		selNation=buf.readInt();
		squad=buf.readInt();
		squadSlot=buf.readInt();
		chatType=buf.readInt();
		fadeOut=buf.readInt();
		marksmanCooldown=buf.readInt();
		specialistCooldown=buf.readInt();
		utilityCooldown=buf.readInt();
		transportCooldown=buf.readInt();
		armoredCarCooldown=buf.readInt();
		lightTankCooldown=buf.readInt();
		mediumTankCooldown=buf.readInt();
		heavyTankCooldown=buf.readInt();
		playerUUID=ByteBufUtils.readUTF8String(buf);
		battalion=ByteBufUtils.readUTF8String(buf);
		battalionRole=buf.readInt();
		weaponSwinging=buf.readBoolean();
		weaponSwingType=buf.readInt();
		armbandItem=ByteBufUtils.readUTF8String(buf);
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(pID);
		buf.writeBoolean(dualWield);
		buf.writeBoolean(killing);
		buf.writeBoolean(blocking);
		buf.writeBoolean(dead);
		buf.writeBoolean(statsRecorded);
		buf.writeBoolean(training);
		buf.writeBoolean(parachuteDeployed);
		buf.writeBoolean(respawning);
		buf.writeInt(side);
		buf.writeInt(bipodOut);
		buf.writeInt(money);
		buf.writeInt(stance);
		buf.writeInt(selClass);
		buf.writeInt(selKit);
		buf.writeInt(selNation);
		buf.writeInt(squad);
		buf.writeInt(squadSlot);
		buf.writeInt(chatType);
		buf.writeInt(fadeOut);
		buf.writeInt(marksmanCooldown);
		buf.writeInt(specialistCooldown);
		buf.writeInt(utilityCooldown);
		buf.writeInt(transportCooldown);
		buf.writeInt(armoredCarCooldown);
		buf.writeInt(lightTankCooldown);
		buf.writeInt(mediumTankCooldown);
		buf.writeInt(heavyTankCooldown);
		// Null strings are written as "", so the receiver sees an empty string rather than null
		// for these three fields.
		ByteBufUtils.writeUTF8String(buf, playerUUID!=null?playerUUID:"");
		ByteBufUtils.writeUTF8String(buf, battalion!=null?battalion:"");
		buf.writeInt(battalionRole);
		buf.writeBoolean(weaponSwinging);
		buf.writeInt(weaponSwingType);
		ByteBufUtils.writeUTF8String(buf, armbandItem!=null?armbandItem:"");
	}

	public static class Handler implements IMessageHandler<PacketCTBPlayerClient, IMessage>
	{
		@Override
		public IMessage onMessage(final PacketCTBPlayerClient message, final MessageContext ctx)
		{
			// Only client-side contexts are handled; a message arriving in a server context is
			// dropped.
			if(ctx.side == Side.CLIENT)
				Minecraft.func_71410_x().func_152344_a(()->readMessage(message));
			return null;
		}
		
		@SideOnly(value=Side.CLIENT)
		void readMessage(PacketCTBPlayerClient message) {
			Minecraft mc=Minecraft.func_71410_x();
			if(mc.field_71441_e.func_73045_a(message.pID) instanceof EntityPlayer)
				message.player=(EntityPlayer) Minecraft.func_71410_x().field_71441_e.func_73045_a(message.pID);
			if(message.player!=null)
			{
				CTBPlayer ctbPlayer=CTBPlayer.get(message.player);
				ctbPlayer.dualWield=message.dualWield;
				ctbPlayer.killing=message.killing;
				ctbPlayer.blocking=message.blocking;
				ctbPlayer.dead=message.dead;
				ctbPlayer.statsRecorded=message.statsRecorded;
				ctbPlayer.training=message.training;
				ctbPlayer.parachuteDeployed=message.parachuteDeployed;
				ctbPlayer.respawning=message.respawning;
				// The old side is kept because the player's previous squad lives in the array for
				// that side; for example, a player moving from side 2 to side 1 in squad 3 is
				// removed from axisSquads[3], not allySquads[3].
				int oldSide=ctbPlayer.side;
				ctbPlayer.side=message.side;
				ctbPlayer.bipodOut=message.bipodOut;
				ctbPlayer.money=message.money;
				ctbPlayer.stance=message.stance;
				ctbPlayer.selClass=message.selClass;
				ctbPlayer.selKit=message.selKit;
				ctbPlayer.selNation=message.selNation;
				int selSquad=message.squad;
				int selSquadSlot=message.squadSlot;
				
				// Side 2 selects axisSquads; any other value, including 0, selects allySquads.
				Squad[] squads=ctbPlayer.side==2?CTBDataHandler.axisSquads:CTBDataHandler.allySquads;
				Squad[] oldSquads=oldSide==2?CTBDataHandler.axisSquads:CTBDataHandler.allySquads;
				// If the new index is in range, the squad exists, and the slot does not already
				// hold this player, the player leaves the old squad and then joins the new slot.
				// If the slot already holds the player, membership is left alone. An out-of-range
				// index such as -1 only removes the player from the old squad.
				if(selSquad>=0&&selSquad<squads.length)
				{
					Squad squad=squads[selSquad];
					if(squad!=null)
						if(squad.getMember(selSquadSlot)!=message.player)
						{
							if(ctbPlayer.squad>=0&&ctbPlayer.squad<oldSquads.length)//leave old squad
							{
								Squad prev_squad=oldSquads[ctbPlayer.squad];
								prev_squad.removeMember(ctbPlayer.squadSlot);
							}
							squad.setMember(message.player, selSquadSlot);//join this squad
						}

				}
				else
				{
					if(ctbPlayer.squad>=0&&ctbPlayer.squad<oldSquads.length)//leave old squad
					{
						Squad prev_squad=oldSquads[ctbPlayer.squad];
						prev_squad.removeMember(ctbPlayer.squadSlot);
					}
				}
				// These are stored only after the membership update, because the removal above
				// needs the previous ctbPlayer.squad and squadSlot.
				ctbPlayer.squad=selSquad;
				ctbPlayer.squadSlot=selSquadSlot;
				ctbPlayer.chatType=message.chatType;
				ctbPlayer.fadeOut=message.fadeOut;
				ctbPlayer.marksmanCooldown=message.marksmanCooldown;
				ctbPlayer.specialistCooldown=message.specialistCooldown;
				ctbPlayer.utilityCooldown=message.utilityCooldown;
				ctbPlayer.transportCooldown=message.transportCooldown;
				ctbPlayer.armoredCarCooldown=message.armoredCarCooldown;
				ctbPlayer.lightTankCooldown=message.lightTankCooldown;
				ctbPlayer.mediumTankCooldown=message.mediumTankCooldown;
				ctbPlayer.heavyTankCooldown=message.heavyTankCooldown;
				String uuids=message.playerUUID;
				ctbPlayer.battalion=message.battalion;
				ctbPlayer.battalionRole=message.battalionRole;
				boolean weaponSwinging=message.weaponSwinging;
				int swingType=message.weaponSwingType;
				Item item=Item.func_111206_d(message.armbandItem);
				if(item==null)
					item=Items.field_190931_a;
				ctbPlayer.setArmband(new ItemStack(item));
				// Swing state is copied only when the player is not mc.field_71439_g; for that
				// player the existing values are kept.
				if(message.player!=Minecraft.func_71410_x().field_71439_g)
				{
					ctbPlayer.weaponSwinging=weaponSwinging;
					ctbPlayer.weaponSwingType=swingType;
				}
				// func_71053_j is called only when all of these hold: side is 0, a screen is open,
				// training is off, and that screen is a GuiChooseSpawn, GuiLoadout or
				// GuiClassSelection.
				if(ctbPlayer.side==0&&Minecraft.func_71410_x().field_71462_r!=null&&!ctbPlayer.training)//is neutral
				{
					GuiScreen gui=Minecraft.func_71410_x().field_71462_r;
					if(gui instanceof GuiChooseSpawn||gui instanceof GuiLoadout||gui instanceof GuiClassSelection)
						message.player.func_71053_j();
				}
				// Runs on every applied update, whatever the message carried.
				message.player.field_71075_bZ.func_82877_b(0.1F);

				// func_73866_w_ is called on an open GuiMapSpawn after every field above is
				// updated, so it works from the new values.
				if(mc.field_71462_r instanceof GuiMapSpawn)
				{
					mc.field_71462_r.func_73866_w_();
				}
			}
		}
	}
}
