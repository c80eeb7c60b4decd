/*
 * A named item in the "ctb" resource domain, placed in a vanilla creative tab and recorded in
 * CTB.itemList.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;

public class ItemEquipment extends CTBItem {

	public ItemEquipment(String rs) {
		super(new ResourceLocation("ctb",rs), CreativeTabs.field_78027_g);
		
		CTB.itemList.add(this);
	}

}
