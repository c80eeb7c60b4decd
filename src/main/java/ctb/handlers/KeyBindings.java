/*
 * Client-side keyboard handling for the mod. Static CTBKeyBind fields define the bindings, and the
 * nested handler registers a subset of them depending on config flags. onKeyInput stops the
 * vanilla swap-hands and drop keys from acting in certain states. keyTickEvent runs in the START
 * phase of each client tick when no chat or container screen is open, and turns binding presses
 * into packets on CTB.ctbChannel, GUI opens, first-person animation changes and edits to the
 * player's CTBPlayer data. Many branches return early, so the order of the checks decides which
 * later bindings are still read in the same tick.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntitySoldier;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.gamemodes.GameType;
import ctb.items.AmmoType;
import ctb.items.ItemAmmo;
import ctb.items.ItemAttachment;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;
import ctb.models.ModelArmor;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketGunFire;
import ctb.packet.server.PacketGunValueServer;
import ctb.packet.server.PacketMGServer;
import ctb.packet.server.PacketMarkPosition;
import ctb.packet.server.PacketMisc;
import ctb.packet.server.PacketOpenGui;
import ctb.packet.server.PacketReload;
import ctb.packet.server.PacketSound;
import ctb.packet.server.PacketStance;
import ctb.renders.RenderAnimateable;
import ctb.renders.anim.Animation;
import ctb.renders.item.RenderGun;
import ctb.renders.utility.VideoTools;

import ctbextras.CTBExtras;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * Holds the binding definitions as static fields so the handler and other classes can poll the
 * same instances. All of them share one category key.
 */
@SideOnly(Side.CLIENT)
public class KeyBindings
{
	public static CTBKeyBind reload = new CTBKeyBind("Reload", 19, "key.categories.ww2");//R
	public static CTBKeyBind fireMode = new CTBKeyBind("Change Mode", 45, "key.categories.ww2");//X
	public static CTBKeyBind attachMenu = new CTBKeyBind("Attachment Menu", 49, "key.categories.ww2");//N
	public static CTBKeyBind snipSights = new CTBKeyBind("Sights", 41, "key.categories.ww2");//`
	public static CTBKeyBind crouch = new CTBKeyBind("Crouch", 46, "key.categories.ww2");//C
	public static CTBKeyBind prone = new CTBKeyBind("Prone", 44, "key.categories.ww2");//Z
	public static CTBKeyBind kill = new CTBKeyBind("Suicide", 37, "key.categories.ww2");//K
	public static CTBKeyBind holster = new CTBKeyBind("Holster", 35, "key.categories.ww2");//H
	public static CTBKeyBind placeMG = new CTBKeyBind("Place MG", 25, "key.categories.ww2");//P
	/**
	 * Although labelled as exiting the MG, this binding also folds a folding stock, toggles a
	 * bipod, and releases a manned machine gun. The bipod branch of keyTickEvent does that work.
	 */
	public static CTBKeyBind bipod = new CTBKeyBind("Exit MG", 48, "key.categories.ww2");//B
	public static CTBKeyBind viewMap = new CTBKeyBind("View Map", 24, "key.categories.ww2");//O
	public static CTBKeyBind chooseSide = new CTBKeyBind("Choose Side", 50, "key.categories.ww2");//M
	public static CTBKeyBind chooseClass = new CTBKeyBind("Choose Class", 51, "key.categories.ww2");//,
	public static CTBKeyBind editLoadout = new CTBKeyBind("Edit Loadout", 52, "key.categories.ww2");//.
	public static CTBKeyBind showBases = new CTBKeyBind("Tactical View", 21, "key.categories.ww2");//Y
	public static CTBKeyBind interact = new CTBKeyBind("Interact", 33, "key.categories.ww2");//F
	public static CTBKeyBind mark = new CTBKeyBind("Mark Position", 16, "key.categories.ww2");//Q
	/**
	 * Only registered when CTB.enableRecording is set, and its action is further limited to a
	 * single fixed player name.
	 */
	public static CTBKeyBind record = new CTBKeyBind("Record", 64, "key.categories.ww2");//F6

	/**
	 * Its two subscribed methods are expected to be registered on the Forge event bus. onKeyInput
	 * reacts to raw key events, and keyTickEvent polls the bindings once per client tick.
	 */
	public static class KeyInputHandler
	{
		/**
		 * Static, yet filled by the constructor, so every new handler instance appends each
		 * binding again. The END-phase update loop would then update duplicates twice.
		 */
		public static ArrayList<CTBKeyBind> keyBinds = new ArrayList<CTBKeyBind>();

		/**
		 * Registers the always-present bindings, then the optional groups. Crouch and prone need
		 * movement enabled, the map and side/class/loadout keys need keys enabled, and record
		 * needs recording enabled.
		 */
		public KeyInputHandler()
		{
			keyBinds.add(reload);
			keyBinds.add(fireMode);
			keyBinds.add(attachMenu);
			keyBinds.add(snipSights);
			keyBinds.add(kill);
			keyBinds.add(placeMG);
			keyBinds.add(bipod);
			keyBinds.add(holster);
			if (!CTB.disableMoves)
			{
				keyBinds.add(crouch);
				keyBinds.add(prone);
			}
			if (!CTB.disableKeys)
			{
				keyBinds.add(viewMap);
				keyBinds.add(chooseSide);
				keyBinds.add(chooseClass);
				keyBinds.add(editLoadout);
			}
			keyBinds.add(showBases);
			keyBinds.add(interact);
			keyBinds.add(mark);
			if (CTB.enableRecording)
				keyBinds.add(record);
		}

		/**
		 * Key state from the previous key event, used to detect the moment swap-hands goes down
		 * rather than while it is held.
		 */
		boolean prevSwapHandsKeyDown = false;

