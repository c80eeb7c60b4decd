/*
 * Item registered under the given id and placed in the given tab; func_77655_b gets the id with
 * each colon turned into a dot, so ctb:bolt becomes ctb.bolt.
 */
package ctb.items;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class CTBItem extends Item {
    public CTBItem(ResourceLocation id, CreativeTabs tab) {
        super();
        this.setRegistryName(id);
        String unlocalname = id.toString().replaceAll(":", ".");
        this.func_77655_b(unlocalname);
        this.func_77637_a(tab);
    }
}
