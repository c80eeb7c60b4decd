/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item;

import java.util.*;
import java.io.*;
import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item
{
    public ItemArmor() {}
    public EntityEquipmentSlot field_77881_a;
    public ItemArmor(ItemArmor.ArmorMaterial p0, int p1, EntityEquipmentSlot p2) {}
    public enum ArmorMaterial
    {
        ;
    }
}
