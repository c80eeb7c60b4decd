/* Stand-in for the game (Minecraft 1.12.2): a block that falls and is set down where it lands. */
package net.minecraft.entity.item;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityFallingBlock extends Entity
{
    private IBlockState fallTile;
    public int field_145812_b;
    public boolean field_145813_c = true;

    public EntityFallingBlock(World world)
    {
        super(world);
    }

    public EntityFallingBlock(World world, double x, double y, double z, IBlockState state)
    {
        super(world);
        this.fallTile = state;
        func_70105_a(0.98F, 0.98F);
        func_70107_b(x, y + (1.0F - field_70131_O) / 2.0F, z);
        field_70169_q = x;
        field_70167_r = y;
        field_70166_s = z;
    }

    protected void func_70088_a() { }
    public boolean func_70067_L() { return !field_70128_L; }

    public void func_70071_h_()
    {
        if (fallTile == null || fallTile.func_185904_a() == net.minecraft.block.material.Material.field_151579_a)
        {
            func_70106_y();
            return;
        }
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_145812_b++;
        field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        field_70159_w *= 0.98D;
        field_70181_x *= 0.98D;
        field_70179_y *= 0.98D;
        if (field_70170_p.field_72995_K) return;
        BlockPos pos = new BlockPos(this);
        if (field_70122_E)
        {
            func_70106_y();
            if (field_70170_p.func_180495_p(pos).func_185904_a().func_76222_j()) field_70170_p.func_180501_a(pos, fallTile, 3);
            else if (field_145813_c) Block.func_180635_a(field_70170_p, pos, new net.minecraft.item.ItemStack(fallTile.func_177230_c()));
        }
        else if (field_145812_b > 600 || pos.func_177956_o() < -64)
        {
            func_70106_y();
        }
    }

    protected void func_70014_b(NBTTagCompound tag)
    {
        tag.func_74768_a("BlockId", Block.func_176210_f(fallTile == null ? Blocks.field_150350_a.func_176223_P() : fallTile));
        tag.func_74768_a("Time", field_145812_b);
        tag.func_74757_a("DropItem", field_145813_c);
    }

    protected void func_70037_a(NBTTagCompound tag)
    {
        fallTile = Block.func_176220_d(tag.func_74762_e("BlockId"));
        field_145812_b = tag.func_74762_e("Time");
        field_145813_c = tag.func_74767_n("DropItem");
    }
}