		@SubscribeEvent
		public void onKeyInput(InputEvent.KeyInputEvent event)
		{
			// While a game is running, the pending swap-hands press is consumed so vanilla never
			// swaps hands. Outside a game, a fresh press with a player present resets the
			// held-item renderer for both hands.
			KeyBinding swapHandsKey = Minecraft.func_71410_x().field_71474_y.field_186718_X;
			Minecraft mc = Minecraft.func_71410_x();
			EntityPlayer player = mc.field_71439_g;

			if (CTBDataHandler.hasGame())
				swapHandsKey.func_151468_f();
			else if (swapHandsKey.func_151470_d() && !prevSwapHandsKeyDown && player != null)
			{
				mc.func_175597_ag().func_187460_a(EnumHand.MAIN_HAND);
				mc.func_175597_ag().func_187460_a(EnumHand.OFF_HAND);
			}

			// The drop press is consumed whenever the main-hand gun's NBT carries the mgItem flag,
			// so that item cannot be thrown.
			KeyBinding dropKey = Minecraft.func_71410_x().field_71474_y.field_74316_C;
			if (player != null && player.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71439_g.func_184614_ca().func_77978_p() != null && mc.field_71439_g.func_184614_ca().func_77978_p().func_74767_n("mgItem"))
				dropKey.func_151468_f();

			// Saved after the checks above, so the next event compares against this event's state.
			prevSwapHandsKeyDown = swapHandsKey.func_151470_d();
		}

		/**
		 * Hand chosen by the last reload: 0 for the main hand, 1 for the off hand. It persists
		 * between presses so that ties between two guns alternate hands.
		 */
		private int reloadHand = 0;

