/*
 * The debris moves under gravity of 0.04 a tick and slides sideways with drag that is much
 * stronger once it is grounded. On the server it removes itself once it is on the ground after
 * tick 40, or after 600 ticks regardless. The block state it shows is saved as a single state id.
 */
package ctb.entity;


import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * Debris of a block an explosion threw about. It tumbles under gravity and crumbles a little
 * after landing; it never sets itself down again, so the map keeps only what its reset restores.
 */
public class EntityCTBFallingBlock extends Entity
{
	/**
	 * Used until the placing constructor or a load replaces it.
	 */
	public IBlockState state = Blocks.field_150348_b.func_176223_P();

	public EntityCTBFallingBlock(World world)
	{
		super(world);
		this.func_70105_a(0.98F, 0.98F);
	}

	public EntityCTBFallingBlock(World world, double x, double y, double z, IBlockState state)
	{
		this(world);
		this.state = state;
		this.func_70107_b(x, y, z);
	}

	@Override
	protected void func_70088_a()
	{
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();
		this.field_70181_x -= 0.04D;
		this.func_70091_d(MoverType.SELF, this.field_70159_w, this.field_70181_x, this.field_70179_y);
		// Horizontal speed halves on each grounded tick and loses only 2% in the air, so debris
		// stops soon after landing.
		this.field_70159_w *= this.field_70122_E ? 0.5D : 0.98D;
		this.field_70179_y *= this.field_70122_E ? 0.5D : 0.98D;
		// The 40 counts total ticks lived, not time since landing, so debris that lands after tick
		// 40 goes on its first grounded tick.
		if (!this.field_70170_p.field_72995_K && (this.field_70122_E && this.field_70173_aa > 40 || this.field_70173_aa > 600))
			this.func_70106_y();
	}

	@Override
	protected void func_70014_b(NBTTagCompound tag)
	{
		tag.func_74768_a("state", Block.func_176210_f(this.state));
	}

	@Override
	protected void func_70037_a(NBTTagCompound tag)
	{
		this.state = Block.func_176220_d(tag.func_74762_e("state"));
	}
}
