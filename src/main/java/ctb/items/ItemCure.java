/*
 * An eatable item with a stack limit of 2. Right-clicking starts using it. After 16 ticks of the
 * eating animation, the finish handler feeds a player and lifts the CTB.zombie effect from whoever
 * used it.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemCure extends Item {

	public ItemCure()
	{
		super();
		this.field_77777_bU = 2;
		this.func_77637_a(CTB.tabmisc);
		CTB.itemList.add(this);
	}
	

    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
    {
        if (entityLiving instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)entityLiving;
            // Adds 4 hunger points with a saturation modifier of 0, so food is restored but no
            // saturation.
            player.func_71024_bL().func_75122_a(4, 0.0F);

            // Creative-mode players keep the item; anyone else loses one from the stack.
            if (!player.field_71075_bZ.field_75098_d)
            {
                stack.func_190920_e(stack.func_190916_E() - 1);
            }
        }

        // This check applies to any living user, not only players.
        if(entityLiving.func_70644_a(CTB.zombie))
        {
        	entityLiving.func_184589_d(CTB.zombie);
        	
        }
        
        return stack;
    }

    @Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
    	
    	// Marking the hand as active starts the use timer, which leads to the finish method once
    	// the use duration passes.
    	playerIn.func_184598_c(handIn);
        return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
    	

    }
	
    public int func_77626_a(ItemStack par1ItemStack)
    {
        return 16;
    }

    public EnumAction func_77661_b(ItemStack par1ItemStack)
    {
        return EnumAction.EAT;
    }

}
