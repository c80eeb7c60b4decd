package ctb;

import com.mojang.realmsclient.gui.ChatFormatting;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.KeyBindings;
import ctb.handlers.api.CTBVConnector;
import ctb.items.GunBuilder;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;
import ctb.items.ItemHeal;
import ctb.tileentity.TileBunkerDoor;
import ctb.tileentity.TileEntityBFPickup;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/**
 * Client-side HUD text: prompts for whatever the crosshair is on, status warnings, the
 * out-of-bounds countdown, money and capture point progress.
 */
public class ClientProxy extends CommonProxy {
	protected static final Minecraft mc = Minecraft.func_71410_x();

	/**
	 * Only a non-null first line sets drawn. An empty first line still sets it, which keeps the
	 * fallback messages below from showing.
	 */
	private void renderTooltip(ScaledResolution res) {
		EntityPlayer player = mc.field_71439_g;
		CTBPlayer ctbPlayer = CTBPlayer.get(player);
		World world = mc.field_71441_e;
		String text = null;
		String text2 = null;
		String text3 = null;
		double dist = 0;
		boolean drawn = false;
		if (mc.field_71476_x != null) {
			if (mc.field_71476_x.field_72313_a == RayTraceResult.Type.BLOCK) {
				BlockPos pos = mc.field_71476_x.func_178782_a();
				// Get distance to block
				dist = (double) MathHelper.func_76133_a(mc.field_71439_g.func_174818_b(pos));
				// Get tile entity at position
				TileEntity tile = world.func_175625_s(pos);
				// Check block type
				if (tile instanceof TileEntityBFPickup) {
					TileEntityBFPickup block = (TileEntityBFPickup) tile;
					if (!block.stack.func_190926_b()) {
						text = "Crate contains a " + ChatFormatting.AQUA + ""
								+ block.stack.func_82833_r();
						// delay / 20 turns ticks into whole seconds by integer division, so 39
						// ticks shows "1 seconds".
						if (block.delay > 0)
							text2 = ChatFormatting.DARK_RED + "Resupplies in "
									+ block.delay / 20 + " seconds";
						else
							text2 = ChatFormatting.WHITE + "Press "
									+ Keyboard.getKeyName(KeyBindings.interact
											.getKeyCode()) + " to pickup";
						// Halving dist slows the shrink in renderCenteredTextScaledWithOutline. At
						// a distance of 4, halved to 2, the title scale is 1.5 - 0.5 = 1.0 and the
						// second line's is 0.5.
						dist /= 2;
					}
				} else if (tile instanceof TileBunkerDoor) {
					TileBunkerDoor block = (TileBunkerDoor) tile;
					text = "Bunker Door is "
							+ (block.locked ? ChatFormatting.DARK_RED
									+ "locked" : ChatFormatting.DARK_GREEN
									+ "unlocked");
					text2 = ChatFormatting.AQUA + "Shift + "
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode());
				} else if (tile != null
						&& tile.func_145838_q() == CTB.ammoBox) {
					text = "Ammunition Crate";
					text2 = ChatFormatting.WHITE + "Press "
							+ ChatFormatting.AQUA
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode()) + ChatFormatting.WHITE
							+ " to Resupply Ammo";
					dist /= 2;
				} else if (tile != null
						&& tile.func_145838_q() == CTB.medicalBox) {
					text = "Medical Crate";
					text2 = ChatFormatting.WHITE + "Press "
							+ ChatFormatting.AQUA
							+ Keyboard.getKeyName(KeyBindings.interact
									.getKeyCode()) + ChatFormatting.WHITE
							+ " to Resupply Medical Supplies";
					dist /= 2;
				} else if (tile != null
						&& (tile.func_145838_q() == CTB.barbedWire || tile
								.func_145838_q() == CTB.barbedWireFence)) {
					// The wirecutters are matched by item name, ignoring case, not by item
					// identity.
					if (player.func_184614_ca() != ItemStack.field_190927_a
							&& player
									.func_184614_ca()
									.func_77977_a()
									.equalsIgnoreCase(
											CTB.wirecutters.func_77658_a())) {
						// An empty title marks the tooltip as drawn and leaves only the hint line
						// visible.
						text = "";
						text2 = ChatFormatting.WHITE + "Press "
								+ ChatFormatting.AQUA
								+ "Right Mouse Button"
								+ ChatFormatting.WHITE + " to cut wires";

						dist /= 2;
					}
				} else if (tile != null
						&& tile.func_145838_q().func_149739_a().contains("FP")) {
					if (tile.func_145838_q() == (ctbPlayer.side == 2 ? CTB.axisFP
							: CTB.allyFP)) {
						text = ChatFormatting.WHITE
								+ "Press "
								+ ChatFormatting.AQUA
								+ Keyboard.getKeyName(KeyBindings.interact
										.getKeyCode()) + ChatFormatting.WHITE
								+ " to Resupply Satchel Charges";
						// The prompt sits on the title line at the larger scale, so the hint line
						// is left empty.
						text2 = "";

						dist /= 2;
					}
				}
			} else if (mc.field_71476_x.field_72308_g != null
					&& CTBDataHandler.hasGame()) {
				// Entities are labelled only while a game is running.
				dist = mc.field_71439_g.func_70011_f(
						mc.field_71476_x.field_72308_g.field_70165_t,
						mc.field_71476_x.field_72308_g.field_70163_u,
						mc.field_71476_x.field_72308_g.field_70161_v);
				// Show name and health of a teammate being looked at
				if (mc.field_71476_x.field_72308_g instanceof EntityPlayer) {
					EntityPlayer target = (EntityPlayer) mc.field_71476_x.field_72308_g;
					CTBPlayer otherPlayer = CTBPlayer.get(target);
					if (ctbPlayer.side == otherPlayer.side) {
						text = target.func_70005_c_();
						ChatFormatting color = ChatFormatting.AQUA;
						// Above 15 health the name stays aqua. It turns yellow above 10, red above
						// 5 and dark red at 5 or less.
						if (target.func_110143_aJ() <= 15) {
							if (target.func_110143_aJ() > 10)
								color = ChatFormatting.YELLOW;
							else if (target.func_110143_aJ() > 5)
								color = ChatFormatting.RED;
							else
								color = ChatFormatting.DARK_RED;
						}
						// This is current over max health as a rounded percent, so 14 of 20 shows
						// "70% Health".
						text2 = color
								+ ""
								+ Math.round(target.func_110143_aJ()
										/ target.func_110138_aP() * 100f)
								+ "% Health";
						// The resupply hint needs a Support or Paratrooper teammate holding a gun
						// that is not a pistol or revolver. The local player must also carry one
						// of that gun's ammo types, and the first match in gun.ammo order is used.
						if (otherPlayer.getClassName().equalsIgnoreCase(
								"Support")
								|| otherPlayer.getClassName()
										.equalsIgnoreCase("Paratrooper")) {
							ItemStack stack = target.func_184614_ca();
							if (stack != ItemStack.field_190927_a
									&& stack.func_77973_b() instanceof ItemGun) {
								ItemGun gun = (ItemGun) stack.func_77973_b();
								if (gun.ammo != null
										&& gun.ammo.length > 0
										&& gun.gType != ItemGun.GunType.pistol
										&& gun.gType != ItemGun.GunType.revolver) {
									ItemAmmo ammo = null;
									for (int i = 0; i < gun.ammo.length; i++) {
										ItemStack checkStack = new ItemStack(
												gun.ammo[i]);
										if (mc.field_71439_g.field_71071_by
												.func_70431_c(checkStack)) {
											ammo = gun.ammo[i];
											break;
										}
									}

									if (ammo != null) {
										text3 = ChatFormatting.WHITE
												+ "Press "
												+ ChatFormatting.AQUA
												+ ""
												+ ChatFormatting.WHITE
												+ "to Resupply";
									}
								}
							}
						}
					}
				}
				// Every looked-at entity has its distance halved, even when no text was produced.
				dist /= 2;
			}

