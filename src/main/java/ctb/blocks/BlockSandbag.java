/*
 * A sandbag block that faces one of the horizontal directions and is built either full height or
 * low, as chosen by the full flag. The facing comes from the placing entity and is the only thing
 * stored in metadata. The connected property is recomputed from the neighbouring block each time
 * the actual state is requested. The bounding box depends on both full and facing.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockSandbag extends Block{

	/**
	 * Fixed at construction: true gives boxes 1.0 high and false gives boxes 0.3 high; the state
	 * never changes it.
	 */
	public final boolean full;

    public BlockSandbag(boolean full, Material material) {
        super(material);
        this.func_149647_a(CTB.tabprops);
        this.full = full;
        IBlockState iblockstate = this.field_176227_L.func_177621_b();
        iblockstate.func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(CONNECTED, false);
        this.func_180632_j(iblockstate);
		CTB.blockList.add(this);
	}

	@Override
	public float func_185485_f(IBlockState state){ 
		return 1.0F;
    }
    @SuppressWarnings("deprecation")
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		
		return EnumBlockRenderType.MODEL;
	}
	@Override
    public boolean func_149662_c(IBlockState state){
		return false;
    }
	@Override	
    public boolean func_149686_d(IBlockState state){
		return false;
    }

	@Override
	public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face){
		return BlockFaceShape.UNDEFINED;
	}

    public static final PropertyDirection FACING = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    /**
     * Not saved: func_176201_c writes only FACING and func_176203_a restores only FACING, so
     * CONNECTED always comes from func_176221_a.
     */
    public static final PropertyBool CONNECTED = PropertyBool.func_177716_a("connected");

    protected BlockStateContainer func_180661_e(){
        return new BlockStateContainer(this, new IProperty[] {FACING, CONNECTED});
    }

    @Override
    public IBlockState func_176203_a(int meta){
        // Reading metadata leaves CONNECTED at its default; the neighbour check fills it in later.
        EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
        return this.func_176223_P().func_177226_a(FACING, enumfacing);
    }

    @Override
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer){
		return func_176223_P().func_177226_a(FACING, placer.func_174811_aO());
	}

    @SuppressWarnings("deprecation")
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
		EnumFacing dir = (EnumFacing)state.func_177229_b(FACING);
		// Connected when the neighbour on the clockwise side is also a sandbag
		BlockPos pos2 = pos.func_177972_a(dir.func_176746_e());
		IBlockState state2 = worldIn.func_180495_p(pos2);
		Block block2 = state2.func_177230_c();
        // The neighbour counts only if it is this very instance or the CTB.sandbag block, so a
        // different BlockSandbag instance links only when it is CTB.sandbag. Example: a sandbag
        // facing NORTH with a matching block on that side gives connected=true.
        boolean bool1 = block2 == this || block2 == CTB.sandbag;
        return state.func_177226_a(CONNECTED, bool1);
	}
    
    @Override
    public int func_176201_c(IBlockState state){
        int i = 0;
        i = i | ((EnumFacing)state.func_177229_b(FACING)).func_176736_b();
        return i;
    }

    @Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos){
    	int i = state.func_177230_c().func_176201_c(state);
    	EnumFacing dir = (EnumFacing)state.func_177229_b(FACING);
    	
    	// Both orientations are 0.6 thick and centred. NORTH or SOUTH span the full x width with z
    	// from 0.2 to 0.8. The other two facings span z with x from 0.2 to 0.8, and give their z
    	// bounds as 1.0 then 0.0.
    	if(full){
    		if(dir == EnumFacing.NORTH || dir == EnumFacing.SOUTH)
	    		return new AxisAlignedBB(0.0F, 0.0F, 0.2F, 1.0F, 1.0F, 0.8F);
	    	else
	    		return new AxisAlignedBB(0.2F, 0.0F, 1.0F, 0.8F, 1.0F, 0.0F);
    	}
    	else{
    		if(dir == EnumFacing.NORTH || dir == EnumFacing.SOUTH)
	    		return new AxisAlignedBB(0.0F, 0.0F, 0.2F, 1.0F, 0.3F, 0.8F);
	    	else
	    		return new AxisAlignedBB(0.2F, 0.0F, 1.0F, 0.8F, 0.3F, 0.0F);
    	}
    }

	
}
