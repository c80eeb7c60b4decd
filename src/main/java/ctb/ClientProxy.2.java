package ctb;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.raytrace.AttackHelperClient;
import ctb.handlers.raytrace.HitEntity;
import ctb.items.GunBuilder.FireModes;
import ctb.items.ItemGun;
import ctb.items.ItemGun.GunType;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;
import ctb.packet.server.PacketAttackEntities;
import ctb.packet.server.PacketGunFire;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketKill;
import ctb.packet.server.PacketMelee;
import ctb.packet.server.PacketSound;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;
import java.util.ArrayList;
import java.util.Random;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Timer;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Client side of the proxy: polls the fire and sights keys on each render tick and drives gun
 * firing, bolt cycling, melee and jam clearing for each hand.
 */
public class ClientProxy extends CommonProxy
{
	protected static final Minecraft mc = Minecraft.func_71410_x();
	
	float delay, ldelay;
	
	Timer mainTimer = timer;
	
	float tickRate = 60.0F;
	
	@SideOnly(Side.CLIENT)
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onRenderTick(TickEvent.RenderTickEvent event)
	{
		if (event.phase == TickEvent.Phase.START)
		{
			EntityPlayer player = mc.field_71439_g;
			
			if (mc.field_71474_y.field_74352_v) {}
			
			mainTimer.func_74275_a();
			
			// run the gun update once per elapsed tick, at most 10 times per frame
			for (int j = 0; j < Math.min(10, mainTimer.field_74280_b); ++j)
			{
				updateWithoutVSync(player);
			}
		}
	}
	
	private static boolean mouseDown, rightMouseDown;
	
	private static int burstAmount = 0;
	
