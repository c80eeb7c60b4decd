/*
 * Carries a sound name, with optional gun or artillery data, to clients and plays it there. The
 * three coordinates go over the wire only when gunSound or artySound is set, and every other field
 * is always present. On the client, sID is resolved to sentFrom, and then one of three paths runs.
 * An "anthem" message resets CTBClientTicker.anthemTimer. Other plain sounds play at the local
 * player, and "bulletfly" also raises suppressionAmount. Gun or artillery sounds set a
 * muzzle-flame flag on the source, then play a distant variant beyond 70 blocks or the real sound
 * when nearer.
 */
package ctb.packet.client;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PacketSoundClient implements IMessage
{
    private String sName;
    /**
     * Family name used to build the keys "ctb:<name>Dist" and "ctb:airsoft_<name>_fire". It is
     * always written, so it must not be null.
     */
    public String airsoftName = "rifle";
    /**
     * Not serialized; the client rebuilds it from sID.
     */
    private EntityLivingBase sentFrom;
    /**
     * Stays 0 when no source entity was given.
     */
    private int sID;
    public boolean artySound = false;
    public boolean gunSound = false;
    /**
     * Only sent when gunSound or artySound is true; otherwise they stay 0 on the receiving side.
     */
    public double x, y, z;
    public float pitch;
    public boolean dw = false;
    public int am = 0;

    public PacketSoundClient() {}

    /**
     * sntFrm may be null, and then sID stays 0.
     */
    public PacketSoundClient( String sn, EntityLivingBase sntFrm )
    {
        sName = sn;
        if( sntFrm != null )
            sID = sntFrm.func_145782_y();
    }

    public PacketSoundClient( String string ) {
        sName = string;
    }

    /**
     * Must mirror toBytes field for field, including the conditional coordinates.
     */
    @Override
    public void fromBytes( ByteBuf buf )
    {
        sName = ByteBufUtils.readUTF8String( buf );
        gunSound = buf.readBoolean();
        artySound = buf.readBoolean();
        // Same condition as in toBytes, using the two flags just read. If the flags disagreed,
        // every following read would be shifted.
        if( gunSound || artySound )
        {
	        x = buf.readDouble();
	        y = buf.readDouble();
	        z = buf.readDouble();
        }
        sID = buf.readInt();
        pitch = buf.readFloat();
        dw = buf.readBoolean();
        am = buf.readInt();
        airsoftName = ByteBufUtils.readUTF8String( buf );
    }

    @Override
    public void toBytes( ByteBuf buf )
    {
        ByteBufUtils.writeUTF8String( buf, sName );
        buf.writeBoolean( gunSound );
        buf.writeBoolean( artySound );
        if( gunSound || artySound )
        {
	        buf.writeDouble( x );
	        buf.writeDouble( y );
	        buf.writeDouble( z );
        }
        buf.writeInt( sID );
        buf.writeFloat( pitch );
        buf.writeBoolean( dw );
        buf.writeInt( am );
        ByteBufUtils.writeUTF8String( buf, airsoftName );
    }

    public static class Handler implements IMessageHandler<PacketSoundClient, IMessage>
    {
        @Override
        public IMessage onMessage( final PacketSoundClient message, MessageContext ctx )
        {
        	if( ctx.side == Side.CLIENT )
        	{
	        	Minecraft.func_71410_x().func_152344_a(new Runnable()
	            {
	                @Override
	                public void run() { doMessage(message); }
	            });
        	}
        	
        	return null;
        }
        
        @SideOnly( Side.CLIENT )
        public void doMessage(PacketSoundClient message )
        {
        	// When CTB.disableFlashSound is set, "flash" sounds are dropped before anything else
        	// happens.
        	if( message.sName.equalsIgnoreCase("flash") ) 
        		if( CTB.disableFlashSound )
        			return;
        	
       		Minecraft mc = Minecraft.func_71410_x();
        	EntityPlayer player = mc.field_71439_g;
        	// sentFrom is set only when the id resolves to an EntityLivingBase in the client
        	// world; otherwise it stays null.
        	if( Minecraft.func_71410_x().field_71441_e.func_73045_a( message.sID ) instanceof EntityLivingBase )
        		message.sentFrom = (EntityLivingBase) Minecraft.func_71410_x().field_71441_e.func_73045_a( message.sID );
        	
            // "anthem" plays nothing here and only resets the timer. It is checked before the
            // player null test.
            if( message.sName.equalsIgnoreCase( "anthem" ) )
                CTBClientTicker.anthemTimer = 0;
            else if( player != null && !message.gunSound && !message.artySound )
            {
                if( message.sName.equalsIgnoreCase( "bulletfly" ) )
                {
                    // Adds 5 only while the value is below 100. A value of 97 therefore still ends
                    // at 102, while one of 100 stays put.
                    if( CTBClientTicker.suppressionAmount < 100 )
                        CTBClientTicker.suppressionAmount += 5;

                    player.func_184185_a( SoundLoader.getSoundEvent( "ctb:bulletfly" ), 1F, 1.0F);
                }
                else if( message.sName.equalsIgnoreCase( "levelup" ) )
                    player.func_184185_a( SoundLoader.getSoundEvent( "ctb:levelup" ), 100.0F, 1.0F);


                else
                    player.field_70170_p.func_184133_a( player, new BlockPos( player ), SoundLoader.getSoundEvent( message.sName ), SoundCategory.PLAYERS, 1.0F, 1.0F );
            }
            else
            {
            	// The shooter hears their own gun locally
            	if( Minecraft.func_71410_x().field_71439_g == message.sentFrom ) if( message.gunSound ) return;
            	
            	if( message.gunSound || message.artySound ) // Only bother if it is a gun or arty sound.
            	{
            		// The flame flag needs a resolved source, but the sound below still plays when
            		// sentFrom is null.
            		if(message.sentFrom != null)
            		{
	            		if( message.sentFrom.func_184614_ca().func_77973_b() instanceof ItemGun )
	            		{
	            			ItemGun gun = (ItemGun) message.sentFrom.func_184614_ca().func_77973_b();
	            			
	                		// The flame is shown only when neither the gun stats nor a fitted
	                		// barrel attachment mark the weapon as suppressed.
	                		if( !gun.stats.suppressed && (gun.getBarrel( message.sentFrom.func_184614_ca() ) == null || !gun.getBarrel( message.sentFrom.func_184614_ca() ).suppressor) )
	                			if( message.sentFrom instanceof EntityPlayer )
	                				CTBPlayer.get( (EntityPlayer) message.sentFrom ).showFlame = 1.0F;
	                    		else if( message.sentFrom instanceof EntitySoldier )
	                    			((EntitySoldier)message.sentFrom).showFlame = 1;
	            		}
	            		else if( CTB.ctbvInstalled )
	            		{
	            			// A source holding no ItemGun still gets the flame flag when it sits
	            			// in an MG seat.
	            			if( message.sentFrom != null )
	            				if( CTBVConnector.inMGSeat( message.sentFrom ) )
	            					if( message.sentFrom instanceof EntityPlayer )
	                    				CTBPlayer.get( (EntityPlayer) message.sentFrom ).showFlame = 1.0F;
	                        		else if( message.sentFrom instanceof EntitySoldier )
	                        			((EntitySoldier)message.sentFrom).showFlame = 1;
	            		}
            		}

                    // Measured from the local player to the sent coordinates, which are present on
                    // this path because one of the flags is set.
                    Position pos = new Position(message.x, message.y, message.z);

                    double dist = CTBDataHandler.distBetween(player, pos);

                    // Strictly beyond 70 blocks, a shared distant sound keyed by airsoftName
                    // replaces the real one. For example, at 71 blocks an "lmg" shot plays
                    // "ctb:mgDist", while at exactly 70 it takes the near path.
                    if( dist > 70 )
                    {
                    	float volume = 23.0F;
                    	                    	
                    	// The test is case-sensitive, and a suppressed shot plays nothing at all
                    	// at long range.
                    	boolean suppressed = message.sName.contains("Suppressed");
                    	
                    	if ( !suppressed ) 
                    	{
                    		// Folds families into fewer distant keys: flamethrower, rocket and
                    		// shotgun become rifle, revolver becomes pistol, and lmg becomes mg.
                    		// The message's own field is changed.
                    		if( message.airsoftName.equals("flamethrower")
	                    		|| message.airsoftName.equals("rocket")
	                    		|| message.airsoftName.equals("shotgun") )
                    			message.airsoftName = "rifle";
                    		if( message.airsoftName.equals("revolver") )
                    			message.airsoftName = "pistol";
                    		if( message.airsoftName.equals("lmg") )
                    			message.airsoftName = "mg";
                               		
	                    	// AttenuationType.NONE keeps the volume from falling off with
	                    	// distance. Coordinates are truncated to ints before use.
	                    	Minecraft.func_71410_x().func_147118_V().func_147682_a(
	                                new PositionedSoundRecord(
	                                        SoundLoader.getSoundEvent( "ctb:" + message.airsoftName + "Dist" ).func_187503_a(),
	                                        SoundCategory.PLAYERS,
	                                        1.0F,
	                                        1.0F,
	                                        false,
	                                        0,
	                                        ISound.AttenuationType.NONE,
	                                        (int) message.x,
	                                        (int) message.y,
	                                        (int) message.z
	                                ));
                    	}
                    }
                    else
                    {
                    	boolean suppressed = message.sName.contains("Suppressed");
	                	// Only the airsoft branch uses this volume, 2 for suppressed and 4
	                	// otherwise; the other branch passes 1.0F.
	                	int volume = suppressed ? 2 : 4;
                    	
                		// In airsoft mode the key is built from airsoftName without the family
                		// remapping used at long range.
                		if (Settings.airsoft_mode)
                		{
	                        Minecraft.func_71410_x().func_147118_V().func_147682_a(
	                                new PositionedSoundRecord(
	                                        SoundLoader.getSoundEvent( "ctb:airsoft_" + message.airsoftName + "_fire" ),
	                                        SoundCategory.PLAYERS,
	                                        volume,
	                                        1.0F,
	                                        (int) message.x,
	                                        (int) message.y,
	                                        (int) message.z
	                                ));
                		}
                		else
                		{
		                    // Plays sName itself at the sent position, with no attenuation.
		                    Minecraft.func_71410_x().func_147118_V().func_147682_a(
		                            new PositionedSoundRecord(
		                            		SoundLoader.getSoundEvent( message.sName ).func_187503_a(),
		                                    SoundCategory.PLAYERS,
		                                    1.0F,
		                                    1.0F,
		                                    false,
		                                    0,
		                                    ISound.AttenuationType.NONE,
		                                    (int) message.x,
		                                    (int) message.y,
		                                    (int) message.z
		                            ));
                		}
                    }
            	}
            }
        }
    }
}
