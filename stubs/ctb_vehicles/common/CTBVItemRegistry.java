/* Stand-in for the maker's companion mod "ctb_vehicles": its item registry, the fields the mod reads (none registered here). */
package ctb_vehicles.common;

import java.util.ArrayList;

import net.minecraft.item.Item;

public class CTBVItemRegistry
{
    public static Item m1pack, type92bat, leig18, m1897f, m1897fr, m1897r, m1897b, m1897n, m1897p, m1927regcap, m1927reg;
    public static ArrayList<Item> itemList = new ArrayList<Item>();
}
