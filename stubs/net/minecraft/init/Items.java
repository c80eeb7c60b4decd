/* Stand-in for the game (Minecraft 1.12.2): the game's own items that the mod names, and an item for each block of Blocks. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemFood;
import net.minecraft.util.ResourceLocation;

public class Items
{
    public static final Item field_190931_a = register("air", new ItemBlock(Blocks.field_150350_a));
    public static final Item field_151034_e = register("apple", new ItemFood(4, 0.3F, false));
    public static final Item field_151044_h = register("coal", new Item());
    public static final Item field_151042_j = register("iron_ingot", new Item());
    public static final Item field_151055_y = register("stick", new Item());
    public static final Item field_151007_F = register("string", new Item());
    public static final Item field_151016_H = register("gunpowder", new Item());
    public static final Item field_151014_N = register("wheat_seeds", new Item());
    public static final Item field_151015_O = register("wheat", new Item());
    public static final Item field_151157_am = register("cooked_porkchop", new ItemFood(8, 0.8F, true));
    public static final Item field_151133_ar = register("bucket", new Item().func_77625_d(16));
    public static final Item field_151137_ax = register("redstone", new Item());
    public static final Item field_151116_aA = register("leather", new Item());
    public static final Item field_151117_aB = register("milk_bucket", new Item().func_77625_d(1));
    public static final Item field_151120_aE = register("reeds", new Item());
    public static final Item field_151121_aF = register("paper", new Item());
    public static final Item field_151110_aK = register("egg", new Item().func_77625_d(16));
    public static final Item field_151114_aO = register("glowstone_dust", new Item());
    public static final Item field_151115_aP = register("fish", new ItemFood(2, false).func_77627_a(true));
    public static final Item field_151100_aR = register("dye", new Item().func_77627_a(true));
    public static final Item field_151102_aT = register("sugar", new Item());
    public static final Item field_151083_be = register("cooked_beef", new ItemFood(8, 0.8F, true));
    public static final Item field_151069_bo = register("glass_bottle", new Item());
    public static final Item field_151071_bq = register("fermented_spider_eye", new Item());
    public static final Item field_151138_bX = register("iron_horse_armor", new Item().func_77625_d(1));

    static
    {
        for (Block b : Block.field_149771_c)
        {
            // Every game block but air gets an item here, fire included; in the game, fire has no
            // item.
            if (b != Blocks.field_150350_a && "minecraft".equals(b.getRegistryName().func_110624_b())) register(b.getRegistryName().func_110623_a(), new ItemBlock(b));
        }
    }

    private static Item register(String name, Item item)
    {
        item.setRegistryName(new ResourceLocation(name));
        // Translation keys are the registry names here; the game uses other keys for some items,
        // such as sulphur for gunpowder and seeds for wheat_seeds.
        item.func_77655_b(name);
        Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }
}
