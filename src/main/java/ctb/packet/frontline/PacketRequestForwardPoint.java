/*
 * Handles a client request to place a squad forward spawn point at a clicked block. The server
 * queues readMessage on its own thread, which runs a chain of checks. Each check ends either in a
 * silent return or in a PacketJoinFailed code sent to the player. The checks cover team and squad,
 * reach, spacing from other forward points, the blocks at and around the spot, and the spot's
 * place relative to both teams' average lines and the nearest enemy points. If all pass, an
 * expired point of the same side and squad is destroyed, the replaced block is recorded, the
 * team's marker block is placed and a new ForwardPoint joins the shared list.
 */
package ctb.packet.frontline;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.packet.client.PacketJoinFailed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockDoublePlant;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRequestForwardPoint implements IMessage {
	
	/**
	 * Squad index; readMessage accepts only 0 to 4.
	 */
	private int selSquad;
	private int x;
	private int y;
	private int z;
	
	public PacketRequestForwardPoint() {

    }
	
	
	public PacketRequestForwardPoint(int selSquad, int x, int y, int z) {
		
		this.selSquad = selSquad;
		this.x = x;
		this.y = y;
		this.z = z;
    }

    //you get the buffer from which you take the data that was passed, and set it to the fields that you created before
    @Override
    public void fromBytes(ByteBuf buf) {
        this.selSquad = buf.readInt();
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
    }

    //you need to put the data in the buffer so it can be passed to the server
    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.selSquad);
    	buf.writeInt(this.x);
        buf.writeInt(this.y);
        buf.writeInt(this.z);
    }

    public static class Handler implements IMessageHandler<PacketRequestForwardPoint, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestForwardPoint message, MessageContext ctx) {
            EntityPlayerMP serverPlayer = ctx.getServerHandler().field_147369_b;
            serverPlayer.func_184102_h().func_152344_a(() -> {
                readMessage(message, serverPlayer);
            });

            return null;
        }

        private static void readMessage(PacketRequestForwardPoint message, EntityPlayerMP player){
        	CTBPlayer ctbPlayer = CTBPlayer.get(player);
        	
        	// Players with side 0 or below are not on a team and cannot place points.
        	if(ctbPlayer.side <= 0) return;
        	int selSquad = message.selSquad;
        	
        	if(selSquad < 0 || selSquad > 4) return;
        	
        	// The client sends the clicked block, so the point goes one block above it; every
        	// later position uses this shifted y.
        	message.y += 1;
        	
        	// Reach plus one is squared and compared with the squared distance to the spot: a
        	// reach of 5 allows up to 36.
        	double reach = player.func_110148_a(EntityPlayer.REACH_DISTANCE).func_111126_e() + 1;
        	if(player.func_174818_b(new BlockPos(message.x,message.y,message.z)) > reach * reach) return;
        	
        	Position pos2 = new Position(player.field_70165_t,player.field_70163_u,player.field_70161_v);
        	
        	// The player's own team line: side 2 uses the axis average, any other side the allied
        	// one.
        	Position side_line = null;
        	
        	
        	if(ctbPlayer.side == 2) {
        		side_line = CTBDataHandler.getAverageAxisLine();
        	}else {
        		side_line = CTBDataHandler.getAverageAlliedLine();
        	}
        	
        	List<Position> enemyPoints = new ArrayList();
        	
        	//distance check
        	for(int i = 0;i<CTBDataHandler.forwardPoints.size();i++){
        		ForwardPoint fp = CTBDataHandler.forwardPoints.get(i);
        		
        		double dist = fp.position.distanceFrom(pos2);
        		
        		// Spacing here is measured from the player's position, not from the requested
        		// spot.
        		if(fp.side == ctbPlayer.side) {
            		if(dist<15) {
	            		CTB.ctbChannel.sendTo(new PacketJoinFailed(1),player);
            			return;
            		}else if(fp.squad != selSquad ) {
            			double dist2 = 0;
            			
            			if(CTBDataHandler.getBattleDirection() == 0) {
	            			dist2 = player.field_70165_t-fp.position.x;
            			}else {
            				dist2 = player.field_70161_v-fp.position.z;
            			}
            			
	            		if(Math.abs(dist2)<15) {
	        	    		CTB.ctbChannel.sendTo(new PacketJoinFailed(3),player);
	                		return;
	            		}
            		}else if(fp.squad == selSquad) {
            			double dist2 = 0;
            			double dist3 = 0;
            			
            			
            			if(CTBDataHandler.getBattleDirection() == 0) {
            				dist2 = player.field_70165_t-side_line.x;
	            			dist3 = fp.position.x-side_line.x;
            			}else {
	            			dist2 = player.field_70161_v-side_line.z;
	            			dist3 = fp.position.z-side_line.z;
            			}
            			
            			
	        			
            			if(Math.abs(dist2)<Math.abs(dist3)) {
	        	    		CTB.ctbChannel.sendTo(new PacketJoinFailed(4),player);
	                		return;
	            		}
            		}
        		}else {
                	// Enemy points are collected before the 10-block check, for the flank test
                	// below.
                	enemyPoints.add(fp.position);
        			if(dist<10) {
		        		CTB.ctbChannel.sendTo(new PacketJoinFailed(2),player);
	            		return;
	        		}
        		}
        	}
        	
        	IBlockState bs = player.field_70170_p.func_180495_p(new BlockPos(message.x,message.y,message.z));
        	Block block = bs.func_177230_c();
        	IBlockState bs_2 = player.field_70170_p.func_180495_p(new BlockPos(message.x,message.y-1,message.z));
        	Block block2 = bs_2.func_177230_c();
        	
        	// The block below is tested in order: the first test gives code 5, leaves give 7, and
        	// a block failing the state test that is not a slab with metadata bit 8 set gives 9.
        	if(player.field_70170_p.func_175623_d(new BlockPos(message.x,message.y-1,message.z))) {
        		CTB.ctbChannel.sendTo(new PacketJoinFailed(5),player);
        		return;
        	}else if(block2 instanceof BlockLeaves) {
    			CTB.ctbChannel.sendTo(new PacketJoinFailed(7),player);
    			return;
        	}else if(!bs_2.func_185913_b() && !(block2 instanceof BlockSlab && (block2.func_176201_c(bs_2) & 8) != 0)) {
    			CTB.ctbChannel.sendTo(new PacketJoinFailed(9),player);
    			return;
        	}
        	
        	// The block above the spot must pass the test that the block below must fail, or the
        	// request gets code 6.
        	if(!player.field_70170_p.func_175623_d(new BlockPos(message.x,message.y+1,message.z))) {
        		CTB.ctbChannel.sendTo(new PacketJoinFailed(6),player);
        		return;
        	}
    		
    		
    		// Any spot block other than the two listed ones must be a bush that is not a double
    		// plant, else code 6.
    		if(block != Blocks.field_150350_a && block != Blocks.field_150431_aC) {
    			if(!(block instanceof BlockBush) || (block instanceof BlockDoublePlant)) {
    				CTB.ctbChannel.sendTo(new PacketJoinFailed(6),player);
	        		return;
    			}
    		}
    		
    		
    		
	    	side_line = null;
        	Position enemy_line = null;
        	
        	if(ctbPlayer.side == 2) {
        		side_line = CTBDataHandler.getAverageAxisLine();
        		enemy_line = CTBDataHandler.getAverageAlliedLine();
        	}else {
        		side_line = CTBDataHandler.getAverageAlliedLine();
        		enemy_line = CTBDataHandler.getAverageAxisLine();
        	}
        	
        	int battledirection = CTBDataHandler.getBattleDirection();
        	
        	double side_line_var = 0;
        	double enemy_line_var = 0;
        	double close_var = 0;
        	
        	if(battledirection == 0) {
        		side_line_var = side_line.x;
        		enemy_line_var = enemy_line.x;
        		close_var = message.x;
        	}else {
        		side_line_var = side_line.z;
        		enemy_line_var = enemy_line.z;
        		close_var = message.z;
        	}
        	
        	// True when the own line sits at the higher coordinate: with own x 200 and enemy x
        	// 100, a spot at x 90 is past the enemy line and gets code 8.
        	boolean pos_direction = (side_line_var>enemy_line_var);
        	boolean invalid = ((pos_direction && close_var<enemy_line_var) || (!pos_direction && close_var>enemy_line_var));
        	
        	if(invalid) {
				CTB.ctbChannel.sendTo(new PacketJoinFailed(8),player);
        		return;
        	}
        	
        	// The flank test needs at least two enemy points.
        	boolean check_line = (enemyPoints.size()>1 ? true : false);
        	
	    	Position closest_before = null;
        	Position closest_after = null;
        	
        	// Enemy points are split by the lateral coordinate, z when the direction is 0, into
        	// those below the player's and the rest, and the nearest of each group by straight
        	// distance is kept.
        	if(check_line) {
        		
        		double pos2val = 0;
        		
        		if(battledirection == 0) {
        			pos2val = pos2.z;
        		}else {
        			pos2val = pos2.x;
        		}
        		
        		Iterator<Position> it = enemyPoints.iterator();
	        	
	        	while (it.hasNext()) {
	        		Position fp = it.next();
	        		
	        		double fpval = 0;
	        		
	        		if(battledirection == 0) {
	        			fpval = fp.z;
	        		}else {
	        			fpval = fp.x;
	        		}
	        		
	        		
	        			if(fpval<pos2val) {
	        				if(closest_before == null) {
	        					closest_before = fp;
	        				}else{
	        					
	    	        			
	    	        			
		        				if(fp.distanceFrom(pos2) < closest_before.distanceFrom(pos2)) {
	        						closest_before = fp;
	        					}
	        				}
	        				
	        			}else {
	        				if(closest_after == null) {
	        					closest_after = fp;
	        				}else{
	        					
	    	        			
		        				if(fp.distanceFrom(pos2) < closest_after.distanceFrom(pos2)) {
		        					closest_after = fp;
	        					}
	        				}
	        			
	        			}
	        		
	            }
	        	
	        	// If one group is empty, the nearest point of the other serves as both.
	        	if(closest_before == null) {
	        		if(closest_after != null) {
	        			closest_before = closest_after;
	        		}
	        	}
	        	
	        	if(closest_after == null) {
	        		if(closest_before != null) {
	        			closest_after = closest_before;
	        		}
	        	}
	        	
	        	if(closest_before != null) {
	        		double cmpval = 0;
	        		double cmpval2 = 0;
		        	
	        		if(battledirection == 0) {
	        			cmpval = closest_before.x;
	        			cmpval2 = closest_after.x;
	        			pos2val = pos2.x;
	        		}else {
	        			cmpval = closest_before.z;
	        			cmpval2 = closest_after.z;
	        			pos2val = pos2.z;
	        		}
	        		
	        		
	        		// Refused when the player's own position, not the spot, is past both flanking
	        		// enemy points toward the enemy side.
	        		if((pos_direction && cmpval>pos2val && cmpval2>pos2val) || (!pos_direction && cmpval<pos2val && cmpval2<pos2val)) {
		        		CTB.ctbChannel.sendTo(new PacketJoinFailed(8),player);
		        		return;
		        	}
	        	}
	        	
        	}
        	
        	// Each side and squad keeps one point, and the existing one may be replaced only once
        	// its delay has run down.
        	for(int i = 0;i<CTBDataHandler.forwardPoints.size();i++){
        		ForwardPoint forwardPoint = CTBDataHandler.forwardPoints.get(i);
        		 if(forwardPoint.side == ctbPlayer.side && forwardPoint.squad == selSquad) {
        			 int delay = forwardPoint.delay;
		    		
		    		// The delay is cut by 15 for the player's own squad and by another 15 for
		    		// squad slot 0; a delay of 25 for such a player becomes -5 and allows
		    		// replacement.
		    		int delaySub = (forwardPoint.squad == ctbPlayer.squad ? 15 : 0);
		    		
		    		if(ctbPlayer.squadSlot == 0) {
		    			delaySub += 15;
		    		}
		    		
		    		delay -= delaySub;
		    		
		    		// Still pending: the request ends with no failure packet.
		    		if(delay>0) {
		    			return;
		    		}
		    		
        			forwardPoint.destroyForwardPoint(FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_());
        			// The break right after removal keeps the loop from running over shifted
        			// indexes.
        			CTBDataHandler.forwardPoints.remove(i);
        			break;
        		}
        	 }
        	
        	
        	//add a forward spawn point
        	if(CTBDataHandler.hasGame()) {
        		SavedBlock savedBlock = new SavedBlock();
	            savedBlock.blockState = bs;
	            savedBlock.pos = new Position(message.x,message.y,message.z);
				
				// The block that was at the spot is recorded only when removeContains returns
				// false for that position.
				if(!CTBDataHandler.removeContains(savedBlock.pos)) {
					CTBDataHandler.brokenBlocks.add(savedBlock);
				}
				
				//spawn block
				player.field_70170_p.func_175656_a(new BlockPos(message.x,message.y,message.z), (ctbPlayer.side == 1 ? CTB.allyFP : CTB.axisFP).func_176223_P());
				
				//add a forward point to the list
				ForwardPoint fp = new ForwardPoint(new Position(message.x,message.y,message.z),ctbPlayer.side);
	        	
				fp.squad = selSquad;
				// Slot 0 gets 60*20 = 1200, other slots 35*20 = 700.
				fp.delay = (ctbPlayer.squadSlot == 0 ? 60 : 35)*20;
	        	
	        	CTBDataHandler.forwardPoints.add(fp);
				
				
				new DataRecieveClient(true,null,5);
        	}
    	
        }
    }
}
