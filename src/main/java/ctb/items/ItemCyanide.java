/*
 * A single-item consumable. Once its 16-tick eating use completes, it feeds a player and then, on
 * the server, deals 100 damage to the user with CTB.suic2 as the damage source.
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

public class ItemCyanide extends Item {

	public ItemCyanide()
	{
		super();
		this.field_77777_bU = 1;
		this.func_77637_a(CTB.tabmisc);
		CTB.itemList.add(this);
	}
	

    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
    {
        if (entityLiving instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)entityLiving;
            // Adds 4 hunger points with a saturation modifier of 1.0.
            player.func_71024_bL().func_75122_a(4, 1.0F);

            // Creative-mode players keep the item; others lose one from the stack.
            if (!player.field_71075_bZ.field_75098_d)
            {
                stack.func_190920_e(stack.func_190916_E() - 1);
            }
        }

        // Damage is dealt only when the world is not remote, so it is applied on the server and
        // once per use. It applies to any living user, not just players.
        if(!worldIn.field_72995_K)
            entityLiving.func_70097_a(CTB.suic2, 100);
        
        return stack;
    }

    @Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
    	
    	// Starting the use on the hand is what later triggers the finish method that applies food
    	// and damage.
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
