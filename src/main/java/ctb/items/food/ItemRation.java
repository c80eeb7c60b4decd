package ctb.items.food;

import ctb.CTB;
import ctb.items.CTBItem;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * A field ration with its own 3D model, eaten like food.
 */
public class ItemRation extends CTBItem
{
	public static ArrayList<ItemRation> rations = new ArrayList<ItemRation>();

	private final String textureName;
	private final int food;
	private final float saturation;

	public ItemRation(String textureName, int food, float saturation)
	{
		super(new ResourceLocation("ctb", textureName), CTB.tabmisc);
		this.textureName = textureName;
		this.food = food;
		this.saturation = saturation;
		this.func_77625_d(16);
		rations.add(this);
		CTB.itemList.add(this);
	}

	public String getTextureName()
	{
		return textureName;
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		if (!player.func_71043_e(false))
			return new ActionResult(EnumActionResult.FAIL, player.func_184586_b(hand));
		player.func_184598_c(hand);
		return new ActionResult(EnumActionResult.SUCCESS, player.func_184586_b(hand));
	}

	@Override
	public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity)
	{
		if (entity instanceof EntityPlayer)
		{
			EntityPlayer player = (EntityPlayer) entity;
			player.func_71024_bL().func_75122_a(food, saturation);
			if (!player.field_71075_bZ.field_75098_d)
				stack.func_190918_g(1);
		}
		return stack;
	}

	@Override
	public int func_77626_a(ItemStack stack)
	{
		return 32;
	}

	@Override
	public EnumAction func_77661_b(ItemStack stack)
	{
		return EnumAction.EAT;
	}
}
