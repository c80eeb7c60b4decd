/*
 * Keeps one animation per hand for an animated held item. Each update advances it, turns frame
 * flags into reload packets and local reload steps, and the hand methods draw the first-person
 * arms. updateAnim copies the hand's animation into a local, may replace it with a freshly loaded
 * reload or rack animation, and writes it back at the end. setAnim resets the shapes of the
 * animation being replaced. renderLeftHand and renderRightHand pose the model's arms from the
 * given animation's off-hand values before drawing.
 */
package ctb.renders;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.AmmoType;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.models.ModelBeardieBase;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketReload;
import ctb.renders.anim.Animation;
import ctb.renders.item.RenderGun;
import ctb.renders.utility.Model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class RenderAnimateable extends TileEntityItemStackRenderer
{
	public static RenderAnimateable fpRW = null;
	public static RenderAnimateable lfpRW = null;
	public Model model_bmod = null;
	public ModelBeardieBase model;
	public ModelBeardieBase tp_model;
	public Animation anim = null;
	public Animation lanim = null;
	public ModelBeardieBase mud_model;
	public ModelBeardieBase blood_model;

	public void setAnim(EnumHand hand, Animation animation)
	{
		setAnim(hand, animation, true);
	}

	/**
	 * When stopPrev is true, the outgoing animation's shapes are reset for this renderer before
	 * the new one, which may be null, takes the hand.
	 */
	public void setAnim(EnumHand hand, Animation animation, boolean stopPrev)
	{
		if (hand == EnumHand.OFF_HAND)
		{
			if (stopPrev)
			{
				if (lanim != null)
				{
					lanim.resetShapesFor(this);
				}
			}
			lanim = animation;
		}
		else
		{
			if (stopPrev)
			{
				if (anim != null)
				{
					anim.resetShapesFor(this);
				}
			}
			anim = animation;
		}
	}

	/**
	 * This only clears the active flag and keeps the animation and its frame; the hand's animation
	 * must be non-null.
	 */
	public void stopAnim(EnumHand hand)
	{
		if (hand == EnumHand.OFF_HAND)
		{
			lanim.active = false;
		}
		else
		{
			anim.active = false;
		}
	}

	/**
	 * This is degrees per radian (180/π), so dividing an angle in degrees by it gives radians: -27
	 * / 57.29578 ≈ -0.471.
	 */
	protected float rotFix = 57.29578F;
	protected Minecraft mc = Minecraft.func_71410_x();
	protected IBakedModel inventory_model;

	public void addSmoke()
	{
	}

	public void updateSmoke()
	{
	}

	public void updateAnim(EntityPlayer player, EnumHand hand)
	{
		// The local shadows the field, so any reassignment below replaces the hand's animation
		// only when it is written back at the end.
		Animation anim = hand == EnumHand.OFF_HAND ? lanim : this.anim;
		// Runs only for an active animation while the hand holds a non-empty stack; items that are
		// not guns update with an empty base name.
		if ((anim != null) && (anim.active) && (player.func_184586_b(hand) != ItemStack.field_190927_a))
		{
			Item it = player.func_184586_b(hand).func_77973_b();
			anim.update(this, it instanceof ItemGun ? ((ItemGun) it).baseName : "");
			if ((player.func_184586_b(hand).func_77973_b() instanceof ItemGun))
			{
				ItemStack stack = player.func_184586_b(hand);
				ItemGun gun = (ItemGun) stack.func_77973_b();

				// getFrame can reach frames.size() at the end of the animation, so every per-frame
				// flag read is guarded by this bound.
				if (anim.getFrame() < anim.frames.size())
				{
					// A swch frame asks the server for reload ammo (mode 0) and runs the same
					// handler locally. If the path does not end with the ammo type plus one, the
					// animation is swapped for that type's reload animation. The int addition
					// happens before the string join, so type 2 checks for "3.anib".
					if (anim.frames.get(anim.getFrame()).swch)
					{
						CTB.ctbChannel.sendToServer(new PacketReload(0, hand));
						PacketReload.Handler.getReloadAmmo(player, hand);
						if ((anim.path != null)
								&& (!anim.path.endsWith(gun.getAmmoType(stack) + 1 + ".anib")))
						{
							// Type 25 is reset to 0 first, so index 1 is requested.
							if (gun.getAmmoType(stack) == 25)
							{
								gun.setAmmoType(stack, 0);
							}
							anim = gun.getReloadAnimation(stack, gun.getAmmoType(stack) + 1, hand);
							if (anim == null)
							{
								return;
							}
							anim.active = true;
							anim.reload = true;
							// Resumes the new animation just after its first swch frame, so the
							// switch does not restart the sequence.
							for (int i = 0; i < anim.length; i++)
							{
								if (anim.frames.get(i).swch)
								{
									anim.frame = (i + 1);
									anim.update(this, ((ItemGun) player.func_184586_b(hand).func_77973_b())
											.baseName);
									break;
								}
							}
						}
					}

					// Revolvers that hold fewer than 7 rounds send mode 2 exactly five frames
					// after swch.
					if ((anim.frame == anim.swch + 5.0F) && (gun.gType == ItemGun.GunType.revolver)
							&& (gun.getMaxAmmo() < 7))
					{
						CTB.ctbChannel.sendToServer(new PacketReload(2, hand));
					}

					// A load frame sends mode 1 and also loads the gun locally at once.
					if (anim.frames.get(anim.getFrame()).load)
					{
						CTB.ctbChannel.sendToServer(new PacketReload(1, hand));
						PacketReload.Handler.loadGun(player, hand);
					}
					// A jump frame skips to jumpFrame when the NBT value prevAmmo is 0 or less;
					// the stack's tag compound must exist here.
					if ((anim.frames.get(anim.getFrame()).jump)
							&& (stack.func_77978_p().func_74762_e("prevAmmo") <= 0))
					{
						anim.frame = anim.frames.get(anim.getFrame()).jumpFrame;
					}
					// A repeat frame loops the reload after picking the next ammo item. It does so
					// while the gun is below capacity, or, for m30Drilling, while secAmmo is
					// empty.
					if ((anim.frames.get(anim.getFrame()).repeat)
							&& ((gun.getAmmoCount(stack) < gun.getMaxAmmo())
									|| ((gun == CTB.m30Drilling)
											&& (stack.func_77978_p().func_74762_e("secAmmo") <= 0))))
					{
						boolean found = false;
						ItemAmmo foundItem = null;
						// Guns with several ammo kinds whose last kind is a mag choose by how many
						// rounds they are short.
						boolean specialHandling = (gun.ammo.length > 1)
								&& (gun.ammo[(gun.ammo.length - 1)].type == AmmoType.mag);
						int typeWanted = 0;
						int ammoCount = gun.getAmmoCount(stack);
						int currentAmmoType = gun.getAmmoType(stack);

						// A partly loaded gun that is at least five short wants type 1, otherwise
						// type 2: with max 20, 15 rounds gives 1 and 17 gives 2. For type 2, a
						// player who has ammo[1] but not ammo[0] gives up one ammo[1] unless
						// field_71075_bZ.field_75098_d is set, mode 4 is sent, and ammo[0] becomes
						// the find.
						if ((specialHandling) && (ammoCount > 0) && (ammoCount < gun.getMaxAmmo()))
						{
							if (ammoCount <= gun.getMaxAmmo() - 5)
							{
								typeWanted = 1;
							}
							else
							{
								typeWanted = 2;
								if ((!player.field_71071_by.func_70431_c(new ItemStack(gun.ammo[0])))
										&& (player.field_71071_by.func_70431_c(new ItemStack(gun.ammo[1]))))
								{
									if (!player.field_71075_bZ.field_75098_d)
									{
										player.field_71071_by.func_174925_a(gun.ammo[1], -1, 1, null);
									}

									CTB.ctbChannel.sendToServer(new PacketReload(4, 1, hand));
									found = true;
									foundItem = gun.ammo[0];
								}
							}
						}

						// useSec holds when m30Drilling or mp40i is full and its secAmmo is empty,
						// or when mp40i has usingGL at 1. The scan then looks only for mmR74 or
						// mp40Mag.
						boolean useSec = ((((gun == CTB.m30Drilling) || (gun == CTB.mp40i)))
								&& (ammoCount >= gun.getMaxAmmo())
								&& ((stack.func_77978_p().func_74762_e("secAmmo") <= 0)
										|| (((gun == CTB.mp40i)
												&& (stack.func_77978_p().func_74762_e("usingGL") == 1)))));

						if (!found)
						{
							// Each inventory slot holding an ItemAmmo with ammo left is tested
							// against every gun ammo index.
							for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
							{
								ItemStack s = player.field_71071_by.func_70301_a(i);
								if (((s.func_77973_b() instanceof ItemAmmo)) && (((ItemAmmo) s.func_77973_b()).getAmmo(s) > 0))
								{
									for (int x = 0; x < gun.ammo.length; x++)
									{
										// An index is eligible in four cases: without special
										// handling, with type 25, when it is the current type, or
										// when the current type is a sclip and this index is not a
										// bullet or the clip would overflow capacity.
										if ((!specialHandling) || (currentAmmoType == 25)
												|| (x == currentAmmoType)
												|| ((gun.ammo[currentAmmoType].type == AmmoType.sclip)
														&& ((gun.ammo[x].type != AmmoType.bullet)
																|| (ammoCount + gun.ammo[currentAmmoType].maxAmmo > gun
																		.getMaxAmmo()))))
										{
											if (useSec)
											{
												if ((gun == CTB.m30Drilling) && (s.func_77973_b() == CTB.mmR74))
												{
													found = true;
													foundItem = (ItemAmmo) CTB.mmR74;
													break;
												}
												if ((gun == CTB.mp40i) && (s.func_77973_b() == CTB.mp40Mag))
												{
													found = true;
													foundItem = (ItemAmmo) CTB.mp40Mag;
												}
											}
											else if ((gun.ammo[x] == s.func_77973_b())
													&& ((gun.ammo[x].type != AmmoType.bullet)
															|| (ammoCount < gun.getMaxAmmo()
																	+ (((stack.func_77978_p().func_74767_n("bolted"))
																			&& (!gun.stats.openBolt) && (!specialHandling))
																			? 1
																			: 0)))
													&& ((gun.ammo[x].type != AmmoType.sclip)
															|| ((gun.getAmmoCount(stack) + gun.ammo[x].maxAmmo <= gun.getMaxAmmo())
																	&& (!gun.hasScope(stack) || gun.getRearSight(stack).allowClips))))
											{
												// Reached when the slot holds this exact ammo item
												// and it fits. Bullets need room, with one extra
												// round allowed when the stack is bolted, the bolt
												// is not open and there is no special handling. A
												// sclip must fit whole and must not be blocked by a
												// scope whose rear sight disallows clips.
												gun.setAmmoType(stack, x);
												found = true;
												foundItem = ((ItemAmmo) gun.ammo[x]);
												break;
											}
										}
									}
								}
								// A match stops the slot scan unless it is a bullet and typeWanted
								// is not 2. In that case scanning goes on so a later clip or mag
								// can replace it, and the bullet stays the find if none does.
								if ((!found) || ((foundItem.type == AmmoType.bullet) && (typeWanted != 2)))
									continue;
								break;
							}
						}
						// When field_71075_bZ.field_75098_d is set, ammo comes from the gun's list
						// instead of the inventory. A mag or belt wins (the last one, but the
						// first for bar and the two carbines), a sclip beats a bullet, and
						// otherwise the first entry is used. For a non-empty list the first pass
						// always sets foundItem, so type 25 becomes 0.
						if (player.field_71075_bZ.field_75098_d)
						{
							for (int i = 0; i < gun.ammo.length; i++)
							{
								if ((gun.ammo[i].type == AmmoType.mag) || (gun.ammo[i].type == AmmoType.belt))
								{
									foundItem = gun.ammo[i];
									if ((gun == CTB.bar) || (gun == CTB.m1carbine) || (gun == CTB.m1a1carbine))
										break;
								}
								else
								{
									if ((gun.ammo[i].type == AmmoType.sclip)
											&& ((foundItem == null) || (foundItem.type == AmmoType.bullet)))
									{
										foundItem = gun.ammo[i];
									}
									else if (foundItem == null)
									{
										foundItem = gun.ammo[i];
									}
								}

								if ((foundItem != null) && (gun.getAmmoType(stack) == 25))
								{
									gun.setAmmoType(stack, i);
								}
							}
							if ((foundItem != null) && (stack != ItemStack.field_190927_a))
							{
								found = true;
							}
						}

						// The reload repeats only if something was found and the count is below
						// max, plus one when prevAmmo is above 0 and the bolt is not open: with
						// max 5 and a round chambered, a sixth is allowed. Secondary reloads skip
						// the mode 3 packet.
						if ((anim != null) && (found)
								&& ((gun.getAmmoCount(stack) < gun.getMaxAmmo()
										+ ((((stack.func_77978_p().func_74762_e("prevAmmo") > 0))
												&& (!gun.stats.openBolt)) ? 1 : 0)) || (useSec)))
						{
							if (!useSec)
							{
								CTB.ctbChannel.sendToServer(new PacketReload(3, gun.getAmmoType(stack), hand));
							}
							// A mismatched path loads reload<type+1>.anib from the gun's type and
							// resource folder; if the load fails, the update ends without writing
							// the local animation back.
							if (!anim.path.endsWith(gun.getAmmoType(stack) + 1 + ".anib"))
							{
								anim = Animation.readAnim(new ResourceLocation(
										"ctb:animations/"
												+ gun.gType.toString() + "/" + gun.resourceName
												+ "/reload" + (gun.getAmmoType(stack) + 1) + ".anib"));
								if (anim == null)
								{
									return;
								}
								anim.active = true;
								anim.reload = true;
							}
							// Rewinds to the repeatFrame of the first repeat frame so the loop
							// plays again.
							for (int i = 0; i < anim.frames.size(); i++)
							{
								if (!anim.frames.get(i).repeat)
									continue;
								anim.frame = anim.frames.get(i).repeatFrame;
								break;
							}

							anim.update(this, ((ItemGun) player.func_184586_b(hand).func_77973_b()).baseName);
						}
					}
				}
				// After an m30Drilling reload finishes with usingGL at 1 and ammo loaded, the
				// grenade launcher is toggled.
				if ((anim != null) && (gun == CTB.m30Drilling) && (anim.reload)
						&& (anim.getFrame() == anim.frames.size())
						&& (stack.func_77978_p().func_74762_e("usingGL") == 1)
						&& (gun.getAmmoCount(stack) > 0))
				{
					gun.toggleGrenadeLauncher(player, stack);
				}
			}
		}
		// A tryBolt frame in an active reload racks the gun when prevAmmo is 0 or less or the gun
		// is jammed. PacketGunValueServer mode 5 goes out with 1 for the off hand and 0 for the
		// main hand, and the jam is cleared locally. If rack.anib loads, it replaces the animation
		// through setAnim.
		if ((anim != null) && (anim.reload) && (anim.active) && (anim.getFrame() < anim.frames.size())
				&& (anim.frames.get(anim.getFrame()).tryBolt))
		{
			ItemStack stack = player.func_184586_b(hand);
			if ((stack != ItemStack.field_190927_a) && ((stack.func_77973_b() instanceof ItemGun))
					&& (stack.func_77978_p() != null)
					&& ((stack.func_77978_p().func_74762_e("prevAmmo") <= 0)
							|| (((ItemGun) stack.func_77973_b()).isJammed(stack))))
			{
				ItemGun gun = (ItemGun) player.func_184586_b(hand).func_77973_b();
				Animation an = Animation.readAnim(
						new ResourceLocation("ctb:animations/" + gun.gType.toString() + "/"
								+ gun.resourceName + "/rack.anib"));

				CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 5, hand == EnumHand.OFF_HAND ? 1 : 0));
				gun.setJammed(stack, false);

				if (an != null)
				{
					anim = an;
					anim.active = true;
					anim.reload = true;
					anim.update(this, ((ItemGun) player.func_184586_b(hand).func_77973_b()).baseName);
					this.setAnim(hand, anim);
				}
			}
		}
		// Only RenderGun instances with a bullet model spawn bullets, on spawnBullet frames and
		// never for ptrd or pznb39; existing bullets update on every call.
		if (((this instanceof RenderGun)) && (null != ((RenderGun) this).bulletModel))
		{
			ItemStack stack = player.func_184586_b(hand);
			if ((stack != ItemStack.field_190927_a) && ((stack.func_77973_b() instanceof ItemGun)))
			{
				ItemGun gun = (ItemGun) stack.func_77973_b();
				if ((gun != CTB.ptrd) && (gun != CTB.pznb39) && (anim != null) && (anim.active)
						&& (anim.getFrame() < anim.frames.size()) && (anim.frames.get(anim.getFrame()).spawnBullet))
				{
					this.model.addBullet(((RenderGun) this).bulletModel, gun);
				}
			}
			this.model.updateBullets();
		}
		// Writes back any animation that was replaced above.
		if (hand == EnumHand.OFF_HAND)
		{
			lanim = anim;
		}
		else
		{
			this.anim = anim;
		}
	}

	public void renderLeftHand(EntityPlayer player, Animation anim)
	{
		// Binds the skin in this order: the numbered europe texture when Settings.randomSkin is
		// on, else the client player's own skin, else the default skin chosen from func_110124_au.
		CTBPlayer data = CTBPlayer.get(player);
		if (Settings.randomSkin) {
			ResourceLocation resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + data.skin + ".png");
			Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
		} else if (player instanceof AbstractClientPlayer) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(((AbstractClientPlayer) player).func_110306_p());
		} else {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(DefaultPlayerSkin.func_177334_a(player.func_110124_au()));
		}
		// The push and pop keep the whOff translation from leaking into later drawing.
		GL11.glPushMatrix();
		GL11.glTranslatef(this.model.whOffX, this.model.whOffY, this.model.whOffZ);
		// Left-hand offsets scale by 1.8, while right-hand ones scale by 1.5.
		float pX = this.model.lhPosX * 1.8F;
		float pY = this.model.lhPosY * 1.8F;
		float pZ = this.model.lhPosZ * 1.8F;
		if (this.model.bipedLeftArm != null)
		{
			this.model.bipedLeftArm.resetRot();
			// The left arm follows the animation's off-hand values only when anim.hand is 0.
			// Rotations carry the same -27, 20 and -145 degree bias as the idle pose, so
			// offHandRotX 0 gives (0 - 27) / 57.29578 ≈ -0.471 rad.
			if ((anim != null) && (anim.active) && (anim.hand == 0))
			{
				this.model.bipedLeftArm.field_78800_c = anim.offHandPosX + pX;
				this.model.bipedLeftArm.field_78797_d = (anim.offHandPosY + pY);
				this.model.bipedLeftArm.field_78798_e = (anim.offHandPosZ + pZ);
				this.model.bipedLeftArm.field_78795_f = (((anim.offHandRotX - 27.0F) / this.rotFix));
				this.model.bipedLeftArm.field_78796_g = (((-anim.offHandRotY + 20.0F) / this.rotFix));
				this.model.bipedLeftArm.field_78808_h = (-((anim.offHandRotZ + 145.0F) / this.rotFix));
			}
			else
			{
				this.model.bipedLeftArm.field_78800_c = (pX);
				this.model.bipedLeftArm.field_78797_d = (pY);
				this.model.bipedLeftArm.field_78798_e = (pZ);
				this.model.bipedLeftArm.field_78795_f = (-27.0F / this.rotFix);
				this.model.bipedLeftArm.field_78796_g = (20.0F / this.rotFix);
				this.model.bipedLeftArm.field_78808_h = (-145.0F / this.rotFix);
			}
			// The model's own lhRot angles are added on top in both cases.
			this.model.bipedLeftArm.field_78795_f += (this.model.lhRotX / this.rotFix);
			this.model.bipedLeftArm.field_78796_g += (this.model.lhRotY / this.rotFix);
			this.model.bipedLeftArm.field_78808_h += (this.model.lhRotZ / this.rotFix);
		}

		this.model.renderLeftHand(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
		GL11.glPopMatrix();
	}

	public void renderRightHand(EntityPlayer player, Animation anim)
	{
		CTBPlayer data = CTBPlayer.get(player);
		if (Settings.randomSkin) {
			ResourceLocation resourceLocation = new ResourceLocation("ctb:textures/entity/humans/europe/normal" + data.skin + ".png");
			Minecraft.func_71410_x().field_71446_o.func_110577_a(resourceLocation);
		} else if (player instanceof AbstractClientPlayer) {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(((AbstractClientPlayer) player).func_110306_p());
		} else {
			Minecraft.func_71410_x().field_71446_o.func_110577_a(DefaultPlayerSkin.func_177334_a(player.func_110124_au()));
		}
		GL11.glPushMatrix();
		GL11.glTranslatef(this.model.whOffX, this.model.whOffY, this.model.whOffZ);
		float pX = this.model.rhPosX * 1.5F;
		float pY = this.model.rhPosY * 1.5F;
		float pZ = this.model.rhPosZ * 1.5F;
		if (this.model.bipedRightArm != null)
		{
			this.model.bipedRightArm.resetRot();
			// The right arm reads the same off-hand fields, but only when anim.hand is 1, with a
			// -90 degree Z bias. When idle only Z is set, so X and Y stay as they were after
			// resetRot.
			if ((anim != null) && (anim.active) && (anim.hand == 1))
			{
				this.model.bipedRightArm.field_78800_c = (anim.offHandPosX + pX);
				this.model.bipedRightArm.field_78797_d = (anim.offHandPosY + pY);
				this.model.bipedRightArm.field_78798_e = (anim.offHandPosZ + pZ);
				this.model.bipedRightArm.field_78795_f = (anim.offHandRotX / this.rotFix);
				this.model.bipedRightArm.field_78796_g = (anim.offHandRotY / this.rotFix);
				this.model.bipedRightArm.field_78808_h = (-((anim.offHandRotZ + 90.0F) / this.rotFix));
			}
			else
			{
				this.model.bipedRightArm.field_78800_c = (pX);
				this.model.bipedRightArm.field_78797_d = (pY);
				this.model.bipedRightArm.field_78798_e = (pZ);
				this.model.bipedRightArm.field_78808_h = (-90.0F / this.rotFix);
			}

			this.model.bipedRightArm.field_78795_f += (this.model.rhRotX / this.rotFix);
			this.model.bipedRightArm.field_78796_g += (this.model.rhRotY / this.rotFix);
			this.model.bipedRightArm.field_78808_h += (this.model.rhRotZ / this.rotFix);
		}
		this.model.renderHand(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);
		GL11.glPopMatrix();
	}

	public void doDefaultTransform(CTBPlayer data, ItemCameraTransforms.TransformType type)
	{
		// Rotates 180 degrees about Z and 90 about Y, then offsets; the first-person right hand
		// gets an extra -0.95 on Z. The final GL11 translate applies in the rotated frame.
		GlStateManager.func_179114_b(180.0F, 0.0F, 0.0F, 1.0F);
		GlStateManager.func_179114_b(90.0F, 0.0F, 1.0F, 0.0F);

		if (type == ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND)
		{
			GlStateManager.func_179109_b(-0.89F, -0.29F, -0.95F);
		}
		else
		{
			GlStateManager.func_179109_b(-0.89F, -0.29F, 0.0F);
		}
		GL11.glTranslatef(1.15F, 0.4F, 0.0F);
	}
}
