/* Stand-in for the game (Minecraft 1.12.2): a horse with a coat variant and horse armour. */
package net.minecraft.entity.passive;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityHorse extends AbstractHorse
{
    private static final String[] COATS = {"white", "creamy", "chestnut", "brown", "black", "gray", "darkbrown"};
    private static final String[] MARKINGS = {null, "white", "whitefield", "white_dots", "black_dots"};
    private int variant;
    private ItemStack armor = ItemStack.field_190927_a;

    public EntityHorse(World world)
    {
        super(world);
    }

    public void func_110235_q(int v) { variant = v; }
    /**
     * Only stores the stack here; in the game, putting on horse armour also raises the horse's
     * armour value.
     */
    public void func_146086_d(ItemStack stack) { armor = stack; }

    /** The texture layers: coat, markings, and iron armour when worn. */
    public String[] func_110212_cp()
    {
        String marking = MARKINGS[(variant >> 8) % MARKINGS.length];
        // Only iron horse armour gets a layer here; in the game, gold and diamond horse armour
        // have their own textures.
        return new String[] {"textures/entity/horse/horse_" + COATS[(variant & 255) % COATS.length] + ".png",
            marking == null ? null : "textures/entity/horse/horse_markings_" + marking + ".png",
            armor.func_77973_b() == Items.field_151138_bX ? "textures/entity/horse/armor/horse_armor_iron.png" : null};
    }

    /** A name for the combined texture. */
    public String func_110264_co()
    {
        return "horse/" + (variant & 255) + "_" + (variant >> 8) + (armor.func_190926_b() ? "" : "_armor");
    }

    public void func_70014_b(NBTTagCompound tag)
    {
        super.func_70014_b(tag);
        tag.func_74768_a("Variant", variant);
        if (!armor.func_190926_b()) tag.func_74782_a("ArmorItem", armor.func_77955_b(new NBTTagCompound()));
    }

    public void func_70037_a(NBTTagCompound tag)
    {
        super.func_70037_a(tag);
        variant = tag.func_74762_e("Variant");
        armor = tag.func_150297_b("ArmorItem", 10) ? new ItemStack(tag.func_74775_l("ArmorItem")) : ItemStack.field_190927_a;
    }
}
