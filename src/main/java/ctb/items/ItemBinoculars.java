package ctb.items;

import ctb.CTB;

import net.minecraft.util.ResourceLocation;

/**
 * Binoculars: while held and sighted the view zooms in (see CTBClientTicker and the HUD).
 */
public class ItemBinoculars extends CTBItem
{
	public ItemBinoculars(String resourceName)
	{
		super(new ResourceLocation("ctb", resourceName), CTB.tabmisc);
		this.func_77625_d(1);
		CTB.itemList.add(this);
	}
}
