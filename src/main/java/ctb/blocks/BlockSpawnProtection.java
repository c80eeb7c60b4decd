/*
 * A barrier block that pushes grounded living entities one block along x or z, and draws its model
 * only for a local player holding the same block. The facing is stored as metadata 0 to 3 and read
 * back in the collision code. There, the meta value picks which thin wall of the cube is solid and
 * which part of the cell triggers the push. The bounding box stays a full cube, while the
 * collision box is a slab 0.1 thick.
 */
package ctb.blocks;

import ctb.CTB;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSpawnProtection extends Block{

	public BlockSpawnProtection(Material material) {
		super(Material.field_151577_b);
        this.func_149647_a(CTB.tabblocks);
        IBlockState iblockstate = this.field_176227_L.func_177621_b();
        iblockstate.func_177226_a(DIRECTION, EnumFacing.NORTH);
        this.func_180632_j(iblockstate);
		CTB.blockList.add(this);
	}
	
	@SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		// CTB.isServer() is checked first, so the client-only renderTexture is reached only when
		// it returns false; in every other case the block is INVISIBLE.
		if(!CTB.isServer() && renderTexture())
			return EnumBlockRenderType.MODEL;
		else
			return EnumBlockRenderType.INVISIBLE;
	}
	
	// Only visible to a player holding the spawn protection block
	@SideOnly(Side.CLIENT)
	public boolean renderTexture(){
		
		// Without a local player there is no held item to check, so the block stays hidden.
		EntityPlayer p = Minecraft.func_71410_x().field_71439_g;
		if(p == null)
			return false;
		// The held stack is first compared by identity with ItemStack.field_190927_a. After that,
		// its item must map back to CTB.spawnProtect through Block.func_149634_a.
		if(p.func_184614_ca() == ItemStack.field_190927_a || Block.func_149634_a(p.func_184614_ca().func_77973_b()) != CTB.spawnProtect)
			return false;
		else
			return true;
	}
	
    public static final PropertyDirection DIRECTION = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);
    
    protected BlockStateContainer func_180661_e()
    {
        return new BlockStateContainer(this, new IProperty[] {DIRECTION});
    }

    public IBlockState func_176203_a(int meta)
    {
        EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
        return this.func_176223_P().func_177226_a(DIRECTION, enumfacing);
    }
    
    @Override
	public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
	{
		// Unlike the sandbag and hedgehog, the stored facing is the placer's facing turned once by
		// func_176746_e. The push direction chosen below follows from this turned value.
		return func_176223_P().func_177226_a(DIRECTION, placer.func_174811_aO().func_176746_e());
	}
    
    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int func_176201_c(IBlockState state)
    {
        // Metadata is just the facing index; the collision code below compares it with 0 to 3
        // directly.
        int i = 0;
        i = i | ((EnumFacing)state.func_177229_b(DIRECTION)).func_176736_b();
        return i;
    }


    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn)
    {

    	int meta = state.func_177230_c().func_176201_c(state);
    	// Acts only when worldIn.field_72995_K is false and the entity is living with
    	// field_70122_E set.
    	if (!worldIn.field_72995_K && entityIn instanceof EntityLivingBase && entityIn.field_70122_E)
    	{
    		// Blocks resting on another BlockSpawnProtection do nothing, so in a stacked column
    		// only the bottom block pushes.
    		if(!(worldIn.func_180495_p(pos.func_177982_a(0,-1,0)).func_177230_c() instanceof BlockSpawnProtection)){
        		
        		// Meta 0 acts on an entity whose x lies strictly between the block's x plus 0.4
        		// and plus 1, moving it 1 along +x at the block's y. Example: with the block at x
        		// 10, an entity at x 10.7 ends at x 11.7; at 10.3 nothing happens.
        		if(meta == 0 && entityIn.field_70165_t < pos.func_177958_n()+1 && entityIn.field_70165_t > pos.func_177958_n() +0.4F){
        			// Players are moved through their field_71135_a with field_70177_z and
        			// field_70125_A passed unchanged, followed by func_73660_a, and their
        			// field_70122_E is cleared. Other living entities are moved with func_70634_a.
        			if(entityIn instanceof EntityPlayerMP){
            			((EntityPlayerMP)entityIn).field_71135_a.func_147364_a(entityIn.field_70165_t + 1.0D, pos.func_177956_o(), entityIn.field_70161_v, entityIn.field_70177_z, entityIn.field_70125_A);
            			((EntityPlayerMP)entityIn).field_71135_a.func_73660_a();
            			entityIn.field_70122_E = false;
            		}
            		else{
                		entityIn.func_70634_a(entityIn.field_70165_t + 1D, pos.func_177956_o(), entityIn.field_70161_v);
            		}
        		}
        		// Meta 2 mirrors meta 0: an x between the block's x and x plus 0.6 moves the
        		// entity 1 along -x.
        		if(meta == 2 && entityIn.field_70165_t > pos.func_177958_n() && entityIn.field_70165_t < pos.func_177958_n() +0.6F){
            		if(entityIn instanceof EntityPlayerMP){
            			((EntityPlayerMP)entityIn).field_71135_a.func_147364_a(entityIn.field_70165_t - 1.0D, pos.func_177956_o(), entityIn.field_70161_v, entityIn.field_70177_z, entityIn.field_70125_A);
            			((EntityPlayerMP)entityIn).field_71135_a.func_73660_a();
            			entityIn.field_70122_E = false;
            		}
            		else{
            			entityIn.func_70634_a(entityIn.field_70165_t - 1D, pos.func_177956_o(), entityIn.field_70161_v);
            		}
        		}
        		// Meta 1 and 3 do the same along z. Meta 1 moves +z when z is in the upper 0.4 to
        		// 1 part of the cell, and meta 3 moves -z when z is in the lower 0 to 0.6 part.
        		// The four tests are independent, but any one meta value satisfies at most one of
        		// them.
        		if(meta == 1 && entityIn.field_70161_v < pos.func_177952_p()+1 && entityIn.field_70161_v > pos.func_177952_p() +0.4F){
            		if(entityIn instanceof EntityPlayerMP){
            			((EntityPlayerMP)entityIn).field_71135_a.func_147364_a(entityIn.field_70165_t, pos.func_177956_o(), entityIn.field_70161_v + 1.0D, entityIn.field_70177_z, entityIn.field_70125_A);
            			((EntityPlayerMP)entityIn).field_71135_a.func_73660_a();
            			entityIn.field_70122_E = false;
            		}
            		else{
            			entityIn.func_70634_a(entityIn.field_70165_t, pos.func_177956_o(), entityIn.field_70161_v + 1D);
            		}
        		}
        		if(meta == 3 && entityIn.field_70161_v > pos.func_177952_p() && entityIn.field_70161_v < pos.func_177952_p() +0.6F){
            		if(entityIn instanceof EntityPlayerMP){
            			((EntityPlayerMP)entityIn).field_71135_a.func_147364_a(entityIn.field_70165_t, pos.func_177956_o(), entityIn.field_70161_v - 1.0D, entityIn.field_70177_z, entityIn.field_70125_A);
            			((EntityPlayerMP)entityIn).field_71135_a.func_73660_a();
            			entityIn.field_70122_E = false;
            		}
            		else{
            			entityIn.func_70634_a(entityIn.field_70165_t, pos.func_177956_o(), entityIn.field_70161_v - 1D);
            		}
        		}
    		}
    	}
    }

    /**
     * This box is the full cube for every facing, unlike the meta-dependent collision box below.
     */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos){
    	return new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    }

    @Override
    @Deprecated
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos){
    	
    	// Each meta value gives a slab 0.1 thick on one edge: 0 at x 0.9 to 1, 1 at z 0.9 to 1, 2
    	// at x 0 to 0.1, and any other value at z 0 to 0.1. Meta 0's slab sits on the same high-x
    	// side that its push moves entities towards.
    	int meta = blockState.func_177230_c().func_176201_c(blockState);
    	
    	if(meta == 0)
    		return new AxisAlignedBB(0.9F, 0, 0, 1, 1, 1);
    	else if(meta == 1)
    		return new AxisAlignedBB(0, 0, 0.9F, 1, 1, 1);
    	else if(meta == 2)
    		return new AxisAlignedBB(0, 0, 0, 0.1F, 1, 1);
    	else
    		return new AxisAlignedBB(0, 0, 0, 1, 1, 0.1F);
    }
    public boolean func_149662_c(IBlockState state){
		return false;
    }
	@Override	
    public boolean func_149686_d(IBlockState state){
		return false;
    }
}
