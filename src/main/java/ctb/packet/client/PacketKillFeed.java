/*
 * Builds a kill-feed entry from a victim, a kira entity and a DamageSource, sends it, and on the
 * client adds a KillFeedItem to CTBClientTicker.killfeed. The constructor picks iID in a fixed
 * order, and each later match overwrites an earlier one: the held item (with the scar substitution
 * and barrel attachment), then a soldier's mg stack, then a vehicle or MG item when
 * CTB.ctbvInstalled, and last a grenade's item. fromBytes must read fields in exactly the order
 * toBytes writes them. The handler passes the list update to func_152344_a instead of applying it
 * at once.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityArtillery;
import ctb.entity.EntityGrenade;
import ctb.entity.EntitySoldier;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.KillFeedItem;
import ctb.items.ItemAttachment;
import ctb.items.ItemGun;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketKillFeed implements IMessage
{
	/**
	 * Only iID has an explicit initializer; vs and ks are int fields and also start at 0. iID
	 * stays 0 when no item is resolved.
	 */
	private int vs, ks, iID = 0;
	/**
	 * kn and vn stay empty when the matching entity is null, and toBytes writes them as they are.
	 */
	private String kn = "", vn = "";
	private String damagesource;
	/**
	 * Set only when the held gun has a scope whose rear sight zoom is above 42.
	 */
	private boolean scoped;
	
	/**
	 * No-argument constructor used by the network layer, which then fills the fields through
	 * fromBytes.
	 */
	public PacketKillFeed() {}
	
	public PacketKillFeed(EntityLivingBase victim, EntityLivingBase kira, DamageSource source)
	{
		if(victim != null)
		{
			vn = victim.func_70005_c_();
			
			if(victim instanceof EntityPlayer)
			{
				CTBPlayer p = CTBPlayer.get((EntityPlayer)victim);
		
				vs = p.side;
			}
			else
			{
				// Any victim that is not an EntityPlayer is cast to EntitySoldier.
				vs = ((EntitySoldier)victim).getSide();
			}
		}
		
		if(kira!=null)
		{
			kn = kira.func_70005_c_();
			// Fallback side for a kira that is neither an EntityPlayer nor an EntitySoldier; the
			// checks further down overwrite it for those two types.
			ks = 2;
			
			if(kira.func_184614_ca() != ItemStack.field_190927_a)
			{
				Item death_note = kira.func_184614_ca().func_77973_b();
				
				// A held CTB.scar is shown as a weapon chosen from the kira player's nation.
				// Non-players and unlisted nations get CTB.sturmgewehr. For example, a player with
				// nation "USSR" holding the scar shows CTB.avtomat.
				if(death_note == CTB.scar)
				{
					death_note = CTB.sturmgewehr;
				
					if(kira instanceof EntityPlayer)
					{
						String nation = CTBPlayer.get((EntityPlayer)kira).getNation();
						
						switch(nation)
						{
						case "US":
							death_note = CTB.garandt20;
							break;
						case "UK":
							death_note = CTB.charlton;
							break;
						case "Canada":
							death_note = CTB.charlton;
							break;
						case "Australia":
							death_note = CTB.charlton;
							break;
						case "USSR":
							death_note = CTB.avtomat;
							break;
						case "Italy":
							death_note = CTB.fiatmods;
							break;
						case "Japan":
							death_note = CTB.typehei;
							break;
						case "Finland":
							death_note = CTB.lahti;
							break;
						case "Norway":
							death_note = CTB.madsen;
							break;
						case "Poland":
							death_note = CTB.wz28;
							break;
						case "Volkssturm":
							death_note = CTB.vg15;
							break;
						case "Romania":
							death_note = CTB.zb26;
							break;
						default:
							death_note = CTB.sturmgewehr;
						}
					}
				}
				
				iID = Item.func_150891_b(death_note);
				
				if(death_note instanceof ItemGun)
				{
					ItemGun gun = (ItemGun)death_note;
					
					// Both checks must pass, hasScope first and then a zoom strictly above 42.0F;
					// a zoom of exactly 42.0 leaves scoped false.
					if(gun.hasScope(kira.func_184614_ca()))
						if(gun.getRearSight(kira.func_184614_ca()).zoom > 42.0F)
							scoped = true;
					
					// For explosion kills, a barrel attachment with gl set replaces the gun's id,
					// so the feed shows the attachment instead.
					if(source.field_76373_n.equalsIgnoreCase("explosion"))
					{
						if(gun.getBarrel(kira.func_184614_ca()) != null)
						{
							ItemAttachment attach = gun.getBarrel( kira.func_184614_ca() );
							if(attach.gl)
								iID = Item.func_150891_b(attach);
						}
					}
				}
				
				// A soldier with a non-empty mg stack overrides any id taken from its held item.
				if(kira instanceof EntitySoldier)
				{
					EntitySoldier soldier = (EntitySoldier)kira;
					
					if(soldier.mg != null && !soldier.mg.gunStack.func_190926_b())
					{
						death_note = soldier.mg.gunStack.func_77973_b();
						iID = Item.func_150891_b(death_note);
					}
				}
			}
			
			if( kira instanceof EntityPlayer )
			{
				EntityPlayer killer = (EntityPlayer)kira;
				CTBPlayer p = CTBPlayer.get(killer);
				ks = p.side;
			}
			else if( kira instanceof EntitySoldier )
			{
				EntitySoldier killer = (EntitySoldier)kira;
				ks = killer.getSide();
			}
			
			// A kira riding something in a turret or scoped seat, or any "runover" kill, shows the
			// vehicle item. An MG seat shows the MG item instead.
			if(CTB.ctbvInstalled)
				if(kira.func_184187_bx() != null)
				{
					if(CTBVConnector.inTurretSeat(kira) || CTBVConnector.inScopedSeat(kira) || source.field_76373_n.equalsIgnoreCase("runover"))
					{
						Item item = CTBVConnector.getVehicleItem(kira.func_184187_bx());
						// The previous id is kept when the connector returns Items.field_190931_a.
						if(item != Items.field_190931_a)
							iID = Item.func_150891_b(item);
					}
					else if(CTBVConnector.inMGSeat(kira))
					{
						iID = Item.func_150891_b(CTBVConnector.getMGItem(kira.func_184187_bx()));
					}
				}
		}
				
		// The raw damage type name is sent as it is; an artillery projectile replaces it with
		// "arty" below.
		damagesource = source.field_76373_n;
		
		if(source instanceof EntityDamageSourceIndirect)
		{
			EntityDamageSourceIndirect esource = (EntityDamageSourceIndirect)source;
			
			// A grenade projectile overrides every earlier id. When its gIt is null, it falls back
			// to CTB.fragGrenade.
			if(esource.func_76364_f() instanceof EntityGrenade)
			{
				EntityGrenade gren = (EntityGrenade)esource.func_76364_f();
				
				Item i = CTB.fragGrenade;
				
				if(gren.gIt != null)
					i = gren.gIt;
				
				iID = Item.func_150891_b(i);
			}
			
			if(esource.func_76364_f() instanceof EntityArtillery)
			{
				damagesource = "arty";
			}
		}
	}
	
    /**
     * Order: kn, vn, vs, ks, iID, damagesource, scoped. Any change here must be mirrored in
     * toBytes, or every later field is read at the wrong offset.
     */
    @Override
    public void fromBytes( ByteBuf buf )
    {
    	kn = ByteBufUtils.readUTF8String( buf );
    	vn = ByteBufUtils.readUTF8String( buf );
    	
    	vs = buf.readInt();
    	ks = buf.readInt();
    	
    	iID = buf.readInt();
    	
    	damagesource = ByteBufUtils.readUTF8String( buf );
    	scoped = buf.readBoolean();
    }
    
    @Override
    public void toBytes( ByteBuf buf )
    {
    	ByteBufUtils.writeUTF8String( buf, kn );
    	ByteBufUtils.writeUTF8String( buf, vn );
    	
    	buf.writeInt( vs );
    	buf.writeInt( ks );
    	
    	buf.writeInt( iID );
    	
    	ByteBufUtils.writeUTF8String( buf, damagesource );
    	buf.writeBoolean( scoped );
    }
    
    public static class Handler implements  IMessageHandler<PacketKillFeed, IMessage>
    {        
        @Override
        public IMessage onMessage( final PacketKillFeed message, MessageContext ctx )
        {
            // Messages arriving on the server side are ignored. On the client, reading is wrapped
            // in a Runnable and handed to func_152344_a.
            if( ctx.side == Side.CLIENT )
            {
            	Minecraft.func_71410_x().func_152344_a(new Runnable() 
                { 
                	@Override
                    public void run() { readMessage(message); }
                });
            }
            
            // No reply message is sent.
            return null;
        }
        
    	@SideOnly( Side.CLIENT )
    	void readMessage( PacketKillFeed message )
    	{
    		// The id is turned back into an Item, and the name into a new DamageSource, so only
    		// the source's type name reaches the client.
    		CTBClientTicker.killfeed.add(
	    		new KillFeedItem(
	    			message.kn, message.vn,
	    			message.vs, message.ks,
	    			Item.func_150899_d(message.iID),
	    			new DamageSource(message.damagesource),
	    			message.scoped ));
	    }
    }
}
