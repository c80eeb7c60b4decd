/*
 * Groups helmet, shirt, pants, boots and armband items for a class kit; the constructor uses one
 * name for both names and zero supply cost.
 */
package ctb.progression;

import net.minecraft.init.Items;
import net.minecraft.item.Item;

public class CTBClassArmor extends CTBClassItem
{
    public Item helmet;
    public Item shirt;
    public Item pants;
    public Item boots;
    public int kitID = -1;
    public Item armband = Items.field_190931_a;

    public CTBClassArmor(Item germanShirt, String name)
    {
        super(germanShirt, name, name, 0);
    }

}
