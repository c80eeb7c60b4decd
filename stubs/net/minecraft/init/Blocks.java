/* Stand-in for the game (Minecraft 1.12.2): the game's own blocks that the mod names. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockBeacon;
import net.minecraft.block.BlockBush;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockLadder;
import net.minecraft.block.BlockLeaves;
import net.minecraft.block.BlockSand;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

public class Blocks
{
    public static final Block field_150350_a = register(0, "air", new BlockAir() {});
    /**
     * Most of these are plain blocks of a material, without the game's block classes: no stone or
     * planks variants, wool colours or trapdoors that open.
     */
    public static final Block field_150348_b = register(1, "stone", new Block(Material.field_151576_e));
    public static final Block field_150346_d = register(3, "dirt", new Block(Material.field_151578_c));
    public static final Block field_150347_e = register(4, "cobblestone", new Block(Material.field_151576_e));
    public static final Block field_150344_f = register(5, "planks", new Block(Material.field_151575_d));
    public static final BlockSand field_150354_m = register(12, "sand", new BlockSand());
    public static final BlockLeaves field_150362_t = register(18, "leaves", new BlockLeaves() {});
    public static final Block field_150325_L = register(35, "wool", new Block(Material.field_151580_n));
    public static final BlockFire field_150480_ab = register(51, "fire", new BlockFire() {});
    public static final Block field_150468_ap = register(65, "ladder", new BlockLadder() {});
    public static final Block field_150431_aC = register(78, "snow_layer", new Block(Material.field_151594_q));
    public static final Block field_150432_aD = register(79, "ice", new Block(Material.field_151592_s));
    public static final Block field_150415_aT = register(96, "trapdoor", new Block(Material.field_151575_d));
    public static final Block field_150410_aZ = register(102, "glass_pane", new Block(Material.field_151592_s));
    public static final Block field_150392_bi = register(111, "waterlily", new BlockBush() {});
    public static final BlockBeacon field_150461_bJ = register(138, "beacon", new BlockBeacon());
    public static final Block field_180400_cw = register(167, "iron_trapdoor", new Block(Material.field_151573_f));

    private static <T extends Block> T register(int id, String name, T block)
    {
        block.setRegistryName(new ResourceLocation(name));
        // The translation key is the registry name here; the game uses other keys for some blocks,
        // such as cloth for wool.
        block.func_149663_c(name);
        Block.field_149771_c.func_177775_a(id, block.getRegistryName(), block);
        return block;
    }
}