			int x = res.func_78326_a() / 2;
			// The tooltip block's anchor sits 67 pixels plus one font height above the bottom.
			// With a height of 240 and a font height of 9, y is 164, and the lines go at y, y+14
			// and y+24.
			int y = res.func_78328_b() - 7
					- this.mc.field_71466_p.field_78288_b - 10 - 50;
			if (text != null) {
				renderCenteredTextScaledWithOutline(text, x, y, 1.5 - dist / 4);
				drawn = true;
			}

			if (text2 != null) {
				renderCenteredTextScaledWithOutline(text2, x, y + 14,
						1 - dist / 4);
			}

			if (text3 != null) {
				renderCenteredTextScaledWithOutline(text3, x, y + 24,
						1 - dist / 4);
			}
		}
		// The fallback runs when nothing is targeted, or when the target produced no first line.
		if (!drawn) {
			int x = res.func_78326_a() / 2;
			int y = res.func_78328_b() - 7 - this.mc.field_71466_p.field_78288_b
					- 10 - 50;
			CTBPlayer playerData = CTBPlayer.get(player);

			ItemStack stack = player.func_184614_ca();
			ItemStack offhand = player.func_184592_cb();

			if (offhand.func_77973_b() instanceof ItemGun) {
				ItemGun gun = (ItemGun) offhand.func_77973_b();
				if (gun.isJammed(offhand)) {
					// The offhand jam message sits 25 pixels higher than the main-hand messages so
					// both can show at once.
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 75;
					renderCenteredTextScaledWithOutline(ChatFormatting.RED
							+ "Offhand gun is jammed! "
							+ ChatFormatting.DARK_RED
							+ (playerData.sighted == 1 ? "Stop aiming down sight"
									: "Right-Click" + ChatFormatting.RED
											+ " to unjam"), x, y, 1.5);
				}
			}
			// Parachute
			if (player.field_70143_R > 25
					&& player.field_71071_by
							.func_70431_c(new ItemStack(CTB.parachute))
					&& !playerData.parachuteDeployed
					&& player.func_184188_bt().isEmpty()
					&& (!CTBDataHandler.hasGame() || playerData.getNation()
							.equalsIgnoreCase("Germany"))) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;
				renderCenteredTextScaledWithOutline(ChatFormatting.WHITE
						+ "Press '" + ChatFormatting.AQUA
						+ Keyboard.getKeyName(KeyBindings.interact
								.getKeyCode()) + ChatFormatting.WHITE
						+ "' to deploy parachute", x, y, 1.5);
			} else if (stack != ItemStack.field_190927_a
					&& stack.func_77973_b() instanceof ItemGun) {
				ItemGun gun = (ItemGun) stack.func_77973_b();
				if (gun.isJammed(stack)) {
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 50;
					renderCenteredTextScaledWithOutline(ChatFormatting.RED
							+ "Gun is jammed! " + ChatFormatting.DARK_RED
							+ (playerData.sighted == 1 ? "Stop aiming down sight"
									: "Left-Click" + ChatFormatting.RED
											+ " to unjam"), x, y, 1.5);
				} else if (playerData.holster) {
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 30;
					renderCenteredTextScaledWithOutline(ChatFormatting.GRAY
							+ "Weapon Holstered", x, y, 1);
				} else if (CTBClientTicker.tactView || !CTBDataHandler.hasGame()) {
					// Shooting mode
					int mode = gun.getMode(stack);
					GunBuilder.FireModes modeName = gun.getFireMode(stack, mode);
					// Single shows "Semi Auto". When the gun's first mode is auto, an RPM below
					// the base rpm[0] reads "Reduced Auto" and one above it reads "Increased
					// Auto". Anything else shows the enum name.
					String modeText = modeName == GunBuilder.FireModes.single ? "Semi Auto"
							: gun.stats.fireModes[0] == GunBuilder.FireModes.auto
									&& gun.getRPM(stack, mode) < gun.stats.rpm[0] ? "Reduced Auto"
									: gun.stats.fireModes[0] == GunBuilder.FireModes.auto
											&& gun.getRPM(stack, mode) > gun.stats.rpm[0] ? "Increased Auto"
											: modeName.toString();

					// The shift uses the character count, not the pixel width.
					x = res.func_78326_a() - 70 - modeText.length();
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b;
					renderCenteredTextScaledWithOutline(modeText, x, y, 1);
				}
				// Inside the gun branch, the bleeding warning draws at the same y as a jam
				// message.
				if (playerData.fadeOut > 0) {
					x = res.func_78326_a() / 2;
					y = res.func_78328_b() - 7
							- this.mc.field_71466_p.field_78288_b - 10 - 50;
					renderCenteredTextScaledWithOutline(ChatFormatting.DARK_RED
							+ "You are bleeding out... " + ChatFormatting.RED
							+ "Heal yourself" + ChatFormatting.DARK_RED
							+ " or " + ChatFormatting.RED + "use a morphine",
							x, y, 1);
				}
			} else if (stack != ItemStack.field_190927_a
					&& stack.func_77973_b() instanceof ItemHeal) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;

				String msg = "yourself";
				// The med kit is matched by item name and heals others. Every other ItemHeal heals
				// yourself.
				if (stack.func_77973_b().func_77658_a()
						.equalsIgnoreCase(CTB.medKit.func_77658_a()))
					msg = "other players";

				renderCenteredTextScaledWithOutline(ChatFormatting.WHITE

				+ "Press " + ChatFormatting.AQUA + "Right Mouse Button"
						+ ChatFormatting.WHITE + " to heal "
						+ ChatFormatting.YELLOW + msg, x, y, 1);
			} else if (playerData.fadeOut > 0) {
				y = res.func_78328_b() - 7
						- this.mc.field_71466_p.field_78288_b - 10 - 50;
				renderCenteredTextScaledWithOutline(ChatFormatting.DARK_RED
						+ "You are bleeding out... " + ChatFormatting.RED
						+ "Heal yourself" + ChatFormatting.DARK_RED + " or "
						+ ChatFormatting.RED + "use a morphine", x, y, 1);
			}
		}
	}

	private static void renderCenteredTextScaledWithOutline(String string,
			int posX, int posY, double scale) {
		// The text's pixel width is scaled so that translating left by half of it centers the text
		// on posX.
		double halfDistance = (double) (mc.field_71466_p
				.func_78256_a(string) / 2f * scale);

		GL11.glPushMatrix();
		GL11.glTranslated(posX - halfDistance, posY, 0);
		GL11.glScaled(scale, scale, scale);

		// Formatting is stripped so the color codes cannot override the black outline copies.
		String text = ChatFormatting.stripFormatting(string);
		// Black outline drawn around the text
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, 1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, 1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 0, -1, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, -1, 0, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 1, 0, 0);
		mc.field_71466_p.func_78276_b(ChatFormatting.BLACK + text, 0, 1, 0);
		// The formatted original draws last, on top of the eight outline copies.
		mc.field_71466_p.func_78276_b(string, 0, 0, 0xFFFFFF);

		// The pop restores the caller's matrix.
		GL11.glPopMatrix();
	}

	private void renderLeaving(int outOfBounds) {
		ScaledResolution resolution = new ScaledResolution(this.mc);
		int width = resolution.func_78326_a();
		int height = resolution.func_78328_b();
		FontRenderer fontRenderer = this.mc.field_71466_p;
		String string;
		// A value of 1 is a warning with no timer. Any other value shows a countdown.
		if (outOfBounds == 1) {
			string = ChatFormatting.BOLD + "Nearing Enemy Spawn! ";
		} else
			string = ChatFormatting.BOLD
					+ "Return to Battlefield! "
					+ (((CTB.ctbvInstalled && CTBVConnector.inSeat(mc.field_71439_g)) ? 240
							: 120) - CTBClientTicker.outOfBounds) / 20 + "s";
		fontRenderer.func_175063_a(string,
				width / 2 - fontRenderer.func_78256_a(string) / 2, height / 2
						- fontRenderer.field_78288_b / 2, 0xFFFFFF);
	}

	private void renderMoney(int money) {
		// Get width and height
		ScaledResolution resolution = new ScaledResolution(mc);
		int right_width = resolution.func_78326_a();
		int height = resolution.func_78328_b();

		// Calculate top corner
		int top_width = right_width / this.mc.field_71443_c;
		int top_height = height / this.mc.field_71440_d;

		FontRenderer fontRenderer = mc.field_71466_p;
		drawCenteredString(fontRenderer, ChatFormatting.DARK_GREEN + "$"
				+ money, top_width - (top_width / 4) * 2 + 15, top_height + 10,
				0xFFFFFF);
	}

	private void renderCapturePointStatus(int index, String point, int progress) {
		// Get width and height
		ScaledResolution resolution = new ScaledResolution(mc);
		int right_width = resolution.func_78326_a();
		int height = resolution.func_78328_b();
		// Calculate top corner
		int top_width = right_width / this.mc.field_71443_c;
		int top_height = height / this.mc.field_71440_d;

		FontRenderer fontRenderer = mc.field_71466_p;
		// Progress is red below 30, yellow from 30 to 59, and default color at 60 and above. Row y
		// is top_height + 10*(index+2), so index 0 sits 10 pixels below the money line.
		drawCenteredString(fontRenderer, "      " + point
				+ ": "
				+ (progress < 30 ? ChatFormatting.RED
						: progress < 60 ? ChatFormatting.YELLOW
								: ChatFormatting.RESET) + "%" + progress,
				top_width - (top_width / 4) * 2 + 15, top_height + 10
						* (index + 2), 0xFFFFFF);
	}

	/**
	 * This centers horizontally on par3 using the unscaled string width, and draws with a shadow.
	 */
	public static void drawCenteredString(FontRenderer par1FontRenderer,
			String par2Str, int par3, int par4, int par5) {
		par1FontRenderer.func_175063_a(par2Str,
				par3 - par1FontRenderer.func_78256_a(par2Str) / 2, par4, par5);
	}

	public void drawString(FontRenderer par1FontRenderer, String par2Str,
			int par3, int par4, int par5) {
		par1FontRenderer.func_175063_a(par2Str, par3, par4, par5);
	}
}