	private void updateGun(EntityPlayer player, boolean mouseDown, boolean prevMouseDown, EnumHand hand)
	{
		RenderAnimateable gunModel = hand == EnumHand.OFF_HAND ? RenderAnimateable.lfpRW : RenderAnimateable.fpRW; 
		Animation curAnim = gunModel != null ? (hand == EnumHand.OFF_HAND ? gunModel.lanim : gunModel.anim) : null;
		// Each hand has its own delay. This is a working copy, and it is written back at the end
		// of the method, so every branch changes only this local.
		float delay = hand == EnumHand.OFF_HAND ? this.ldelay : this.delay;
		ItemStack stack = player.func_184586_b(hand);
		CTBPlayer data = CTBPlayer.get(player);
		
		if (stack.func_77978_p() == null) return;
		// The cast relies on the caller having checked that the held item is an ItemGun.
		ItemGun gun = (ItemGun)stack.func_77973_b();
		gun.onUpdateClient(stack, player, hand);
		
		boolean proneMoving = data.getStance() == 2 && !gun.isPistol() && (player.field_70702_br != 0.0F || player.field_191988_bg != 0.0F);
		
		if (proneMoving)
		{
			// This is reapplied on every update, so a non-pistol can never fire while the player
			// moves in stance 2.
			delay = 15.0F;
		}
		
		int md = gun.getMode(stack);
		FireModes mode = gun.getFireMode(stack, md);
		
		if (CTBClientTicker.melee_mode && gun.meleeSwap) //melee
		{
			if (data.reloading())
			{
				CTBClientTicker.melee_mode = false;
			}
			
			if (mouseDown && !prevMouseDown)
			{
				// A new swing starts only when no animation is set or the current one is within
				// its last 3 frames.
				if (gunModel != null && (curAnim == null || curAnim.frame >= curAnim.frames.size() - 3))
				{
					gunModel.setAnim(hand, gun.getSwappedMeleeAnimation().setActive());
					
					CTB.ctbChannel.sendToServer(new PacketMelee(player, 1));
					
					AttackHelperClient helper = new AttackHelperClient(gun);
					helper.gun = false;
					helper.gunm = true;
					helper.damage = 8;
					
					ArrayList<HitEntity> hitEntities = helper.attack(player, 2.2f, false);
					
					if (hitEntities != null && !hitEntities.isEmpty())
					{
						CTB.ctbChannel.sendToServer(new PacketAttackEntities(hitEntities, player));
					}
					else
					{
						Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:melee2"), 1.0F, 1.0F);
						CTB.ctbChannel.sendToServer(new PacketSound("ctb:melee2", Minecraft.func_71410_x().field_71439_g));
					}
				}
			}
		}
		else if ((mode == FireModes.pump || mode == FireModes.bolt) && !stack.func_77978_p().func_74767_n("bolted") && gun.gType != GunType.flamethrower)
		{
			//cycle the bolt or pump before the next shot
			float mult = 1.0f;
			
			if (mouseDown && !prevMouseDown)
			{
				if (gunModel != null)
				{
					Animation animation = null;
					if (gun == CTB.gewehr41m)
					{
						animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() 
							+ ":animations/" + gun.gType.toString() 
							+ "/" + gun.resourceName + "/bolt.anib"));
					}
					else
					{
						// Oil minus mud below 5 gives mult 0.6 with a "mid" animation, and below 2
						// gives 0.4 with "slow". anim_no is a random number from 1 to 4.
						int oil_amount = gun.getOilAmount(stack) - gun.getMudAmount(stack);
						if (oil_amount < 5 && gun.getFireMode(stack, gun.getMode(stack)) == FireModes.bolt)
						{
							mult = 0.6F;
							String anim = "mid";
							int anim_no = new Random().nextInt(4) + 1;
							if (oil_amount < 2)
							{
								mult = 0.4F;
								anim = "slow";
							}
							if (gun.resourceName.contains("mosin") || gun.resourceName.startsWith("m27") || gun.resourceName.startsWith("carcano") || gun.resourceName.contains("arisaka") || gun == CTB.gewehr98)
							{
								animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() +
										":animations/generic/bolt/bm_st_fire_" + anim + anim_no + ".anib"));
							}
							else
							{
								animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() +
										":animations/generic/bolt/fire_" + anim + anim_no + ".anib"));
							}
						}
						else
						{
							animation = gun.getFireAnimation(hand);
						}
					}
					
					if (animation != null)
					{
						gunModel.setAnim(hand, animation.setActive());
					}
					
					// For example, with rpm 30 and mult 1, this is 60/30 = 2 with autoBolt on and
					// 60/37.5 = 1.6 with it off. With mult 0.4 and autoBolt off it is 60/19.5 ≈
					// 3.1, so a dirtier bolt waits longer.
					delay = tickRate / (gun.stats.rpm[md] * (Settings.autoBolt ? mult : mult + 0.25F));
					// Once this is set, the next press skips this branch and reaches the firing
					// branch.
					stack.func_77978_p().func_74757_a("bolted",  true);
					CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 1, 0));
				}
				
				if (data.fireTime > 0)
				{
					data.fireTime = 0;
				}
			}
		}
		else if (delay <= 0 && mc.field_71462_r == null && data.canFire(stack) && !gun.isJammed(stack))
		{
			// No shot is fired while an active animation flagged gl is playing.
			if (gunModel != null && (curAnim == null || !curAnim.active || !curAnim.gl))
			{
				// When usingGL is 1, secAmmo is checked instead of the main ammo count.
				if ((stack.func_77978_p().func_74762_e("usingGL") == 0 && gun.getAmmoCount(stack) > 0) 
					|| (stack.func_77978_p().func_74762_e("usingGL") == 1 && stack.func_77978_p().func_74762_e("secAmmo") > 0))
				{
					if (mode == FireModes.burst)
					{
						// A fresh press starts a burst of 3 shots, or 4 for bredapgcr. The
						// remaining shots then fire one per delay without the button being held.
						if (mouseDown && !prevMouseDown && (burstAmount <= 0 || !data.firing))
						{
							if (burstAmount <= 0)
							{
								burstAmount = gun == CTB.bredapgcr ? 4 : 3;
							}
							
							data.firing = true;
						}
						
						int burstLeft = burstAmount;
						
						if (burstLeft > 0 && data.firing)
						{
							burstAmount--;
							gun.fireClient(stack, player, hand);
							
							if (burstAmount == 0)
							{
								data.firing = false;
								CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
							}
							else
							{
								// For example, at 600 rpm this is 60/600 = 0.1, so the next update
								// counts it below zero and fires again.
								delay = tickRate / gun.getRPM(stack, md);
							}
						}
						else if (data.firing)
						{
							data.firing = false;
							CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
						}
					}
					else if (mode == FireModes.auto)
					{
						if (mouseDown)
						{
							gun.fireClient(stack, player, hand);
							delay = tickRate / gun.getRPM(stack, md);
						}
						else if (data.firing)
						{
							data.firing = false;
							CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, hand));
						}
					}
					else if ((mode == FireModes.single || mode == FireModes.pump || mode == FireModes.bolt) && mouseDown && !prevMouseDown)
					{
						gun.fireClient(stack, player, hand);
						delay = tickRate / gun.getRPM(stack, md);
					}
				}
				else if (mouseDown && !prevMouseDown)
				{
					Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:click"), 1.0F, 1.0F);
					PacketSound clickSound = new PacketSound("ctb:click", Minecraft.func_71410_x().field_71439_g);
            		Random random = new Random();
					// The pitch stays within 1 ± 0.5/2.75, roughly 0.82 to 1.18.
					clickSound.pitch = 1.0F + (random.nextFloat() - 0.5F) / 2.75F;
					CTB.ctbChannel.sendToServer(clickSound);
				}
			}
		}
		else if (data.suiciding() && delay <= 0 && mc.field_71462_r == null && !data.reloading())
		{
			if (mouseDown && !prevMouseDown)
			{
				CTB.ctbChannel.sendToServer(new PacketKill(player, 0));
				gunModel.stopAnim(hand);
			}
		}
		else if (mouseDown && !prevMouseDown && data.sighted != 1 && gun.isJammed(stack) && (curAnim == null || (!curAnim.gl || !curAnim.active)))
		{
			Animation anim = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() + ":animations/"
				+ gun.gType.toString() + "/" + gun.resourceName + "/rack.anib"));
			
			if (anim != null)
			{
				anim.setActive();
				anim.jammed = true;
				anim.gl = true;
				
				gunModel.setAnim(hand, anim);
			}
			
			data.firing = false;
			// Racking sets a 20-update pause, clears the jam locally and reports it to the server.
			delay = 20.0F;
			
			CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 5, hand == EnumHand.OFF_HAND ? 1 : 0));
			gun.setJammed(stack, false);
		}
		
		if (hand == EnumHand.OFF_HAND)
		{
			ldelay = delay;
		}
		else
		{
			this.delay = delay;
		}
	}
	
	private void updateWithoutVSync(EntityPlayer player)
	{
		// The previous state is taken before the new read. When this runs several times in one
		// frame, only the first run sees a press edge.
		boolean prevMouseDown = mouseDown;
		mouseDown = Settings.firePressed();
		
		boolean prevRightMouseDown = rightMouseDown;
		rightMouseDown = Settings.sightsPressed();
		
		// Delays fall by 1 per update, so tickRate/rpm is measured in updates.
		if (delay > 0) delay--;
		if (ldelay > 0) ldelay--;
		
		if (player != null)
		{
			if (player.func_184614_ca().func_77973_b() instanceof ItemGun)
			{
				updateGun(player, mouseDown, prevMouseDown, EnumHand.MAIN_HAND);
			}
			
			if (player.func_184592_cb().func_77973_b() instanceof ItemGun)
			{
				// The off-hand gun is triggered by the sights key, not the fire key.
				updateGun(player, rightMouseDown, prevRightMouseDown, EnumHand.OFF_HAND);
			}
			
			CTBPlayer data = CTBPlayer.get(player);
			data.updateSpecialTickRate();
		}
	}
}
