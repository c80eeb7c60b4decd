/*
 * Provides a tool that marks corner pairs in the destructionBounds list when the instance is
 * CTB.breakTool, and in physicsBounds otherwise. On use it traces 5 units from the player's eye
 * along the look direction. It takes the hit block as the target, or else a stance-adjusted player
 * position. Where field_72995_K is false, func_70093_af toggles between select mode, which adds
 * corners two per pair, and remove mode. Remove mode deletes the first complete pair with a corner
 * within Manhattan distance 6 of the target. The mode and pair progress are static fields shared
 * by all instances.
 */
package ctb.items;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;

import java.util.ArrayList;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemBreakStuff extends Item
{

	public ItemBreakStuff(){
		super();
		CTB.itemList.add(this);
		this.func_77637_a(CreativeTabs.field_78027_g);
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entityplayer, EnumHand handIn){
		ItemStack itemstack = entityplayer.func_184586_b(handIn);

        CTBDataHandler cbhandler = new CTBDataHandler();
        // The angles are multiplied by 0.01745329 (π/180), i.e. treated as degrees, and the yaw is
        // shifted by π before taking sine and cosine for the look direction.
        float cosYaw = MathHelper.func_76134_b(-entityplayer.field_70177_z * 0.01745329F - 3.141593F);
        float sinYaw = MathHelper.func_76126_a(-entityplayer.field_70177_z * 0.01745329F - 3.141593F);
        float cosPitch = -MathHelper.func_76134_b(-entityplayer.field_70125_A * 0.01745329F);
        float sinPitch = MathHelper.func_76126_a(-entityplayer.field_70125_A * 0.01745329F);
        double reach = 5;
        // The trace starts 1.62 above field_70163_u, minus func_70033_W.
        Vec3d eyeVec = new Vec3d(entityplayer.field_70165_t, (entityplayer.field_70163_u + 1.62) - entityplayer.func_70033_W(), entityplayer.field_70161_v);
        Vec3d lookVec = eyeVec.func_72441_c(sinYaw * cosPitch * reach, sinPitch * reach, cosYaw * cosPitch * reach);
        RayTraceResult movingobjectposition = world.func_72901_a(eyeVec, lookVec, true);
        
        // Use the looked-at block if any, otherwise the player's own position
        Vec3d targetVec = getPosition(0, entityplayer);
        // A block hit gives integer coordinates, which the (int) casts in select mode keep
        // unchanged.
        if (movingobjectposition != null && movingobjectposition.field_72313_a == RayTraceResult.Type.BLOCK)
        	targetVec = new Vec3d(movingobjectposition.func_178782_a());                
        	
        
        if (!world.field_72995_K){
        	// This branch only toggles mode between 0 (select) and 1 (remove) and adds no point;
        	// because mode is static, the toggle affects all players and both tools.
        	if(entityplayer.func_70093_af()){
        		mode += 1;
        		if(mode > 1)
        			mode = 0;
        		entityplayer.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Switched to " + (mode == 0 ? "Select" : "Remove") + " Mode"));
        	}
        	else if(mode == 1){

				if(this == CTB.breakTool){
					for(int i= 0; i<cbhandler.destructionBounds.size(); i++){
		        		// Only complete pairs are candidates; an entry still holding one corner is
		        		// skipped.
		        		if(cbhandler.destructionBounds.get(i).size() >= 2){
					    	Position curp = cbhandler.destructionBounds.get(i).get(0);
					    	Position curpo = cbhandler.destructionBounds.get(i).get(1);
					    	Vec3d vec1 = new Vec3d(curp.x, curp.y, curp.z);
					    	Vec3d vec2 = new Vec3d(curpo.x, curpo.y, curpo.z);
					    	// With corner (0,0,0) and target (2,2,1) the distance is 5, so the
					    	// pair is removed; the search stops at the first match in list order.
					    	if(distanceTo(vec2, targetVec) < 6 || distanceTo(vec1, targetVec) < 6){
					    		cbhandler.destructionBounds.remove(i);
					    		entityplayer.func_145747_a(new TextComponentString(TextFormatting.AQUA + "Removed Nearest Zone pair"));
					    		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, itemstack);
					    	}
		        		}
					}
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "No nearby zone pair found"));
				} 
				else {
					for(int i= 0; i<cbhandler.physicsBounds.size(); i++){
		        		if(cbhandler.physicsBounds.get(i).size() >= 2){
					    	Position curp = cbhandler.physicsBounds.get(i).get(0);
					    	Position curpo = cbhandler.physicsBounds.get(i).get(1);
					    	Vec3d vec1 = new Vec3d(curp.x, curp.y, curp.z);
					    	Vec3d vec2 = new Vec3d(curpo.x, curpo.y, curpo.z);
					    	if(distanceTo(vec2, targetVec) < 6 || distanceTo(vec1, targetVec) < 6){
					    		cbhandler.physicsBounds.remove(i);
					    		entityplayer.func_145747_a(new TextComponentString(TextFormatting.AQUA + "Removed Nearest Zone pair"));
					    		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, itemstack);
					    	}
		        		}
					}
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "No nearby zone pair found"));				
				}
        	}
        	else {
        		// Casting truncates toward zero, so a fallback coordinate of -2.5 becomes -2.
        		int x = (int) targetVec.field_72450_a;
        		int y = (int) targetVec.field_72448_b;
        		int z = (int) targetVec.field_72449_c;
				
				if(this == CTB.breakTool){
					// p1 is 1 while this tool's last pair lacks its second corner, so "Completed a
					// pair" shows on the second click.
					p1 = (cbhandler.destructionBounds.isEmpty() || cbhandler.destructionBounds.get(cbhandler.destructionBounds.size() - 1).size() >= 2) ? 0 : 1;
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.BLUE + "Added Zone Coord. " + (p1 > 0 ? (TextFormatting.AQUA + "Completed a pair.") : "")));
					// p1 of 0 starts a new pair holding this point as its first corner.
					if(p1 == 0){
						ArrayList<Position> positions = new ArrayList<Position>();
						positions.add(new Position(x, y, z));
						cbhandler.destructionBounds.add(positions);
					}
					else{
						ArrayList<Position> poss = cbhandler.destructionBounds.get(cbhandler.destructionBounds.size() - 1);
						// Each axis is widened by one on the larger side so the pair spans whole
						// blocks: first x 5 and new x 2 moves the first corner to 6; first x 2 and
						// new x 5 makes the second 6; equal values of 3 give a second x of 4.
						if((int)poss.get(0).x > targetVec.field_72450_a)
							poss.get(0).x += 1;
						else x++;
						
						if((int)poss.get(0).y > targetVec.field_72448_b)
							poss.get(0).y += 1;
						else y++;
						
						if((int)poss.get(0).z > targetVec.field_72449_c)
							poss.get(0).z += 1;
						else z++;
						
						poss.add(new Position(x, y, z));
						cbhandler.destructionBounds.set(cbhandler.destructionBounds.size() - 1, poss);
					}
					p1++;
					if(p1 > 1)
						p1 = 0;
				} 
				else{
					// Same pairing and widening as the breakTool branch, applied to physicsBounds.
					p1 = (cbhandler.physicsBounds.isEmpty() || cbhandler.physicsBounds.get(cbhandler.physicsBounds.size() - 1).size() >= 2) ? 0 : 1;
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.BLUE + "Added Zone Coord. " + (p1 > 0 ? (TextFormatting.AQUA + "Completed a pair.") : "")));
					if(p1 == 0){
						ArrayList<Position> positions = new ArrayList<Position>();
						positions.add(new Position(x, y, z));
						cbhandler.physicsBounds.add(positions);
					}
					else{
						ArrayList<Position> poss = cbhandler.physicsBounds.get(cbhandler.physicsBounds.size() - 1);
						if((int)poss.get(0).x > targetVec.field_72450_a)
							poss.get(0).x += 1;
						else x++;
						
						if((int)poss.get(0).y > targetVec.field_72448_b)
							poss.get(0).y += 1;
						else y++;
						
						if((int)poss.get(0).z > targetVec.field_72449_c)
							poss.get(0).z += 1;
						else z++;
						
						poss.add(new Position(x, y, z));
						cbhandler.physicsBounds.set(cbhandler.physicsBounds.size() - 1, poss);
					}
					p1++;
					if(p1 > 1)
						p1 = 0;
				}
        		
        	}
        }
		// SUCCESS is returned on both sides and in every mode, with the held stack unchanged.
		return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, itemstack);
	}
	
	// Manhattan distance between two points
	public double distanceTo(Vec3d vec1, Vec3d vec2){
		// For (0,0,0) and (3,-2,1) the sum is 6, which does not pass the strict under-6 removal
		// test.
		double dx = Math.abs(vec1.field_72450_a-vec2.field_72450_a);
		double dy = Math.abs(vec1.field_72448_b-vec2.field_72448_b);
		double dz = Math.abs(vec1.field_72449_c-vec2.field_72449_c);
		double total = dx + dy + dz;
		return total;
	}
	
	public Vec3d getPosition(float par1, EntityPlayer p)
    {
		CTBPlayer player = CTBPlayer.get(p);
        float offset = 0;
        
        // Stance 1 lowers the point by 0.8 and stance 2 by 0.5; any other stance uses
        // field_70163_u as is.
        if(player.getStance() == 1)
        	return new Vec3d(p.field_70165_t, p.field_70163_u-0.8F+offset, p.field_70161_v);
        else if(player.getStance() == 2)
        	return new Vec3d(p.field_70165_t, p.field_70163_u-0.5F+offset, p.field_70161_v);
        return new Vec3d(p.field_70165_t, p.field_70163_u+offset, p.field_70161_v);
    }
	
	/**
	 * Static, so shared across instances and players: 0 is select, 1 is remove.
	 */
	private static int mode = 0;
	/**
	 * Pair progress, recomputed from the target list before each select-mode use.
	 */
	private static int p1 = 0;
}
