/* Stand-in for the game (Minecraft 1.12.2): armour for one equipment slot. */
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item
{
    public final EntityEquipmentSlot field_77881_a;

    public ItemArmor(ItemArmor.ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot)
    {
        // Ignores material and renderIndex, where the game's armour takes its durability and
        // protection from them.
        this.field_77881_a = slot;
        this.field_77777_bU = 1;
    }

    /** Constants are added at run time through Forge's EnumHelper. */
    public enum ArmorMaterial
    {
        ;
    }
}
