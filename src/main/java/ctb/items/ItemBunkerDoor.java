/*
 * Wraps the plain door item around the bunker door block and lists it in the blocks tab.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.item.ItemDoor;

/**
 * Places a bunker door.
 */
public class ItemBunkerDoor extends ItemDoor
{
	public ItemBunkerDoor(Block door)
	{
		super(door);
		this.func_77637_a(CTB.tabblocks);
		CTB.itemList.add(this);
	}
}