		/**
		 * Gameplay actions happen only in the START phase. Because several branches return, a
		 * press on an earlier binding hides presses on later ones until a following tick.
		 */
		@SubscribeEvent
		public void keyTickEvent(TickEvent.ClientTickEvent event)
		{
			Minecraft mc = Minecraft.func_71410_x();
			// Without an LWJGL keyboard nothing is polled or updated.
			if (!Keyboard.isCreated())
				return;
			// During the END phase, with chat or a container open, or with no player, bindings are
			// only updated and no action runs. Because the END phase always takes this path,
			// update runs once per tick.
			if (mc.field_71462_r instanceof GuiChat || mc.field_71462_r instanceof GuiContainer || event.phase == TickEvent.Phase.END || mc.field_71439_g == null)
			{
				for (CTBKeyBind bind : keyBinds)
					bind.update();
				return;
			}

			EntityPlayer player = mc.field_71439_g;
			CTBPlayer data = CTBPlayer.get(player);

			// Toggles VideoTools recording for the player whose name matches the fixed string.
			// Stopping advances curPData and resets vidTime, so the next take starts fresh.
			// Starting passes the current world.
			if (record.isPressed() && player.func_70005_c_().equalsIgnoreCase("ExampleRecorder"))
			{
				VideoTools.stop();
				VideoTools.recording = !VideoTools.recording;

				if (!VideoTools.recording)
				{
					VideoTools.curPData++;
					VideoTools.vidTime = 0;
				}
				else
					VideoTools.start(player.field_70170_p);

				player.func_145747_a(new TextComponentString("Recording: " + VideoTools.recording));
			}

			// Marks a position for the team by casting a long look ray from the eye. It prefers
			// the nearest vehicle or living entity the ray passes through, and falls back to the
			// first block hit.
			if (mark.isPressed() && mc.field_71462_r == null && CTBDataHandler.hasGame())
			{
				EntityPlayer p = mc.field_71439_g;
				// Degrees are converted to radians using pi/180. Worked example: yaw 0 and pitch 0
				// give cosYaw = cos(-pi) = -1, sinYaw = 0, cosPitch = -1 and sinPitch = 0, so the
				// direction is (0, 0, 1), which is +Z.
				float cosYaw = MathHelper.func_76134_b(-p.field_70177_z * 0.01745329F - 3.141593F);
				float sinYaw = MathHelper.func_76126_a(-p.field_70177_z * 0.01745329F - 3.141593F);
				float cosPitch = -MathHelper.func_76134_b(-p.field_70125_A * 0.01745329F);
				float sinPitch = MathHelper.func_76126_a(-p.field_70125_A * 0.01745329F);
				double length = 200D;
				// Lowers the eye by 0.42 for stance 1 (crouch) and by 0.82 for stance 2 (prone),
				// matching the stances set by the crouch and prone keys.
				float diff = (data.getStance() == 1 ? 0.42F : (data.getStance() == 2 ? 0.82F : 0));
				Vec3d posVec = new Vec3d(p.field_70165_t, p.field_70163_u + p.getDefaultEyeHeight() - (double)diff, p.field_70161_v);
				// lookStart is the direction scaled by 200, and it is scaled by 200 again for the
				// end point. With the example above, the end point is 40000 blocks along +Z.
				Vec3d lookStart = new Vec3d(sinYaw * cosPitch * length, sinPitch * length, cosYaw * cosPitch * length);
				Vec3d lookVec = posVec.func_72441_c(lookStart.field_72450_a * length, lookStart.field_72448_b * length, lookStart.field_72449_c * length);
				// Block ray trace whose third argument also lets liquid surfaces stop the ray.
				RayTraceResult result = mc.field_71441_e.func_72901_a(posVec, lookVec, true);
				// Candidate entities are those inside the player's box stretched along the whole
				// ray and grown by one block, excluding the player.
				List list = mc.field_71441_e.func_72839_b(p, p.func_174813_aQ().func_72321_a(lookStart.field_72450_a * length, lookStart.field_72448_b * length, lookStart.field_72449_c * length).func_72314_b(1.0D, 1.0D, 1.0D));
				Entity closest = null;
				double dist = 0;

				// Squared distance to the block hit. A value of 0 stands for "no block hit", so
				// any entity hit is then accepted.
				if (result != null)
					dist = result.field_72307_f.func_72436_e(posVec);

				// Each entity box is grown by 0.3 so thin targets are easier to hit. Only vehicles
				// or living entities count, and only when CTBV is installed. An entity wins if it
				// is nearer, by squared distance, than the block or the current best, so entities
				// behind the hit block are ignored.
				for (int i = list.size() - 1; i >= 0; i--)
				{
					Entity entity = (Entity)list.get(i);
					AxisAlignedBB grown = entity.func_174813_aQ().func_186662_g(0.3D);
					RayTraceResult res = grown.func_72327_a(posVec, lookVec);

					if (CTB.ctbvInstalled && (CTBVConnector.isVehicle(entity) || entity instanceof EntityLivingBase) && res != null)
					{
						double hitDistance = posVec.func_72436_e(res.field_72307_f);

						if (hitDistance < dist || dist == 0)
						{
							closest = entity;
							dist = hitDistance;
						}
					}
				}

				if (closest != null)
				{
					// Markers are placed 6 blocks above a vehicle's position and 3 above other
					// entities. Block hits are marked 2 above the hit point.
					double posY = closest.field_70163_u + (CTB.ctbvInstalled && CTBVConnector.isVehicle(closest) ? 6 : 3);
					CTB.ctbChannel.sendToServer(new PacketMarkPosition(player, closest.field_70165_t, posY, closest.field_70161_v));
				}
				else if (result != null && result.field_72313_a == RayTraceResult.Type.BLOCK)
					CTB.ctbChannel.sendToServer(new PacketMarkPosition(player, result.field_72307_f.field_72450_a, result.field_72307_f.field_72448_b + 2, result.field_72307_f.field_72449_c));
			}

			// Interact is ignored while a GUI is open or while the player mans a machine gun.
			if (interact.isPressed() && mc.field_71462_r == null && CTBClientTicker.mg == null)
			{
				//Debug code

				if (CTB.developerEnvironment && player.func_70093_af())
				{
					// In a developer environment, sneaking and interacting clears and rebuilds the
					// held gun's model caches. It also nulls both reload animations, clears the
					// rear sight's model lists and, with CTBV installed, refreshes vehicle models.
					if (player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b() instanceof ItemGun)
					{
						ItemGun gun = (ItemGun)player.func_184586_b(EnumHand.MAIN_HAND).func_77973_b();
						RenderGun.renders.get(gun).model.pieces.clear();
						RenderGun.renders.get(gun).bmodDisplayList.clear();
						RenderGun.renders.get(gun).model_bmod = null;
						RenderGun.renders.get(gun).loadGunModel(gun);
						gun.reloadAnimation = null;
						gun.reloadAnimation2 = null;
						ItemAttachment sight = gun.getRearSight(player.func_184614_ca());

						if (sight != null)
						{
							sight.models.clear();
							sight.bmod_models.clear();
							sight.bmodDisplayList.clear();
						}
						player.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Reloaded model!"));

						if (CTB.ctbvInstalled)
							CTBVConnector.refreshModels();
					}

					// Armour display lists are cleared for each equipment slot, and each CTB
					// armour piece worn reloads its models.
					for (ItemStack stack : player.func_184193_aE())
					{
						ModelArmor.armorDisplayLists.clear();

						if (stack.func_77973_b() instanceof ItemCTBArmor)
						{
							((ItemCTBArmor)stack.func_77973_b()).reloadModels();
						}
					}
				}

				//End of debug code
				RayTraceResult mop = mc.field_71476_x;
				// Uses the vanilla crosshair target, so the reach is whatever the client's
				// mouse-over computed.
				if (mop != null)
				{
					if (mop.field_72313_a == RayTraceResult.Type.BLOCK)
					{
						// The block is right-clicked with an empty main hand, so the block
						// responds as if clicked bare-handed rather than triggering the held gun's
						// use. The original stack is then put back.
						ItemStack prevStack = player.func_184614_ca();
						player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
						BlockPos pos = mop.func_178782_a();
						mc.field_71442_b.func_187099_a(mc.field_71439_g, mc.field_71441_e, pos, mop.field_178784_b, mop.field_72307_f, EnumHand.MAIN_HAND);
						player.func_184611_a(EnumHand.MAIN_HAND, prevStack);
					}

					// Resupply from a Support or Paratrooper player holding a gun. The request is
					// sent only if the local inventory holds any of that gun's ammo types, checked
					// in array order. Otherwise only a Rifleman gets a red message naming the gun.
					if (mop.field_72308_g instanceof EntityPlayer)
					{
						EntityPlayer p = (EntityPlayer)mop.field_72308_g;
						CTBPlayer ctbPlayer = CTBPlayer.get(player);
						CTBPlayer otherPlayer = CTBPlayer.get(p);

						if ((otherPlayer.getClassName().equalsIgnoreCase("Support") || otherPlayer.getClassName().equalsIgnoreCase("Paratrooper")))
						{
							ItemStack stack = p.func_184614_ca();
							if (stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun)
							{
								ItemGun gun = (ItemGun)stack.func_77973_b();

								if (gun.ammo != null && gun.ammo.length > 0)
								{
									ItemAmmo ammo = null;
									for (int i = 0; i < gun.ammo.length; i++)
									{
										if (mc.field_71439_g.field_71071_by.func_70431_c(new ItemStack(gun.ammo[i])))
										{
											ammo = gun.ammo[i];
											break;
										}
									}

									if (ammo != null)
										CTB.ctbChannel.sendToServer(new PacketMisc(13, player, mop.field_72308_g.func_145782_y(), 0));
									else if (ctbPlayer.getClassName().equalsIgnoreCase("Rifleman"))
									{
										TextComponentString tex = new TextComponentString("No spare " + gun.func_77653_i(stack) + " ammo left");
										Style st = new Style();
										st.func_150238_a(TextFormatting.RED);
										tex.func_150255_a(st);
										player.func_145747_a(tex);
									}
								}
							}
						}
					}
					else if (CTB.ctbvInstalled && CTBVConnector.isSeat(mop.field_72308_g))
					{
						// Seats, soldiers and crates are interacted with locally first. Seats and
						// soldiers also notify the server with their entity id through PacketMisc.
						// Any other entity sends PacketMGServer action 5.
						mop.field_72308_g.func_184230_a(player, EnumHand.MAIN_HAND);
						CTB.ctbChannel.sendToServer(new PacketMisc(12, player, mop.field_72308_g.func_145782_y(), 0));
					}
					else if (mop.field_72308_g instanceof EntitySoldier)
					{
						mop.field_72308_g.func_184230_a(player, EnumHand.MAIN_HAND);
						CTB.ctbChannel.sendToServer(new PacketMisc(14, player, mop.field_72308_g.func_145782_y(), 0));
					}
					else if (mop.field_72308_g instanceof EntityFallschirmjagerCrate)
					{
						mop.field_72308_g.func_184230_a(player, EnumHand.MAIN_HAND);
					}
					else if (mop.field_72308_g != null)
					{
						PacketMGServer pms = new PacketMGServer(player, 5);
						CTB.ctbChannel.sendToServer(pms);
					}
				}

				// Runs whether or not anything was targeted. While the player is falling and
				// carries a parachute item, it plays the moving sound, marks the parachute
				// deployed and syncs that to the server.
				if (mc.field_71439_g.field_70143_R > 0.0F && mc.field_71439_g.field_71071_by.func_70431_c(new ItemStack(CTB.parachute)))
				{
					ClientProxy.playMovingSound(mc.field_71439_g);
					data.parachuteDeployed = true;
					CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g, true));
				}
			}

