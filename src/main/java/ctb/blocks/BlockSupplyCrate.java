/*
 * Defines a placeable block whose only state is a horizontal facing, taken from the entity that
 * places it and packed into the block's metadata number. Its rendering answers are fixed: a cutout
 * render layer, an UNDEFINED shape on every face, and false from both boolean state queries at the
 * end. Every constructed instance appends itself to the shared CTB.blockList.
 */
package ctb.blocks;

import com.google.common.base.Predicate;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSupplyCrate extends Block {
	
	/**
	 * Limited to the horizontal plane, so the stored facing can only be one of the four horizontal
	 * EnumFacing values, never up or down.
	 */
	public static final PropertyDirection DIRECTION = PropertyDirection.func_177712_a("facing", (Predicate) EnumFacing.Plane.HORIZONTAL);

	public String type;
    
	public BlockSupplyCrate(Material material, String t) {
		super(material);
		this.func_149647_a(CTB.tabprops);
		this.type = t;
        IBlockState defaultState = this.field_176227_L.func_177621_b();
        defaultState.func_177226_a(DIRECTION, EnumFacing.NORTH);
        this.func_180632_j(defaultState);
        

        // Each constructor call adds one entry, so building the same block twice lists it twice.
        CTB.blockList.add(this);
	}

	public float func_185485_f(IBlockState state) {
        return 1.0F;
    }
	
	@SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k(){
    	return BlockRenderLayer.CUTOUT;
    }
	
	public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
    {
        return BlockFaceShape.UNDEFINED;
    }
    
	protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { DIRECTION });
    }
	
	public IBlockState func_176203_a(int meta) {
        EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
        return this.func_176223_P().func_177226_a(DIRECTION, enumfacing);
    }
	
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing comes from the placer's func_174811_aO passed through func_176746_e. The
        // clicked side and hit coordinates play no part, and placer must be non-null.
        return this.func_176223_P().func_177226_a(DIRECTION, placer.func_174811_aO().func_176746_e());
    }
    @Override
    public int func_176201_c(IBlockState state) {
        int meta = 0;
        meta |= ((EnumFacing) state.func_177229_b(DIRECTION)).func_176736_b();
        return meta;
    }
	
    public boolean func_149662_c(IBlockState state) {
        return false;
    }
    
    public boolean func_149730_j(IBlockState state) {
        return false;
    }



}
