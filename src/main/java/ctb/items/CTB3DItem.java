/*
 * Base class for items with 3D models. Each constructor call adds the instance to the static items
 * list and to CTB.itemList, and getTextureName uses overrideTexture when it is set, otherwise
 * getModelName.
 */
package ctb.items;

import ctb.CTB;

import java.util.ArrayList;

import net.minecraft.item.Item;

public class CTB3DItem extends Item
{
	public String overrideTexture;
	public static ArrayList<CTB3DItem> items = new ArrayList();
	
    public CTB3DItem()
    {
        super();
        this.func_77637_a(CTB.tabmisc);
        this.items.add(this);
        CTB.itemList.add(this);
    }
    
    public CTB3DItem(String overrideTexture)
    {
    	this();
    	this.overrideTexture = overrideTexture;
    }
    
    public String getTextureName()
    {
    	if(overrideTexture != null)
    		return overrideTexture;
    	return getModelName();
    }
    
    public String getResourceDomain()
    {
    	return "ctb";
    }
    
    public String getModelName()
    {
    	// Keeps the last dot-separated piece of the func_77658_a string, so "item.ctb.colt" gives
    	// "colt"; a string with no dots comes back whole.
    	String[] split = this.func_77658_a().split("\\.");
    	return split[split.length -1];
    }
}
