/*
 * A medical supply block that hands a player new bandage and morphine stacks, sized by the
 * equipment of the player's chosen class. The player's nation, selected class and per-class
 * equipment choices are read from CTBPlayer and matched against ProgressionSystem.equipment. They
 * are then reduced to a list of item names. A med pouch or med kit in that list raises the counts,
 * and a message with the totals is sent through func_145747_a.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.progression.CTBClassItem;
import ctb.progression.ProgressionSystem;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockMedicalBox extends BlockDecorationModeled{

	/**
	 * The height is passed straight to BlockDecorationModeled; this class adds only the CUTOUT
	 * render layer and the interaction handling.
	 */
	public BlockMedicalBox(Material material, float height) {
		super(material, height);
	}

	@SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }
	
	@Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState iblockstate, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ){
    	
        // Nothing happens unless a player is present, CTBDataHandler.hasGame() is true and both
        // negated flags are false. Whatever the outcome, the method returns false.
        if(playerIn != null && !playerIn.field_71075_bZ.field_75098_d && CTBDataHandler.hasGame() && !worldIn.field_72995_K)
        {
        	CTBPlayer ctbPlayer = CTBPlayer.get(playerIn);
        	// The counters start at zero, so a player with selClass below 0 or an empty nation
        	// gets stacks of size zero and a message reporting 0 bandages.
        	int bandageCounter = 0;
        	int morphineCounter = 0;
        	if(ctbPlayer.selClass >= 0 && !ctbPlayer.getNation().isEmpty()){
				
            	String nation = ctbPlayer.getNation();
            	// A copy of the nation's list. Each selEquip map holds, per nation and class name,
            	// an index into this list, with -1 meaning no choice.
            	ArrayList<CTBClassItem> equipment = new ArrayList<CTBClassItem>(ProgressionSystem.equipment.get(nation));
        		ArrayList<String> selectedEq = new ArrayList<String>();
        		String className = ctbPlayer.getClassNameFor(nation, ctbPlayer.selClass);
        		
            	// How many equipment slots are read depends on the class: three for Rifleman, one
            	// for Marksman and two for any other class, with names compared
            	// case-insensitively. If any required slot is -1, no names are collected at all.
            	if(className.equalsIgnoreCase("Rifleman")){
            		if(ctbPlayer.selEquip1.get(nation).get(className) != -1 && ctbPlayer.selEquip2.get(nation).get(className) != -1 && ctbPlayer.selEquip3.get(nation).get(className) != -1){
            			// Each name is the item's func_77658_a() with its first five characters
            			// removed; this is the form matched against medPouch and medKit below.
            			selectedEq.add(equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem().func_77658_a().substring(5));
            			selectedEq.add(equipment.get(ctbPlayer.selEquip2.get(nation).get(className)).getItem().func_77658_a().substring(5));
            			selectedEq.add(equipment.get(ctbPlayer.selEquip3.get(nation).get(className)).getItem().func_77658_a().substring(5));
            		}
            	}
            	else if(className.equalsIgnoreCase("Marksman")){
            		if(ctbPlayer.selEquip1.get(nation).get(className) != -1){
            			selectedEq.add(equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem().func_77658_a().substring(5));
            		}
            	} 
            	else{
            		if(ctbPlayer.selEquip1.get(nation).get(className) != -1 && ctbPlayer.selEquip2.get(nation).get(className) != -1){
            			selectedEq.add(equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem().func_77658_a().substring(5));
            			selectedEq.add(equipment.get(ctbPlayer.selEquip2.get(nation).get(className)).getItem().func_77658_a().substring(5));
            		}
            	}
				
            	// Worked values: medPouch alone gives 8 bandages; medKit alone gives 2 bandages
            	// and 1 morphine; both give 10 bandages and 1 morphine; neither gives the default
            	// 2 bandages.
            	if(selectedEq.contains("medPouch") || selectedEq.contains("medKit")){
            		if(selectedEq.contains("medPouch")){
            			bandageCounter+=8;
            		}
            		
            		if(selectedEq.contains("medKit")){
            			bandageCounter+=2;
            			morphineCounter+=1;
            		}
            	}
            	else{
            		bandageCounter+=2;
            	}
			}

            // These calls on the current bandage and morphine items run before the new stacks are
            // added. The message below reports only the counters.
            playerIn.field_71071_by.func_174925_a(CTB.bandage, -1, -1, null);
            playerIn.field_71071_by.func_174925_a(CTB.morphine, -1, -1, null);
            playerIn.field_71071_by.func_70441_a(new ItemStack(CTB.bandage, bandageCounter));
            playerIn.field_71071_by.func_70441_a(new ItemStack(CTB.morphine, morphineCounter));
            playerIn.field_71069_bz.func_75142_b();
            
            TextComponentString text;
            
            // Morphine is mentioned only when at least one was given; for example, a medKit
            // loadout reads 2 bandages and 1 morphine.
            if(morphineCounter >= 1){
            	text = new TextComponentString("Replaced medical supplies with " + bandageCounter + " bandages" + " and " + morphineCounter + " morphine");
            }
            else{
            	text = new TextComponentString("Replaced medical supplies with " + bandageCounter + " bandages");
            }
            
            // One boolean flag is set on a new Style, and the Style is applied to the whole
            // message before it is sent.
            Style st = new Style();
            st.func_150217_b(true);
            text.func_150255_a(st);
            
            
            playerIn.func_145747_a(text);
        }
        
        return false;

    }

}
