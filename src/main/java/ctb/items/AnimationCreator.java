/*
 * Right-click tool item that opens the mod GUI with id -1 for the player at coordinates 0,0,0 and
 * returns success with the stack held in that hand.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class AnimationCreator extends Item
{
	public AnimationCreator()
	{
		super();
		this.func_77637_a(CTB.guntab);
		// Stack limit of one, so each stack holds a single tool.
		this.field_77777_bU = 1;
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
	{
		playerIn.openGui(CTB.instance, -1, worldIn, 0, 0, 0);
		
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}

}
