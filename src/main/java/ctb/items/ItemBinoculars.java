/*
 * Opens the support call screen when the binoculars are used; the item sits in the misc tab and
 * never stacks.
 */
package ctb.items;

import ctb.CTB;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Binoculars: while held and sighted the view zooms in (see CTBClientTicker and the HUD); using
 * them opens the support call screen (GuiCallArty), whose calls the server takes only from a player
 * carrying binoculars.
 */
public class ItemBinoculars extends CTBItem
{
	/** Screen id of the support call; it needs no position. */
	public static final int GUI_ID = 43;

	public ItemBinoculars(String resourceName)
	{
		super(new ResourceLocation("ctb", resourceName), CTB.tabmisc);
		this.func_77625_d(1);
		CTB.itemList.add(this);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
	{
		// The screen needs no block, so the coordinates are all zero.
		playerIn.openGui(CTB.instance, GUI_ID, worldIn, 0, 0, 0);
		// Use always succeeds and leaves the held stack as it is.
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}
}
