/*
 * A grenade whose throw is driven on the client by a first-person animation, not by right-click.
 * While the grenade is held in the main hand, each client update starts the throw animation when
 * sights are pressed. It then holds the animation at the frame flagged spawnBullet while counting
 * down the shared CTBClientTicker.fuse. PacketGrenade messages go to the server at the spawnBullet
 * and swing frames. Each instance registers itself in the static grenades list and in
 * CTB.itemList.
 */
package ctb.items;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.loading.Settings;
import ctb.models.ModelBeardieBase;
import ctb.packet.server.PacketGrenade;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemGrenade extends Item {

	public boolean sc = false;

	public boolean shrapnel = true;
	
	public String shortName = "";

	public String resourceName;
	
	public float speed = 0;
	
	public boolean falls = false;
	
	/**
	 * Every constructed grenade is appended here, in construction order.
	 */
	public static ArrayList<ItemGrenade> grenades = new ArrayList<ItemGrenade>();
	
	public ModelBeardieBase model;

	public String anim = "grenadeToss";
	
	/**
	 * Copied into the shared CTBClientTicker.fuse when a throw starts, and again after the fuse
	 * runs out outside creative mode.
	 */
	private int fuseLength;
	
	public boolean smoke = false;
	
	public boolean impact = false;
	
	public boolean stick = false;
	
	public ItemGrenade(String rs, boolean sc, String sn, int fuseLength)
	{
		super();
		this.func_77637_a(CTB.tabexplosives);
		this.field_77777_bU = 4;
		this.shrapnel = sc;
		this.func_77645_m();
		this.fuseLength = fuseLength;
		this.shortName = sn;
		this.resourceName = rs;
		ItemGrenade.grenades.add(this);
		CTB.itemList.add(this);
	}
	
	/**
	 * Builds on the four-argument setup, storing push as speed and adding the falls flag.
	 */
	public ItemGrenade(String rs, boolean sc, String sn, int fuseLength, float push, boolean falls)
	{
		this(rs, sc, sn, fuseLength);
		this.speed = push;
		this.falls = falls;
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		ItemStack itemstack = playerIn.func_184586_b(handIn);
		// Right-click always fails; the throw comes only from the animation handled in
		// onUpdateClient.
		return new ActionResult(EnumActionResult.FAIL, itemstack);
	}
	
	@SideOnly(Side.CLIENT)
    public void onUpdateClient(ItemStack par1ItemStack, World par2World, EntityPlayer par3EntityPlayer, int par4, boolean par5)
    {

        if (RenderAnimateable.fpRW != null && RenderAnimateable.fpRW.anim != null && RenderAnimateable.fpRW.anim.active) {
        	Animation anim = RenderAnimateable.fpRW.anim;
        	// The frame index is compared with the frame count first, so the list is never read
        	// past its end.
        	if(anim.getFrame() < anim.frames.size() && anim.frames.get(anim.getFrame()).spawnBullet)
        	{
        		if(Settings.sightsPressed() && par3EntityPlayer.func_110143_aJ() >= 0)
        		{
        			// Setting stic holds the animation on this frame while sights stay pressed.
        			// The fuse test below decrements after comparing, so a fuse of 2 passes on
        			// values 2 and 1 and fires on the third tick, leaving -1.
        			anim.stic = true;
        			//tick the fuse and explode.
        			if(!this.impact && CTBClientTicker.fuse-- <= 0)
        			{
        				//smoke grenades just stop at the end of the animation.
        				if(this.smoke)
        					anim.stic = false;
        				else
        				{

        					// Sends mode 1 once the fuse runs out while the grenade is still held.
        					CTB.ctbChannel.sendToServer(new PacketGrenade(par3EntityPlayer,1));
        					// The fuse is reset and the hold released only outside creative mode.
        					// In creative the fuse keeps falling, and mode 1 is sent again each
        					// tick while sights stay pressed on this frame.
        					if(!par3EntityPlayer.field_71075_bZ.field_75098_d)
        					{
        						CTBClientTicker.fuse = fuseLength;
        						anim.stic = false;
        					}
        				}
        			}
        		} else {
        			// Releasing sights lets the animation move past the spawnBullet frame.
        			anim.stic = false;
        		}

        		
        	} else if(anim.stic) {
        		anim.stic = false;
        	}
        	
        	if(anim.getFrame() < anim.frames.size() && anim.frames.get(anim.getFrame()).swing){
        		// Sends mode 0 with the remaining fuse on every tick that a swing frame is
        		// current.
        		CTB.ctbChannel.sendToServer(new PacketGrenade(par3EntityPlayer,0,CTBClientTicker.fuse));
        	}
        	

			
        } else if(RenderAnimateable.fpRW != null && Settings.sightsPressed() && FMLClientHandler.instance().getClient().field_71462_r == null) {
        	//play the animation.
        	RenderAnimateable.fpRW.anim = Animation.readAnim(new ResourceLocation("ctb:animations/generic/"+this.anim+".anib"));
        	RenderAnimateable.fpRW.anim.active = true;
        	// Starting a throw resets the shared fuse to this grenade's own length.
        	CTBClientTicker.fuse = this.fuseLength;
        }
        
    }
	
	@Override
	public void func_77663_a(ItemStack par1ItemStack, World par2World, Entity par3Entity, int par4,
			boolean par5) {
		if(par3Entity instanceof EntityPlayer)
		{
	        EntityPlayer par3EntityPlayer = (EntityPlayer) par3Entity;

	        // Runs only on the client, and only when this exact stack instance is in the main hand
	        // (reference equality), so stacks in other slots never drive the animation.
	        if(par2World.field_72995_K && par3EntityPlayer.func_184614_ca() != ItemStack.field_190927_a && par3EntityPlayer.func_184614_ca() == par1ItemStack)
	        {
	            onUpdateClient(par1ItemStack, par2World, par3EntityPlayer, par4, par5);
	        }
	        
	        if (par3EntityPlayer.func_184614_ca() != ItemStack.field_190927_a && par3EntityPlayer.func_184614_ca() == par1ItemStack)
	        {
	        	// On both sides, a main-hand stack whose count has dropped to zero or below is
	        	// replaced with the empty stack.
	        	if(par1ItemStack.func_190916_E() <= 0)
	        	{
	        		//disappear.
	        		par3EntityPlayer.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
	        	}
	        }

		}
	}
	
	public String getShortName()
	{
		return this.shortName;
	}
	
	public int getFuseLength()
	{
		return this.fuseLength;
	}

	   @Override
	    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
	    {
	        // The re-equip animation plays only when the item type changes, so count or tag
	        // changes during a throw do not restart it.
	        return !oldStack.func_77973_b().equals(newStack.func_77973_b());
	    }    
}
