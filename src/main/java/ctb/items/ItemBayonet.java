/*
 * Builds a melee item with a fixed reach of 2.2 blocks, whose usable flag also decides whether it
 * can block when held.
 */
package ctb.items;

import net.minecraft.item.Item;

/**
 * A bayonet: it goes on the barrel of its guns, and only a usable one can also be held and
 * swung like a knife.
 */
public class ItemBayonet extends ItemMelee
{
	public boolean usable;

	public ItemBayonet(String resourceName, String sName, Item[] guns, float damage, boolean usable)
	{
		super(resourceName, sName, guns, damage, 2.2F, usable);
		this.usable = usable;
	}
}
