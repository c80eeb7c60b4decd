/*
 * Defines a prop block that faces one of the horizontal directions and keeps only that facing in
 * its state, stored as a single metadata number. When the block is placed, the facing is taken
 * from the placing entity. That same number drives getStickAABB, which returns one of three small
 * boxes for each orientation. The ray-trace override first traces the state's bounding box. Only
 * when the block found at the position is not CTB.hedgehog does it trace the three stick boxes and
 * return the hit chosen among them.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockHedgehog extends Block{


	public BlockHedgehog(Material material) {
		super(material);
        this.func_149647_a(CTB.tabprops);
        IBlockState iblockstate = this.field_176227_L.func_177621_b();
        iblockstate.func_177226_a(DIRECTION, EnumFacing.NORTH);
        this.func_180632_j(iblockstate);
		CTB.blockList.add(this);
		
	}

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		
		return EnumBlockRenderType.MODEL;
	}
	@Override
	public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
	{
		return BlockFaceShape.UNDEFINED;
	}


	@Override
    public boolean func_149662_c(IBlockState state){
		return false;
    }

	@Override	
    public boolean func_149686_d(IBlockState state){
		return false;
    }

	/**
	 * Restricted to horizontal facings, so four states exist. No other property is registered,
	 * which is why the metadata carries nothing but the facing.
	 */
	public static final PropertyDirection DIRECTION = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
  

    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {DIRECTION});
    }
	
    /**
     * Inverse of func_176201_c: the stored number is turned back into a horizontal facing and
     * applied to the default state.
     */
    public IBlockState func_176203_a(int meta)
    {
        EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
        return this.func_176223_P().func_177226_a(DIRECTION, enumfacing);
    }
    @Override
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
	{
		return func_176223_P().func_177226_a(DIRECTION, placer.func_174811_aO());
	}
    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int func_176201_c(IBlockState state)
    {
        // ORing onto zero leaves just the facing's index, so metadata and facing map one to one.
        int i = 0;
        i = i | ((EnumFacing)state.func_177229_b(DIRECTION)).func_176736_b();
        return i;
    }
	/**
	 * Maps an orientation number i (this block's metadata) and a stick index x from 0 to 2 to a
	 * box in block-local units, each 0.6 high. Any i outside 0 to 3, or x outside 0 to 2, falls
	 * through to a zero-height box at the centre; for example getStickAABB(4, 0) yields 0.3,0,0.3
	 * to 0.7,0,0.7.
	 */
	public AxisAlignedBB getStickAABB(int i, int x){
		
		if(i == 0){
			if(x == 0){
				return new AxisAlignedBB(0F, 0F, 0F, 0.2F, 0.6F, 0.3F);}
			if(x == 1){
				return new AxisAlignedBB(0F, 0F, 0.7F, 0.2F, 0.6F, 1F);}
			if(x == 2){
				return new AxisAlignedBB(0.8F, 0F, 0.7F, 1F, 0.6F, 1F);}}
		else if(i == 1){
			if(x == 0){
				return new AxisAlignedBB(0F, 0F, 0.8F, 0.3F, 0.6F, 1F);}
			if(x == 1){
				return new AxisAlignedBB(0F, 0F, 0F, 0.3F, 0.6F, 0.2F);}
			if(x == 2){
				return new AxisAlignedBB(0.7F, 0F, 0F, 1F, 0.6F, 0.2F);}}
		else if(i == 2){
			if(x == 0){
				return new AxisAlignedBB(0F, 0F, 0F, 0.2F, 0.6F, 0.3F);}
			if(x == 1){
				return new AxisAlignedBB(0.8F, 0F, 0F, 1F, 0.6F, 0.3F);}
			if(x == 2){
				return new AxisAlignedBB(0.8F, 0F, 0.7F, 1F, 0.6F, 1F);}}
		else if(i == 3){
			if(x == 0){
				return new AxisAlignedBB(0.7F, 0F, 0F, 1F, 0.6F, 0.2F);}
			if(x == 1){
				return new AxisAlignedBB(0.7F, 0F, 0.8F, 1F, 0.6F, 1F);}
			if(x == 2){
				return new AxisAlignedBB(0F, 0F, 0.8F, 1F, 0.6F, 1F);}}
		
		return new AxisAlignedBB(0.3F, 0F, 0.3F, 0.7F, 0F, 0.7F);
	}
	
    @Override
    public RayTraceResult func_180636_a(IBlockState blockState, World worldIn, BlockPos pos, Vec3d start, Vec3d end){
        // Trace against the state's full bounding box. This is the result returned whenever the
        // stick tracing below is skipped.
        final RayTraceResult result = this.func_185503_a(pos, start, end, blockState.func_185900_c(worldIn, pos));
        
        // The stick tracing runs only when the block currently at pos is something other than
        // CTB.hedgehog.
        if(worldIn.func_180495_p(pos).func_177230_c() != CTB.hedgehog){
        	
        	RayTraceResult movingobjectposition = null;

			// Because this starts at zero, a stick hit is kept only if it lies some distance from
			// end. If no stick is hit, null is returned even when the full-box trace hit.
			double d0 = 0.0D;

			// Trace each of the three sticks and keep the hit farthest from the end point
			for (int i = 0; i < 3; i++){
				// The orientation passed to getStickAABB is this state's metadata, so the three
				// boxes turn with the facing.
				RayTraceResult movingobjectposition1 = this.func_185503_a(pos, start, end, getStickAABB(func_176201_c(blockState),i));

				if (movingobjectposition1 != null){
					double d1 = movingobjectposition1.field_72307_f.func_72436_e(end);

					if (d1 > d0){
						movingobjectposition = movingobjectposition1;
						d0 = d1;
					}
				}
			}

			return movingobjectposition;
        	
        }
        
        return result;
    }


}
