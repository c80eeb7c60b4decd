/*
 * A healing item whose finished use restores health and, if it stops blood, lowers or removes the
 * CTB.blood effect. The rag instead cleans a gun held in the main hand. On the client, right-click
 * also sends a PacketMisc about a player or soldier under the crosshair. For every item except the
 * med kit, right-click starts a 20-tick use; when that use finishes, onFoodEaten calls
 * affectPlayer.
 */
package ctb.items;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.packet.server.PacketMisc;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemHeal extends Item
{

	private boolean stopsBlood;
	private float amount;
	private float health;
	/**
	 * Subtracted from the blood amplifier; the remaining blood duration is also divided by
	 * bloodHeal+1.
	 */
	private int bloodHeal;

	public ItemHeal(float amnt, float hlth, boolean stpsBld, int bldhl)
	{
		super();
		this.field_77777_bU = this==CTB.morphine ? 2 : 64;
		this.func_77637_a(CTB.tabmisc);
		amount = amnt;
		stopsBlood = stpsBld;
		health = hlth;
		bloodHeal = bldhl;

		CTB.itemList.add(this);

	}

	@SideOnly(Side.CLIENT)
	public void checkMouseOver()
	{
		//send a packet for the player or soldier under the crosshair.
		if(Minecraft.func_71410_x().field_71476_x != null)
		{

			if(Minecraft.func_71410_x().field_71476_x.field_72308_g != null)
			{
				if(Minecraft.func_71410_x().field_71476_x.field_72308_g instanceof EntityPlayer || Minecraft.func_71410_x().field_71476_x.field_72308_g instanceof EntitySoldier)
				{
					// Type 3 carries the target's entity ID in both ID slots; a player target also
					// carries its name.
					PacketMisc misc = new PacketMisc(3,Minecraft.func_71410_x().field_71439_g,Minecraft.func_71410_x().field_71476_x.field_72308_g.func_145782_y(),Minecraft.func_71410_x().field_71476_x.field_72308_g.func_145782_y());
					if(Minecraft.func_71410_x().field_71476_x.field_72308_g instanceof EntityPlayer) misc.playerName = ((EntityPlayer)Minecraft.func_71410_x().field_71476_x.field_72308_g).func_70005_c_();
					CTB.ctbChannel.sendToServer(misc);
		
				} 
			} 
		} 
	}  


	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		if(playerIn.field_70170_p.field_72995_K)
		{
			checkMouseOver();

		}
		// The med kit does not start a use here, so its click only sends the crosshair packet.
		if(this != CTB.medKit) playerIn.func_184598_c(handIn);
		return new ActionResult(EnumActionResult.SUCCESS, playerIn.func_184586_b(handIn));
	}

	public void affectPlayer(EntityPlayer par3EntityPlayer)
	{
		if (par3EntityPlayer.func_70644_a(CTB.blood) && this.stopsBlood)
		{
			// An amplifier of 0 or less means the effect is simply removed.
			if(par3EntityPlayer.func_70660_b(CTB.blood).func_76458_c() <= 0)
			{
				par3EntityPlayer.func_184589_d(CTB.blood);
			} else {

				int duration = par3EntityPlayer.func_70660_b(CTB.blood).func_76459_b();
				int amp = par3EntityPlayer.func_70660_b(CTB.blood).func_76458_c();
				// Example: amplifier 3, duration 200 and bloodHeal 1 give amplifier 2 for 100
				// ticks. With bloodHeal 4 the amplifier would be negative, so the effect stays
				// removed.
				par3EntityPlayer.func_184589_d(CTB.blood);
				if(amp-this.bloodHeal >= 0)
					par3EntityPlayer.func_70690_d(new PotionEffect(CTB.blood, duration/(bloodHeal+1), amp-this.bloodHeal));
			}
		}

		CTBPlayer ctbPlayer = CTBPlayer.get(par3EntityPlayer);
		// fadeOut is always reset for morphine. For other items it is reset when the heal would
		// reach 19 health, e.g. 15 health plus 5 gives 20.
		if(this==CTB.morphine)
		{
			ctbPlayer.fadeOut = 0;
		} else if(par3EntityPlayer.func_110143_aJ() + this.health >= 19)
		{
			ctbPlayer.fadeOut = 0;
		}

		par3EntityPlayer.func_70691_i(this.health);

	}


	public void affectLiving(EntityLivingBase entityLivingBase)
	{
		// Non-player targets only get the health; blood and fadeOut are untouched.
		entityLivingBase.func_70691_i(health);
	}

	public int func_77626_a(ItemStack par1ItemStack)
	{
		return 20;
	}

	@Override
	public int getItemStackLimit(ItemStack stack)
	{
		// Morphine is capped at 2 per stack; other items use the limit set up in the constructor.
		return this==CTB.morphine ? 2 : super.getItemStackLimit(stack);
	}


	public EnumAction func_77661_b(ItemStack par1ItemStack)
	{
		return EnumAction.BOW;
	}

	public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
	{
		if (entityLiving instanceof EntityPlayer)
		{
			// The rag, with a gun in the main hand, cleans the gun and returns without using up
			// the rag or healing.
			if(this == CTB.rag)
			{	
				ItemStack mainStack = entityLiving.func_184614_ca();
				if(mainStack.func_77973_b() instanceof ItemGun)
				{
					ItemGun gun = (ItemGun)mainStack.func_77973_b();
					//remove mud.
					int mudAmount = gun.getMudAmount(mainStack);
					// Mud falls by 3 and is clamped at 0, so 5 becomes 2 and 2 becomes 0; oil
					// falls by 1 only while above 0.
					if(mudAmount > 3) gun.setMudAmount(mainStack, mudAmount - 3);
					else gun.setMudAmount(mainStack, 0);
					//remove some oil too.
					if(gun.getOilAmount(mainStack) > 0) gun.setOilAmount(mainStack, gun.getOilAmount(mainStack)-1);
					return stack;
				}

			}

			EntityPlayer player = (EntityPlayer)entityLiving;

			// Creative players and players in training keep the item.
			if (!player.field_71075_bZ.field_75098_d && !CTBPlayer.get(player).training)
			{
				stack.func_190920_e(stack.func_190916_E() - 1);
			}

			this.onFoodEaten(stack, worldIn, player);

		}

		return stack;
	}

	/**
	 * Runs after a completed use for players; here it only applies affectPlayer.
	 */
	protected void onFoodEaten(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer)
	{
		this.affectPlayer(par3EntityPlayer);
	}
}
