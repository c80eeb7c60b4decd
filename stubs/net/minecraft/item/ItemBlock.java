/* Stand-in for the game (Minecraft 1.12.2): the item that places a block. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item
{
    protected final Block field_150939_a;

    public ItemBlock(Block block)
    {
        this.field_150939_a = block;
        registerBlockItem(block, this);
    }

    public Block func_179223_d() { return field_150939_a; }
    public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }
    public String func_77658_a() { return field_150939_a.func_149739_a(); }
    public CreativeTabs func_77640_w() { return field_150939_a.func_149708_J(); }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items)
    {
        if (func_194125_a(tab)) field_150939_a.func_149666_a(tab, items);
    }

    /** Places the block against the clicked face (or into a replaceable block). */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        ItemStack stack = player.func_184586_b(hand);
        if (!world.func_180495_p(pos).func_185904_a().func_76222_j()) pos = pos.func_177972_a(facing);
        // Unlike the game, no edit-permission or mayPlace (entity collision) check runs here, and
        // replaceability is tested on the material instead of on the block itself.
        if (stack.func_190926_b() || !world.func_180495_p(pos).func_185904_a().func_76222_j()) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.func_180642_a(world, pos, facing, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()), player);
        // A failed placement gives FAIL here, where the game's still returns SUCCESS.
        if (!world.func_180501_a(pos, state, 11)) return EnumActionResult.FAIL;
        field_150939_a.func_180633_a(world, pos, state, player, stack);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