			// Holstering is blocked while reloading or firing. Whether or not a gun is held, this
			// branch ends the tick's handling after sending the holster state.
			if (holster.isPressed() && mc.field_71462_r == null && !data.reloading() && !data.firing)
			{
				// A gun paired with an oil tin in the off hand is left alone.
				if (player.func_184614_ca().func_77973_b() instanceof ItemGun && player.func_184592_cb().func_77973_b() != CTB.oilTin)
				{
					ItemStack stack = player.func_184614_ca();
					ItemGun gun = (ItemGun)stack.func_77973_b();
					// Pistols and revolvers use their own holster animation, and other guns use
					// the generic one.
					Animation anime = Animation.readAnim(new ResourceLocation("ctb:animations/generic/holster.anib"));

					if (gun.gType == ItemGun.GunType.pistol || gun.gType == ItemGun.GunType.revolver)
						anime = Animation.readAnim(new ResourceLocation("ctb:animations/generic/holsterPistol.anib"));

					if (anime != null)
					{
						// Pressing during an active, non-retracting holster animation reverses it:
						// it sets retracting, steps back one frame and clears data.holster. Any
						// other active animation blocks holstering. With no active animation, or
						// one already retracting, a fresh holster animation starts.
						if (RenderAnimateable.fpRW.anim != null && RenderAnimateable.fpRW.anim.active && (!RenderAnimateable.fpRW.anim.holster || !RenderAnimateable.fpRW.anim.retracting))
						{
							if (RenderAnimateable.fpRW.anim.holster)
							{
								RenderAnimateable.fpRW.anim.retracting = true;
								RenderAnimateable.fpRW.anim.frame -= 1;
								data.holster = false;
							}
						}
						else
						{
							RenderAnimateable.fpRW.anim = anime;
							RenderAnimateable.fpRW.anim.holster = true;
							RenderAnimateable.fpRW.anim.active = true;
							data.holster = true;
						}
					}
				}

				// Sends the holster flag as value 9, which is 1 or 0 depending on data.holster.
				if (mc.field_71439_g.field_70170_p.field_72995_K)
					CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 9, data.holster ? 1 : 0));

				return;
			}

			// Opens GUI 35 locally for non-creative players with no screen open.
			if (kill.isPressed() && !player.field_71075_bZ.field_75098_d && mc.field_71462_r == null)
				mc.field_71439_g.openGui(CTB.instance, 35, mc.field_71439_g.field_70170_p, 0, 0, 0);

			if (showBases.isPressed())
			{
				CTBClientTicker.tactView = !CTBClientTicker.tactView;
			}

			// Reloading always unholsters first and syncs value 9 = 0 to the server.
			if (reload.isPressed())
			{
				if (data.holster)
				{
					data.holster = false;
					CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 9, 0));
				}

				ItemStack mainHand = player.func_184614_ca();
				ItemStack offHand = player.func_184592_cb();

				// With a gun in each hand, the less-loaded non-full gun is reloaded. Example: main
				// 3/30 and off 30/30 gives the main hand. Main 10/30 and off 5/20 gives the off
				// hand, since 5 < 10. Both full, or both equal, alternates from the previous
				// reloadHand.
				if (mainHand.func_77973_b() instanceof ItemGun && offHand.func_77973_b() instanceof ItemGun)
				{
					ItemGun main_gun = (ItemGun)mainHand.func_77973_b();
					ItemGun off_gun = (ItemGun)offHand.func_77973_b();
					ItemAmmo curMainAmmo = main_gun.getAmmo(mainHand);
					ItemAmmo curOffAmmo = main_gun.getAmmo(offHand);
					// Capacity comes from the loaded magazine or belt item when there is one.
					// Otherwise the gun's own maximum is used.
					int maxMainAmmo = curMainAmmo != null && (curMainAmmo.type == AmmoType.mag || curMainAmmo.type == AmmoType.belt) ? curMainAmmo.maxAmmo : main_gun.getMaxAmmo();
					int maxOffAmmo = curOffAmmo != null && (curOffAmmo.type == AmmoType.mag || curOffAmmo.type == AmmoType.belt) ? curOffAmmo.maxAmmo : off_gun.getMaxAmmo();
					boolean main_full = (main_gun.getAmmoCount(mainHand) >= maxMainAmmo);
					boolean off_full = (off_gun.getAmmoCount(offHand) >= maxOffAmmo);

					if ((!main_full && off_full) || (!main_full && main_gun.getAmmoCount(mainHand) < off_gun.getAmmoCount(offHand)))
						reloadHand = 0;
					else if ((!off_full && main_full) || (!off_full && off_gun.getAmmoCount(offHand) < main_gun.getAmmoCount(mainHand)))
						reloadHand = 1;
					else
						reloadHand = reloadHand == 1 ? 0 : 1;
				}
				else if (offHand.func_77973_b() instanceof ItemGun)
					reloadHand = 1;
				else
					reloadHand = 0;

				EnumHand hand = reloadHand == 1 ? EnumHand.OFF_HAND : EnumHand.MAIN_HAND;

				// Reloading the main hand stops automatic fire by sending a fire-stop packet
				// first.
				if (hand == EnumHand.MAIN_HAND && data.firing)
				{
					data.firing = false;
					CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, EnumHand.MAIN_HAND));
				}

				// Nothing happens while already reloading or when the chosen hand holds no gun.
				if (!data.reloading() && player.func_184586_b(hand) != ItemStack.field_190927_a && player.func_184586_b(hand).func_77973_b() instanceof ItemGun)
				{
					ItemStack stack = player.func_184586_b(hand);
					ItemGun gun = (ItemGun)stack.func_77973_b();
					// For the two guns with a secondary barrel or launcher, useSec selects
					// reloading that part. It requires usingGL = 1, and then either primary ammo
					// still loaded, or no primary reload item in the inventory together with an
					// empty secAmmo (the mp40i needs only usingGL).
					boolean useSec = (gun == CTB.m30Drilling || gun == CTB.mp40i) && stack.func_77978_p().func_74762_e("usingGL") == 1 && (gun.getAmmoCount(stack) > 0 || (!player.field_71071_by.func_70431_c(new ItemStack(gun == CTB.mp40i ? CTB.mp40Mag : CTB.trShell)) && (stack.func_77978_p().func_74762_e("secAmmo") <= 0 || (gun == CTB.mp40i && stack.func_77978_p().func_74762_e("usingGL") == 1))));
					// The Drilling also falls back to its secondary barrel whenever no trShell is
					// in the inventory, regardless of mode.
					if (gun == CTB.m30Drilling && !useSec && !player.field_71071_by.func_70431_c(new ItemStack(CTB.trShell)))
						useSec = true;

					// These guns, and names matching the berthier, breda (not pg) or fiatmods
					// patterns, refuse to reload while any round remains loaded.
					if ((gun == CTB.brondby37 || gun == CTB.benetMercie || gun == CTB.type92 || gun == CTB.hotchkiss14 || gun == CTB.hot22 || gun == CTB.hot26 || gun == CTB.fp45 || gun == CTB.pm1910 || (gun.resourceName.startsWith("berthier") && gun != CTB.berthier34 && gun != CTB.berthierChaut) || (gun.resourceName.contains("breda") && !gun.resourceName.contains("pg")) || gun.resourceName.equalsIgnoreCase("fiatmods")) && gun.getAmmoCount(stack) > 0)
						return;
					else if (gun == CTB.mp40i && (stack.func_77978_p().func_74762_e("usingGL") == 1 ? (stack.func_77978_p().func_74762_e("secAmmo") == 32 && gun.getAmmoCount(stack) <= 0) : (stack.func_77978_p().func_74762_e("secAmmo") <= 0 && gun.getAmmoCount(stack) == 32)))
					{
						// In these full/empty combinations the mp40i switches between its modes
						// with a click sound instead of reloading.
						gun.toggleGrenadeLauncher(player, stack);
						player.func_184185_a(SoundLoader.getSoundEvent("ctb:fireMode"), 1F, 1F);
						return;
					}

					// Guns whose last ammo type is a magazine but which also list other types pick
					// the feed by how many rounds are missing. Example with max 10: a count of 5
					// is at most 6, so a clip is wanted; a count of 8 wants single bullets; empty
					// or full wants a magazine.
					boolean specialHandling = gun.ammo.length > 1 && gun.ammo[gun.ammo.length - 1].type == AmmoType.mag;
					AmmoType typeWanted = AmmoType.mag;
					int ammoCount = gun.getAmmoCount(stack);

					if (specialHandling && ammoCount > 0 && ammoCount < gun.getMaxAmmo())
					{
						if (ammoCount <= gun.getMaxAmmo() - 4)
							typeWanted = AmmoType.sclip;
						else
							typeWanted = AmmoType.bullet;
					}

					int x = 0;
					boolean found = false;
					int foundType = 0;

					// Scans inventory slots for the first non-empty ammo stack the gun accepts.
					// The !found loop condition ends the scan, because the inner break only leaves
					// the type loop.
					if (specialHandling)
					{
						for (int i = 0; !found && i < player.field_71071_by.func_70302_i_(); i++)
						{
							ItemStack it = player.field_71071_by.func_70301_a(i);
							if (it != null && it.func_77973_b() instanceof ItemAmmo && ((ItemAmmo)it.func_77973_b()).getAmmo(it) > 0)
							{
								ItemAmmo ammo = (ItemAmmo)it.func_77973_b();

								for (x = 0; x < gun.ammo.length; x++)
								{
									if (gun.ammo[x] == ammo)
									{
										// When single rounds are wanted but only a clip is held
										// and there are no loose cartridges, one clip item is
										// taken (except in creative), reload action 4 is sent and
										// the gun's ammo type is set to 0.
										if (typeWanted == AmmoType.bullet && ammo.type == AmmoType.sclip)
										{
											if (!player.field_71071_by.func_70431_c(new ItemStack(ammo.cartridge)))
											{
												if (!player.field_71075_bZ.field_75098_d)
													player.field_71071_by.func_174925_a(it.func_77973_b(), -1, 1, null);

												CTB.ctbChannel.sendToServer(new PacketReload(4, 1, hand));
												found = true;
												foundType = 0;
												((ItemGun)stack.func_77973_b()).setAmmoType(stack, 0);
												break;
											}
										}
										else if (ammo.type == typeWanted)
										{
											found = true;
											foundType = x;
											break;
										}
									}
								}
							}
						}
					}

					// General search across every slot when the special search found nothing.
					if (!found)
					{
						for (int i = 0; i < player.field_71071_by.func_70302_i_(); ++i)
						{
							// With infinite MG ammo in a running game, a non-creative mgItem needs
							// no inventory. If getAmmoType returns 25, the last magazine type in
							// the list is chosen, because that loop never breaks. Otherwise the
							// current type is kept. The slot loop ends after one pass.
							if (stack.func_77978_p().func_74767_n("mgItem") && CTBDataHandler.infMgs && CTBDataHandler.hasGame() && !player.field_71075_bZ.field_75098_d)
							{
								if (gun.getAmmoType(stack) == 25)
								{
									for (x = 0; x < gun.ammo.length; x++)
										if (gun.ammo[x].type == AmmoType.mag)
										{
											foundType = x;
											found = true;
										}
								}
								else
								{
									foundType = gun.getAmmoType(stack);
									found = true;
								}

								break;
							}
							else
							{
								ItemStack it = player.field_71071_by.func_70301_a(i);
								if (it != null && it.func_77973_b() instanceof ItemAmmo && ((ItemAmmo)it.func_77973_b()).getAmmo(it) > 0)
								{
									for (x = 0; x < gun.ammo.length; x++)
									{
										// Matches the slot's item against the gun's ammo types. In
										// secondary mode the Drilling instead takes mmR74, and the
										// mp40i takes mp40Mag.
										if (!useSec && gun.ammo[x] == it.func_77973_b() || (useSec && gun == CTB.m30Drilling && it.func_77973_b() == CTB.mmR74) || (useSec && gun == CTB.mp40i && it.func_77973_b() == CTB.mp40Mag))
										{
											// Loose bullets load while below capacity, plus one
											// extra for the chamber on closed-bolt guns. Example:
											// max 5 with a closed bolt accepts a round at 5
											// loaded. They also load when the secondary chamber is
											// empty, and always for the fp45.
											if (gun.ammo[x].type == AmmoType.bullet)
											{
												if ((!useSec && gun.getAmmoCount(stack) < gun.getMaxAmmo() + (gun.stats.openBolt ? 0 : 1)) || (useSec && stack.func_77978_p().func_74762_e("secAmmo") <= 0) || gun == CTB.fp45)
												{
													found = true;
													foundType = x;
													break;
												}
											}
											else if (gun.ammo[x].type != AmmoType.sclip)
											{
												found = true;
												foundType = x;
												break;
											}
											else
											{
												// A stripper clip fits when the loaded count, minus
												// a chambered round if bolted, plus the clip size is
												// within capacity. Example with max 5 and a 5-round
												// clip: 1 bolted gives 1 - 1 + 5 = 5, so it fits. A
												// scope must also allow clips.
												if (gun.getAmmoCount(stack) - (stack.func_77978_p().func_74767_n("bolted") ? 1 : 0) + gun.ammo[x].maxAmmo <= gun.getMaxAmmo() && (!gun.hasScope(stack) || gun.getRearSight(stack).allowClips))
												{
													if ((!gun.hasScope(stack) || gun.getRearSight(stack).allowClips))
													{
														found = true;
														foundType = x;
														break;
													}
												}
												else if (!player.field_71071_by.func_70431_c(new ItemStack(gun.ammo[x].cartridge)))
												{
													if (!player.field_71075_bZ.field_75098_d)
														player.field_71071_by.func_174925_a(it.func_77973_b(), -1, 1, null);

													CTB.ctbChannel.sendToServer(new PacketReload(4, x, hand));
													found = true;
													int index = Arrays.asList(((ItemGun)stack.func_77973_b()).ammo).indexOf(it);
													if (index >= 0)
													{
														stack.func_77978_p().func_74768_a("pammoType", ((ItemGun)stack.func_77973_b()).getAmmoCount(stack));
														((ItemGun)stack.func_77973_b()).setAmmoType(stack, index);
													}
													int x2 = 0;

													for (x2 = 0; x2 < gun.ammo.length; x2++)
													{
														if (gun.ammo[x2].type == AmmoType.bullet)
														{
															foundType = x2;
															break;
														}
													}

													break;
												}
											}
										}
									}
								}
							}

							// Stops scanning slots once a usable type is chosen.
							if (found)
								break;
						}
					}

					// Creative players with no matching ammo still reload. A magazine is preferred
					// (the last magazine, except the BAR, which keeps its first), a clip replaces
					// a previously chosen bullet type, and otherwise the first type is used.
					// Example: types [bullet, sclip] end on index 1.
					if (!found && player.field_71075_bZ.field_75098_d && gun.ammo.length > 0)
					{
						for (x = 0; x < gun.ammo.length; x++)
						{
							if (gun.ammo[x].type == AmmoType.mag)
							{
								foundType = x;
								found = true;
								if (gun == CTB.bar)
									break;
							}
							else if (gun.ammo[x].type == AmmoType.sclip && gun.ammo[foundType].type == AmmoType.bullet)
							{
								foundType = x;
								found = true;
							}
							else if (!found)
							{
								foundType = x;
								found = true;
							}
						}
					}

					// In the isolation and zombie game types, the result is overridden by whether
					// the generic ammo item for the gun's category is carried. Guns outside these
					// categories cannot reload.
					if ((CTBDataHandler.gameType == GameType.ISOLATION || CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT) && gun.ammo.length > 0)
					{
						found = false;

						if (gun.gType == ItemGun.GunType.pistol)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.pistolAmmo)))
								found = true;
						}
						else if (gun.gType == ItemGun.GunType.revolver)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.revolverAmmo)))
								found = true;
						}
						else if (gun.gType == ItemGun.GunType.smg)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.smgAmmo)))
								found = true;
						}
						else if (gun == CTB.m1carbine || gun == CTB.m2carbine || gun == CTB.sturmgewehr || gun == CTB.mkb42)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.arAmmo)))
								found = true;
						}
						else if (gun.gType == ItemGun.GunType.rifle || gun.gType == ItemGun.GunType.shotgun)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.rifleAmmo)))
								found = true;
						}
						else if (gun.gType == ItemGun.GunType.lmg || gun.gType == ItemGun.GunType.mg)
						{
							if (player.field_71071_by.func_70431_c(new ItemStack(CTB.lmgAmmo)))
								found = true;
						}

						if (gun.getAmmoType(stack) == 25)
							foundType = 0;
					}

					// On success, reload action 2 is sent except for revolvers, and a type other
					// than 25 on a non-special gun keeps its current ammo type. When nothing is
					// found and a magazine is loaded on a non-MG item, value 6 is sent with
					// reloadHand instead.
					if (found && RenderAnimateable.fpRW != null)
					{
						if (gun.gType != ItemGun.GunType.revolver)
							CTB.ctbChannel.sendToServer(new PacketReload(2, hand));

						if (gun.getAmmoType(stack) != 25 && !specialHandling)
							foundType = gun.getAmmoType(stack);

						Animation animation;

						// The launcher reload builds its animation path from the resource
						// location, gun type and name, and sends value 4 with reloadHand. Every
						// other reload uses the gun's animation for the 1-based index foundType +
						// 1.
						if (stack.func_77978_p().func_74762_e("usingGL") == 1 && useSec && gun != CTB.m30Drilling)
						{
							animation = Animation.readAnim(new ResourceLocation(gun.getResourceLocation() + ":animations/" + gun.gType.toString() + "/" + gun.resourceName + "/loadgl.anib"));
							CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 4, reloadHand));
						}
						else
							animation = gun.getReloadAnimation(stack, foundType + 1, hand);

						animation.reload = true;

						// The off-hand animation goes to the left first-person renderer and the
						// main-hand animation to the right one. The reload also drops sighted
						// state 1 back to 0.
						if (hand == EnumHand.OFF_HAND)
							RenderAnimateable.lfpRW.setAnim(hand, animation.setActive(), false);
						else
							RenderAnimateable.fpRW.setAnim(hand, animation.setActive(), false);

						if (data.sighted == 1)
							data.sighted = 0;
					}
					else if (!found && gun.getAmmo(stack) != null && gun.getAmmo(stack).type == AmmoType.mag && !stack.func_77978_p().func_74767_n("mgItem") && !data.reloading())
						CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 6, reloadHand));
				}
			}

			// Blocked while reloading. Only the main-hand gun is affected, and any automatic fire
			// is stopped afterwards.
			if (fireMode.isPressed() && !data.reloading())
			{
				ItemStack stack = player.func_184614_ca();

				if (stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun)
				{
					ItemGun gun = (ItemGun)stack.func_77973_b();

					// These two guns use the mode key to swap to and from their secondary, while
					// the fg42 ignores it at ammo type 0.
					if (gun == CTB.m30Drilling || gun == CTB.mp40i)
					{
						gun.toggleGrenadeLauncher(player, stack);
						player.func_184185_a(SoundLoader.getSoundEvent("ctb:fireMode"), 1F, 1F);
					}
					else if (gun == CTB.fg42 && gun.getAmmoType(stack) == 0)
						return;
					else
					{
						int md = gun.getMode(stack);
						ItemAttachment grip = gun.getGrip(stack);
						// Cycles the fire mode and wraps to 0, allowing one extra step when the
						// grip has its own mode. Example with two modes: 0 becomes 1 and 1 becomes
						// 0. With a grip fMode, 1 becomes 2 and 2 becomes 0. The mode is stored in
						// NBT locally and sent as value 0.
						int newMode = (md >= (gun.stats.fireModes.length - 1) && (grip == null || grip.fMode == null || md >= gun.stats.fireModes.length) ? 0 : md + 1);
						stack.func_77978_p().func_74768_a("mode", newMode);
						CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 0, newMode));

						if (gun.stats.fireModes.length > 1)
							player.func_184185_a(SoundLoader.getSoundEvent("ctb:fireMode"), 1F, 1F);
					}

					if (data.firing)
					{
						data.firing = false;
						CTB.ctbChannel.sendToServer(new PacketGunFire(player, false, Settings.autoBolt, Settings.fancyScopes, EnumHand.MAIN_HAND));
					}
				}
			}

			// Asks the server to open GUI 7 unless a screen is already open. Either way, later
			// bindings wait for the next tick.
			if (attachMenu.isPressed() && CTBClientTicker.mg == null)
			{
				if (mc.field_71462_r == null)
					CTB.ctbChannel.sendToServer(new PacketOpenGui(player, 7));

				return;
			}

			// Toggles usingGScope between 0 and 1 when the rear sight allows alternate sights, and
			// mirrors the result to the server as value 2.
			if (snipSights.isPressed())
			{
				if (mc.field_71462_r == null)
				{
					if (mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71439_g.func_184614_ca().func_77978_p() != null)
					{
						ItemStack stack = mc.field_71439_g.func_184614_ca();
						ItemGun gun = (ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b();

						if (gun.hasScope(stack) && gun.getRearSight(stack).allowSights)
						{
							stack.func_77978_p().func_74768_a("usingGScope", (stack.func_77978_p().func_74762_e("usingGScope") == 1 ? 0 : 1));
							CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 2, stack.func_77978_p().func_74762_e("usingGScope")));
						}
					}
				}
				return;
			}

			CTBPlayer ctbPlayer = CTBPlayer.get(player);

			// Prone is ignored in a CTBV seat. On a machine gun it is refused for heavy guns, or
			// when the block below the tile in front of the gun is air.
			if (prone.isPressed())
			{
				if (CTB.ctbvInstalled && CTBVConnector.isSeat(player.func_184187_bx()))
					return;

				EntityMachineGun mg = CTBClientTicker.mg;

				if (mg != null)
				{
					// Direction counts quarter turns. Example: direction 1 gives 90 degrees, so dX
					// = 1 and dZ is about 0, and the block checked is one step toward +X, one
					// level down.
					float angle = mg.direction * 90.0F;
					double dX = 1.0D * Math.sin(angle * Math.PI / 180);
					double dZ = -(1.0D * Math.cos(angle * Math.PI / 180));

					if (mc.field_71441_e.func_175623_d(new BlockPos((int)(mg.blockX + 0.5D + dX), mg.blockY - 1, (int)(mg.blockZ + 0.5D + dZ))) || (mg.getGun() != null && mg.getGun().hmg))
						return;
				}

				// Leaving prone retracts the bipod and syncs it. Entering prone sets noFireOff to
				// 75 and, when view bobbing is on and a gun is held, adds a roll and recoil kick.
				if (ctbPlayer.getStance() == 2)
				{
					ctbPlayer.bipodOut = 0;
					CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g));
				}
				else
				{
					ctbPlayer.noFireOff = 75;

					if (Minecraft.func_71410_x().field_71474_y.field_74336_f && player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun)
					{
						ClientProxy.rollAmount = 3F;
						ctbPlayer.sRecoil = -3F;
					}
				}

				// Toggles between prone (2) and standing (0), so a crouched player goes straight
				// to prone.
				ctbPlayer.setStance(ctbPlayer.getStance() == 2 ? 0 : 2);

				if (mc.field_71439_g.field_70170_p.field_72995_K)
					CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));

				return;
			}

			if (crouch.isPressed())
			{
				if (CTB.ctbvInstalled && CTBVConnector.isSeat(player.func_184187_bx()))
					return;

				// Toggles between crouch (1) and standing (0), so a prone player moves to crouch.
				// With view bobbing and a gun, crouching adds recoil 5 with a random sideways
				// sign.
				ctbPlayer.setStance(ctbPlayer.getStance() == 1 ? 0 : 1);
				if (Minecraft.func_71410_x().field_71474_y.field_74336_f)
				{
					Random random = new Random();

					if (ctbPlayer.getStance() == 1 && player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun)
					{
						ctbPlayer.sRecoil = random.nextInt(2) == 0 ? 1 : -1;
						ctbPlayer.recoil = 5F;
					}
				}

				if (mc.field_71439_g.field_70170_p.field_72995_K)
					CTB.ctbChannel.sendToServer(new PacketStance(player, ctbPlayer.stance));

				return;
			}

			// Asks the server to place the held gun as a machine gun (action 0). The server does
			// the validation.
			if (placeMG.isPressed())
			{
				ItemStack stack = mc.field_71439_g.func_184614_ca();

				if (stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun)
					CTB.ctbChannel.sendToServer(new PacketMGServer(mc.field_71439_g, 0));

				return;
			}

			// With no screen open, the state is always synced through PacketCTBPlayer at the end,
			// even when nothing changed.
			if (bipod.isPressed())
			{
				boolean inSeat = CTB.ctbvInstalled && CTBVConnector.isSeat(player.func_184187_bx());

				if (mc.field_71462_r == null)
				{
					if (mc.field_71439_g.func_184614_ca() != ItemStack.field_190927_a && mc.field_71439_g.func_184614_ca().func_77973_b() instanceof ItemGun && mc.field_71439_g.func_184614_ca().func_77978_p() != null)
					{
						boolean shouldStop = false;
						ItemStack stack = mc.field_71439_g.func_184614_ca();
						ItemGun gun = (ItemGun)mc.field_71439_g.func_184614_ca().func_77973_b();

						// Folding stocks take priority. Each press flips the fold, plays a sound
						// and sends value 7, unless reloading.
						if (gun.foldingStock)
						{
							if (!data.reloading())
							{
								mc.field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:bipodRetract"), 1F, 1F);
								gun.setFolded(stack, !gun.isFolded(stack));
								CTB.ctbChannel.sendToServer(new PacketGunValueServer(player, 7, gun.isFolded(stack) ? 1 : 0));
							}
						}
						else if (gun.hasBipod(stack) && stack.func_77978_p().func_74767_n("mgItem") && !inSeat)
						{
							// Deploying the bipod while not prone requires deployMG to succeed and
							// the player not to be crouched; otherwise it is reverted. Retracting
							// it while manning sends actions 3 and 1, clears the gunner link and
							// resets the bipod.
							ctbPlayer.setBipod(ctbPlayer.bipodOut == 0 ? 1 : 0); //Toggle the bipod

							if (ctbPlayer.bipodOut == 1 && ctbPlayer.getStance() != 2)
							{
								if (!gun.deployMG(stack, mc.field_71439_g.field_70170_p, mc.field_71439_g, false) || ctbPlayer.getStance() == 1)
								{
									ctbPlayer.setBipod(0);
									shouldStop = true;
								}
							}

							if (ctbPlayer.bipodOut == 0 && CTBClientTicker.mg != null)
							{
								CTB.ctbChannel.sendToServer(new PacketMGServer(mc.field_71439_g, 3, CTBClientTicker.mg.func_145782_y()));
								CTBClientTicker.mg.gunner = null;
								CTBClientTicker.mg = null;
								CTB.ctbChannel.sendToServer(new PacketMGServer(mc.field_71439_g, 1));
								ctbPlayer.setBipod(0); //Reset bipod after unmanning machine gun
								CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g));
							}

							if (!shouldStop)
							{
								// Yaw is snapped to a quarter. Example: yaw 95 gives floor(1.555)
								// = 1, and yaw -90 gives floor(-0.5) = -1, which & 3 turns into 3.
								CTBClientTicker.direction = MathHelper.func_76128_c((double)(mc.field_71439_g.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3;

								if (ctbPlayer.bipodOut == 0)
								{
									CTBClientTicker.bipodSoundTime = 0;
									mc.field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:bipodRetract"), 1.0F, 1.0F);
									CTB.ctbChannel.sendToServer(new PacketSound("ctb:bipodRetract", mc.field_71439_g));
								}
								else
									CTBClientTicker.bipodSoundTime = 8;
							}
						}
						else if (!inSeat)
							ctbPlayer.setBipod(0);
					}
					else if (!inSeat)
						ctbPlayer.setBipod(0);

					CTB.ctbChannel.sendToServer(new PacketCTBPlayer(mc.field_71439_g));
				}

				return;
			}

			if (viewMap.isPressed() && mc.field_71462_r == null)
			{
				boolean mapMaker = false;

				// A LinkageError from an absent CTBExtras is swallowed, which leaves mapMaker
				// false.
				try
				{
					if (CTBExtras.class != null)
						mapMaker = CTBExtras.isMapMaker(mc.field_71439_g.func_70005_c_());
				}
				catch (LinkageError e) { }

				// Map makers in creative who are not sneaking get the editor GUIs (6 during a
				// game, 33 otherwise). Frontline games use GUI 34, and everything else uses GUI
				// 27.
				if (mapMaker && mc.field_71439_g.field_71075_bZ.field_75098_d && !mc.field_71439_g.func_70093_af())
				{
					if (CTBDataHandler.hasGame())
						mc.field_71439_g.openGui(CTB.instance, 6, mc.field_71439_g.field_70170_p, 0, 0, 0);
					else
						mc.field_71439_g.openGui(CTB.instance, 33, mc.field_71439_g.field_70170_p, 0, 0, 0);
				}
				else if (CTBDataHandler.gameType == GameType.FRONTLINE)
					mc.field_71439_g.openGui(CTB.instance, 34, mc.field_71439_g.field_70170_p, 0, 0, 0);
				else
					mc.field_71439_g.openGui(CTB.instance, 27, mc.field_71439_g.field_70170_p, 0, 0, 0);

				return;
			}

			if (chooseSide.isPressed())
			{
				// Side choice is not offered in the zombie game types.
				if (mc.field_71462_r == null && CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT)
					mc.field_71439_g.openGui(CTB.instance, 17, mc.field_71439_g.field_70170_p, 0, 0, 0);

				return;
			}

			// Distance to the lobby spawn. Within 8 blocks, 9 is passed as a GUI argument,
			// otherwise 0.
			double dist = CTBDataHandler.distBetween(player, CTBDataHandler.lobbySpawn);

			if (chooseClass.isPressed() && CTBDataHandler.hasGame())
			{
				if (mc.field_71462_r == null)
				{
					// Side 0 means no side chosen. A training player with a non-empty training
					// country may still continue.
					if (ctbPlayer.side == 0 && (!ctbPlayer.training || CTBClientTicker.trainingCountry.isEmpty()))
						mc.field_71439_g.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "Must choose a side before picking a class"));
					else
						mc.field_71439_g.openGui(CTB.instance, 12, mc.field_71439_g.field_70170_p, dist <= 8 ? 9 : 0, 0, 0);
				}

				return;
			}

			if (editLoadout.isPressed() && CTBDataHandler.hasGame() && mc.field_71462_r == null)
			{
				if (ctbPlayer.side == 0 && (!ctbPlayer.training || CTBClientTicker.trainingCountry.isEmpty()))
					mc.field_71439_g.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "Must choose a side before changing loadout"));
				else if (ctbPlayer.selClass != -1)
					mc.field_71439_g.openGui(CTB.instance, data.isVehicleClass() ? 29 : 13, mc.field_71439_g.field_70170_p, data.isVehicleClass() ? dist <= 8 ? 9 : 0 : ctbPlayer.selClass, dist <= 8 ? 9 : 0, 0);
				else
					mc.field_71439_g.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "Must choose a class before changing loadout"));
			}
		}
	}
}
