/*
 * Defines terrain blocks that carry a horizontal facing, set from the placing entity and stored as
 * the metadata number. Whether plants can grow on them is decided by the block's material alone.
 * The map colour is picked at construction from the first name argument, and each instance joins
 * CTB.blockList.
 */
package ctb.blocks;

import com.google.common.base.Predicate;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;

public class BlockTerrain extends Block {

	boolean rnd = false;
	boolean al = false;

	public BlockTerrain(String rl, Material material, String name, 
		boolean random, boolean all) {
		// The name match ignores case, so "gravel" or "Gravel" gets MapColor.field_151665_m. Any
		// other name takes the colour its material reports through func_151565_r.
		super(material, rl.equalsIgnoreCase("gravel") ?
		MapColor.field_151665_m : material.func_151565_r());
		this.func_149663_c(rl);
		this.func_149647_a(CTB.tabblocks);
		rnd = random;
		al = all;
		IBlockState defaultState = this.field_176227_L.func_177621_b();
        defaultState.func_177226_a(DIRECTION, EnumFacing.NORTH);
        this.func_180632_j(defaultState);
        
        CTB.blockList.add(this);
	}
	
	public BlockTerrain(String rl, Material material, String name, 
		boolean random) {
		// Delegates with the all flag forced to false.
		this(rl, material, name, random, false);
		this.func_149647_a(CTB.tabblocks);
		rnd = random;
	}

	public static final PropertyDirection DIRECTION = PropertyDirection.func_177712_a("facing", (Predicate) EnumFacing.Plane.HORIZONTAL);

	protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { DIRECTION });
    }
	
	public IBlockState func_176203_a(int meta) {
        EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
        return this.func_176223_P().func_177226_a(DIRECTION, enumfacing);
    }
	
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The facing is taken from the placer's func_174811_aO rotated by func_176746_e. The
        // clicked side and hit coordinates are ignored, and placer must be non-null.
        return this.func_176223_P().func_177226_a(DIRECTION, placer.func_174811_aO().func_176746_e());
    }
    @Override
    public int func_176201_c(IBlockState state) {
        int meta = 0;
        meta |= ((EnumFacing) state.func_177229_b(DIRECTION)).func_176736_b();
        return meta;
    }
	

	@Override
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
    	// The state belongs to this block, so the answer depends only on the material given to the
    	// constructor. Plant type and direction are ignored, and only the two listed materials
    	// allow plants.
    	Material material = state.func_185904_a();
        return (material == Material.field_151577_b || material == Material.field_151595_p);
    }	

}
