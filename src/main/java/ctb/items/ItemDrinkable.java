/*
 * Runs a timed drinking use: right-click starts it, and when the 32-tick use ends the drinker is
 * fed and handed the empty container. An oil tin instead sets the oil of the gun in the main hand.
 */
package ctb.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * Something to drink from, shown as a 3D item: it feeds the drinker and leaves its container
 * (emptied) behind. A gun oil tin (oil) is "drunk" by the gun in the main hand instead, which it
 * oils fully.
 */
public class ItemDrinkable extends CTB3DItem
{
	private final int food;
	private final Item emptied;
	public boolean oil;

	public ItemDrinkable(int food, Item emptied)
	{
		super();
		this.food = food;
		this.emptied = emptied;
		this.func_77625_d(1);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		// An oil tin refuses to start unless the main hand holds a gun.
		if (oil && !(player.func_184614_ca().func_77973_b() instanceof ItemGun))
			return new ActionResult(EnumActionResult.FAIL, player.func_184586_b(hand));
		player.func_184598_c(hand);
		return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(hand));
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity)
	{
		if (!(entity instanceof EntityPlayer))
			return stack;
		EntityPlayer player = (EntityPlayer) entity;
		ItemStack gun = player.func_184614_ca();
		if (oil)
		{
			// The main hand is checked again, since it may have changed during the drink.
			if (gun.func_77973_b() instanceof ItemGun)
				((ItemGun) gun.func_77973_b()).setOilAmount(gun, 7);
			// The tin stack is returned unchanged.
			return stack;
		}
		player.func_71024_bL().func_75122_a(food, 0.6F);
		// Creative players keep the full item.
		if (player.field_71075_bZ.field_75098_d)
			return stack;
		// Without a container the item is used up; otherwise the container replaces the stack.
		if (emptied == null)
		{
			stack.func_190918_g(1);
			return stack;
		}
		return new ItemStack(emptied);
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		return 32;
	}
}
