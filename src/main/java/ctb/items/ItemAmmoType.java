/*
 * Ammo-type item registered as ctb:resourceName in CreativeTabs.field_78027_g. The constructor
 * records its display name through ItemLoader.addName and adds it to CTB.itemList, and
 * isRepairable returns false.
 */
package ctb.items;

import ctb.CTB;
import ctb.loading.ItemLoader;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.ResourceLocation;

public class ItemAmmoType extends CTBItem
{

	public final String resourceName;

	public ItemAmmoType(String resourceName, String name) {
		super(new ResourceLocation("ctb", resourceName), CreativeTabs.field_78027_g);
		this.resourceName = resourceName;
		
		ItemLoader.addName("ctb", resourceName, name);
		
		CTB.itemList.add(this);
	}

    @Override
    public boolean isRepairable() 
	{
    	return false;
    }
	}
