/*
 * Ammo box that is exchanged for loose cartridges. A right-click calls func_184598_c for the hand.
 * On the server, func_77654_b gives the player one stack of cartridgeCount cartridges and takes
 * one box. The model name depends on the placeholder mode and on the func_77658_a string.
 */
package ctb.items;

import ctb_ammo.CTBAmmo;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemAmmoBox extends CTB3DItem
{
	private boolean isPlaceholder = false;
	
	private Item cartridge;
	private int cartridgeCount;
	
	public ItemAmmoBox(Item cartridge, int count, String overrideTexture)
	{
		super(overrideTexture);
		this.cartridge = cartridge;
		this.cartridgeCount = count;
		
		// The flag is read once from CTBAmmo.placeholder_mode, so a later change to that flag does
		// not affect boxes already built.
		isPlaceholder = CTBAmmo.placeholder_mode;
	}
	
	public Item getCartridge()
	{
		return cartridge;
	}
	
	public int getCartridgeCount()
	{
		return cartridgeCount;
	}
	
	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
	{
		if (entityLiving instanceof EntityPlayer)
		{
			EntityPlayer entityplayer = (EntityPlayer)entityLiving;

			if (!worldIn.field_72995_K)
			{
				ItemStack itemstack = new ItemStack(cartridge, cartridgeCount);

				// If func_70441_a does not accept the stack and the stack is still non-empty, the
				// remaining cartridges are passed to func_71019_a.
				if (!entityplayer.field_71071_by.func_70441_a(itemstack) && !itemstack.func_190926_b())
				{
					entityplayer.func_71019_a(itemstack, false);
				}

				// One box is used up unless the player's field_75098_d flag is set.
				if (!entityplayer.field_71075_bZ.field_75098_d)
				{
					stack.func_190918_g(1);
				}
			}
		}

		return stack;
	}
	
	public int func_77626_a(ItemStack stack)
	{
		return 12;
	}
	
	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.NONE;
	}
	
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
	{
		playerIn.func_184598_c(handIn);
	       return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}
	
	@Override
    public String getResourceDomain()
    {
    	return "ctb_ammo";
    }
	
	/*boxes named with "ari" or "car" use shared box models*/
	@Override
    public String getModelName()
    {
    	if(isPlaceholder) return "placeholder";
    	
    	// "ari" is tested before "car", so a name that contains both gets boxari; a name with
    	// neither falls back to the last dot-separated piece.
    	return func_77658_a().contains("ari") ? "boxari" : func_77658_a().contains("car") ? "boxcar" : super.getModelName();
    }

}
