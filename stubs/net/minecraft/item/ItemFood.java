/* Stand-in for the game (Minecraft 1.12.2): an item that is eaten and fills hunger. */
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class ItemFood extends Item
{
    private final int healAmount;
    private final float saturationModifier;

    public ItemFood(int amount, float saturation, boolean isWolfsFavoriteMeat)
    {
        this.healAmount = amount;
        this.saturationModifier = saturation;
    }

    public ItemFood(int amount, boolean isWolfsFavoriteMeat)
    {
        this(amount, 0.6F, isWolfsFavoriteMeat);
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }
    public float func_150906_h(ItemStack stack) { return saturationModifier; }
    /**
     * func_77661_b is not overridden, so the use action stays NONE instead of the game's EAT.
     */
    public int func_77626_a(ItemStack stack) { return 32; }

    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        ItemStack stack = player.func_184586_b(hand);
        // Unlike the game, creative players may eat here when hungry.
        if (player.func_71024_bL().func_75116_a() >= 20) return new ActionResult<ItemStack>(EnumActionResult.FAIL, stack);
        player.func_184598_c(hand);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity)
    {
        if (entity instanceof EntityPlayer)
        {
            ((EntityPlayer) entity).func_71024_bL().func_75122_a(func_150905_g(stack), func_150906_h(stack));
            func_77849_c(stack, world, (EntityPlayer) entity);
        }
        stack.func_190918_g(1);
        return stack;
    }

    /** onFoodEaten: hook for subclasses. */
    protected void func_77849_c(ItemStack stack, World world, EntityPlayer player) { }
}
