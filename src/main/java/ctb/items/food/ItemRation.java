/*
 * Builds a food item that adds itself to both the rations list and CTB.itemList during
 * construction, so each constructed instance appears once in each list.
 */
package ctb.items.food;

import ctb.CTB;

import java.util.ArrayList;

import net.minecraft.item.ItemFood;

/**
 * A field ration with its own 3D model, eaten like food.
 */
public class ItemRation extends ItemFood
{
	public static ArrayList<ItemRation> rations = new ArrayList<ItemRation>();

	private final String textureName;

	public ItemRation(String textureName, int food)
	{
		super(food, 0.6F, false);
		this.textureName = textureName;
		this.func_77625_d(16);
		this.func_77637_a(CTB.tabmisc);
		rations.add(this);
		CTB.itemList.add(this);
	}

	public String getTextureName()
	{
		return textureName;
	}
}
