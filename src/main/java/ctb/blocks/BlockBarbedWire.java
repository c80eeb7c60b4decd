/*
 * Sets up barbed wire as a non-opaque block with a TileBarbedWire tile. Entities inside it are
 * slowed, and on the server living ones take 1 damage on each contact. A wirecutters click records
 * the block's state and then removes it.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.entity.CTBExplosion;
import ctb.tileentity.TileBarbedWire;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Barbed wire: anything passing through is caught in it (slowed as in a web) and the living are
 * cut by it. A right click with wirecutters cuts the wire away; during a game the map reset puts it
 * back.
 */
public class BlockBarbedWire extends BlockDecoration
{
	public BlockBarbedWire(Material material, MapColor color)
	{
		super(material, color, CTB.tabblocks, TileBarbedWire::new);
	}

	@Override
	public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos)
	{
		// With no collision box, entities move into the block, which is what lets the in-block
		// hook below run at all.
		return Block.field_185506_k;
	}

	@Override
	public boolean func_149662_c(IBlockState state)
	{
		return false;
	}

	@Override
	public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity)
	{
		// The slowdown runs on both sides so client movement matches the server; damage is applied
		// on the server only.
		entity.func_70110_aj();
		if (!world.field_72995_K && entity instanceof EntityLivingBase)
			entity.func_70097_a(DamageSource.field_76367_g, 1.0F);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Compares the held item's translation key with the wirecutters' key, ignoring case; any
		// other held item leaves the click unhandled.
		if (!player.func_184586_b(hand).func_77977_a().equalsIgnoreCase(CTB.wirecutters.func_77658_a()))
			return false;
		if (!world.field_72995_K)
		{
			// The state is saved before removal so the map reset can restore it; false means the
			// block drops nothing.
			CTBExplosion.saveBlock(world, pos, state);
			world.func_175655_b(pos, false);
		}
		return true;
	}
}
