/* Stand-in for the game (Minecraft 1.12.2): the hand and armour slots of a living entity. */
package net.minecraft.inventory;

public enum EntityEquipmentSlot
{
    MAINHAND(EntityEquipmentSlot.Type.HAND, 0), OFFHAND(EntityEquipmentSlot.Type.HAND, 1), FEET(EntityEquipmentSlot.Type.ARMOR, 0),
    LEGS(EntityEquipmentSlot.Type.ARMOR, 1), CHEST(EntityEquipmentSlot.Type.ARMOR, 2), HEAD(EntityEquipmentSlot.Type.ARMOR, 3);

    private final EntityEquipmentSlot.Type slotType;
    private final int index;

    EntityEquipmentSlot(EntityEquipmentSlot.Type type, int index)
    {
        this.slotType = type;
        this.index = index;
    }

    public EntityEquipmentSlot.Type func_188453_a() { return slotType; }
    public int func_188454_b() { return index; }

    public enum Type
    {
        HAND, ARMOR;
    }
}
