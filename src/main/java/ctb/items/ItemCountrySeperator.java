/*
 * Creates a registered item named <textureName>_<type> in the gun namespace, placed in the armor
 * tab when type equals "armor" in any case and otherwise in the gun tab. It records sName against
 * textureName through ItemLoader.addName and joins CTB.itemList.
 */
package ctb.items;

import ctb.CTB;
import ctb.loading.ItemLoader;

import net.minecraft.util.ResourceLocation;

public class ItemCountrySeperator extends CTBItem {

	public String textureName;
	
	public ItemCountrySeperator(String textureName, String sName){
		// Delegates with type "gun", so the registry name ends in "_gun" and the item goes to
		// CTB.guntab.
		this(textureName, sName, "gun");
	}
	
	public ItemCountrySeperator(String textureName, String sName, String type)
	{
		super(new ResourceLocation(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, textureName + "_" + type), type.equalsIgnoreCase("armor") ? CTB.tabarmor : CTB.guntab);
		this.textureName = textureName;
		ItemLoader.addName(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, textureName, sName);
		CTB.itemList.add(this);
	}
}
