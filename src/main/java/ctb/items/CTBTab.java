/*
 * Creative tab that can be inserted at a chosen position in the tab array and that lists its items
 * in a fixed order. The constructor registers the tab at getNextID, then uses reflection on the
 * index field to shift later tabs back one slot and put itself at the requested index. The listing
 * gathers every registered item assigned to this tab and sorts block stacks ahead of item stacks,
 * each by its position in the mod's registration lists.
 */
package ctb.items;

import ctb.CTB;
import ctb.handlers.api.CTBVConnector;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CTBTab extends CreativeTabs
{
	/**
	 * Reflective handle on the creative tab index field.
	 */
	public static final Field tabIndexfield = ReflectionHelper.findField(CreativeTabs.class, new String[] {"tabIndex", "field_78033_n"});
	
	public static boolean unfinaled = false;
	public Item item = null;
	public Block block = null;
	
	public CTBTab(int id, String name) {
		super(getNextID(), name);
		try{
			/*move this tab to the given index and shift the following tabs back by one*/
			if(id < this.field_78032_a.length-1){
				this.tabIndexfield.setAccessible(true);
				tabIndexfield.setInt( this, this.tabIndexfield.getModifiers() & ~Modifier.FINAL);
				tabIndexfield.set(this, id);
				
				CreativeTabs temp = this.field_78032_a[id];
				
				// Example with the array [A,B,C,D,T] and id 2: C moves to slot 3 with index 3, D
				// moves to slot 4 with index 4, and then slot 2 gets this tab, giving [A,B,T,C,D].
				// The end slot is overwritten by the tab shifted into it.
				for(int i = id + 1; i < this.field_78032_a.length; i++){
					CreativeTabs temp2 = this.field_78032_a[i];
					this.tabIndexfield.setInt(temp, this.tabIndexfield.getModifiers() & ~Modifier.FINAL);
					tabIndexfield.set(temp, i);
					this.field_78032_a[i] = temp;
					temp = temp2;
				}
				this.field_78032_a[id] = this;
			}
		} catch(IllegalAccessException e){
			e.printStackTrace();
		} 
	}
	
	/**
	 * the item used for this tab's icon
	 */
	@SideOnly(Side.CLIENT)
    public ItemStack func_78016_d()
    {
        // The block is checked first, then the item, and CTB.colt is the fallback when neither is
        // set.
        return block != null ? new ItemStack(block) : new ItemStack(item !=null ? item : CTB.colt);
    }
	
    @SideOnly(Side.CLIENT)
    public void func_78018_a(NonNullList<ItemStack> list)
    {
    	Iterator iterator = Item.field_150901_e.iterator();
        ArrayList<Item> items = new ArrayList();

        while (iterator.hasNext())
        {
            Item item = (Item)iterator.next();

            if (item == null)
                continue;
            
            items.add(item);
            // Each item fills list through func_150895_a for this tab whenever this tab appears
            // among its creative tabs.
            for(CreativeTabs tab : item.getCreativeTabs()){
            	if(tab == this){
            		item.func_150895_a(this, list);
            	}
            }
        }
        final ArrayList<Item> itemList;
        // The vehicle tab takes its ordering from CTBVConnector's vehicle list when ctbvInstalled
        // is set; every other tab orders by CTB.itemList.
        if(CTB.ctbvInstalled && this == CTB.tabvehicles){
			itemList = CTBVConnector.getAllVehicleItems();
		} else {
			itemList = CTB.itemList;
		}
        // Block stacks sort before item stacks. Blocks are ordered by their index in CTB.blockList
        // and items by their index in itemList. Anything missing from its list gets index -1 and
        // sorts first within its group. Equal indexes keep their earlier order because
        // Collections.sort is stable.
        Collections.sort(list, new Comparator<ItemStack>(){
            @Override
            public int compare(ItemStack is1, ItemStack is2) {
            	Item i1 = is1.func_77973_b();
            	Item i2 = is2.func_77973_b();
            	
            	if(is1.func_77973_b() instanceof ItemBlock){
            		if(is2.func_77973_b() instanceof ItemBlock){
            			ItemBlock block = (ItemBlock)is1.func_77973_b();
    	                ItemBlock block2 = (ItemBlock)is2.func_77973_b();
    		            return Integer.compare(CTB.blockList.indexOf(block.func_179223_d()), CTB.blockList.indexOf(block2.func_179223_d()));
            		} else return -1;
            	} else {
            		if(is2.func_77973_b() instanceof ItemBlock){
            			return 1;
            		} else{
            			if(itemList.indexOf(i1) > itemList.indexOf(i2)) return 1;
                    	if(itemList.indexOf(i1) < itemList.indexOf(i2)) return -1;
                    	return 0;
            		}
            	}
            	
            }
        });
    }
    
}
