/*
 * Lets the user tune a gun model's placement numbers live and append them to a text file as a Java
 * case block. The constructor takes the ModelBeardieBase from the ItemGun on the stack returned by
 * func_184614_ca(). When hasScope is true, it also takes the rear sight's model for that gun.
 * setButtons builds one text field per value, and save() writes the field text back into the
 * models after every key press, matching fields by list index. func_73863_a draws labels in
 * columns whose x positions repeat the width sums in setButtons, and the Export Code button reads
 * the models, not the fields.
 */
package ctb.gui;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import ctb.models.ModelBeardieBase;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class GuiAdjustWeapon extends GuiScreen {

	/**
	 * Holds every editable field in creation order, followed by the name field. save() relies on
	 * indices 0 to 25 following exactly the order in which setButtons adds them; the name field,
	 * at index 26, falls outside its switch.
	 */
	private ArrayList<GuiTextField> textFields = new ArrayList<GuiTextField>();
	private GuiTextField nameTextField;
	/**
	 * Receives the scale, offset, hand and sight values. It stays null when the constructor found
	 * no ItemGun.
	 */
	private ModelBeardieBase gunModel;
	/**
	 * Set only when the gun has a scope; it then takes the sPos fields in place of gunModel.
	 */
	private ModelBeardieBase scopeModel;

	public GuiAdjustWeapon(EntityPlayer player) {
		// Repeat events stay on for the life of this screen, so holding a key keeps typing;
		// func_146281_b turns them off again.
		Keyboard.enableRepeatEvents(true);
		if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
			ItemGun gun = (ItemGun) player.func_184614_ca().func_77973_b();
			gunModel = gun.model;
			if (gun.hasScope(player.func_184614_ca())) {
				// The rear sight keeps its models keyed by gun, so the lookup passes this gun.
				scopeModel = gun.getRearSight(player.func_184614_ca()).models.get(gun);
			}
		}
		else {
			player.func_71053_j();
		}
		// setButtons and save() both read field_146297_k, so it is filled in here if the screen is
		// built before that field is set.
		if (field_146297_k == null) {
			field_146297_k = Minecraft.func_71410_x();
		}
	}

	@Override
	public void func_146281_b() {
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void func_73866_w_() {
		setButtons();
	}

	/**
	 * Buttons and fields are cleared first, so a repeated call rebuilds them instead of adding
	 * duplicates.
	 */
	protected void setButtons() {
		field_146292_n.clear();
		textFields.clear();

		// The first seven fields sit in the left column at x 10: scale, mOff X/Y/Z, then sPos
		// X/Y/Z. These are indices 0 to 6 in save().
		addTextField(10, 25, (gunModel.scale+""));
		addTextField(10, 70, (gunModel.mOffX+""));
		addTextField(10, 100, (gunModel.mOffY+""));
		addTextField(10, 130, (gunModel.mOffZ+""));

		if (scopeModel != null) {
			addTextField(10, 180, (scopeModel.sPosX+""));
			addTextField(10, 210, (scopeModel.sPosY+""));
			addTextField(10, 240, (scopeModel.sPosZ+""));
		} else {
			addTextField(10, 180, (gunModel.sPosX+""));
			addTextField(10, 210, (gunModel.sPosY+""));
			addTextField(10, 240, (gunModel.sPosZ+""));
		}

		// Each later column starts 20 pixels past the width of the previous column's label.
		// func_73863_a measures the same strings again, so changing a label's text in only one
		// method makes the fields and labels drift apart.
		int x = 20+field_146289_q.func_78256_a("Transform (mOff)");

		addTextField(x, 25, (gunModel.lhPosX+""));
		addTextField(x, 55, (gunModel.lhPosY+""));
		addTextField(x, 85, (gunModel.lhPosZ+""));

		addTextField(x,135, (gunModel.lhRotX+""));
		addTextField(x,165, (gunModel.lhRotY+""));
		addTextField(x,195, (gunModel.lhRotZ+""));

		x += field_146289_q.func_78256_a("Left Hand (lhPos)")+20;

		addTextField(x, 25, (gunModel.rhPosX+""));
		addTextField(x, 55, (gunModel.rhPosY+""));
		addTextField(x, 85, (gunModel.rhPosZ+""));

		addTextField(x, 135, (gunModel.rhRotX+""));
		addTextField(x, 165, (gunModel.rhRotY+""));
		addTextField(x, 195, (gunModel.rhRotZ+""));

		// "Right hand" is measured with a lower-case h, as func_73863_a also does when placing the
		// next column, so both methods reach the same x.
		x += field_146289_q.func_78256_a("Right hand (rhPos)")+20;

		addTextField(x, 25, (gunModel.tpscale+""));
		addTextField(x, 70, (gunModel.tpOffX+""));
		addTextField(x, 100, (gunModel.tpOffY+""));
		addTextField(x, 130, (gunModel.tpOffZ+""));

		x += field_146289_q.func_78256_a("TP View (tpscale)")+20;

		addTextField(x, 25, (gunModel.mgOffX+""));
		addTextField(x, 55, (gunModel.mgOffY+""));
		addTextField(x, 85, (gunModel.mgOffZ+""));

		// The name field sits at the bottom left, is 100 pixels wide and takes at most 30
		// characters. It is prefilled with the gun's resourceName, and its text becomes the case
		// label on export.
		nameTextField = new GuiTextField(0, field_146289_q, 0, field_146295_m-30, 100, 20);
		nameTextField.func_146195_b(false);
		nameTextField.func_146203_f(30);
		EntityPlayer player = field_146297_k.field_71439_g;
		// The gun is looked up again because the constructor does not keep it. If no ItemGun is
		// found, the field keeps its initial text.
		if (player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemGun) {
			ItemGun gun = (ItemGun) player.func_184614_ca().func_77973_b();
			nameTextField.func_146180_a(gun.resourceName);
		}
		nameTextField.func_146184_c(true);
		nameTextField.func_146189_e(true);

		// Added last so that it is index 26 and save() skips it.
		textFields.add(nameTextField);

		// func_146284_a checks for id 100 to run the export.
		field_146292_n.add(new GuiButton(100, 120, field_146295_m - 30, 100, 20, "Export Code"));
	}

	protected void addTextField(int x, int y, String text) {
		// Each numeric field is 35 by 20 pixels at the given position.
		GuiTextField textField = new GuiTextField(0, field_146289_q, x, y, 35, 20);
		textField.func_146195_b(false);
		// Values are capped at 6 characters, so "-0.125" just fits, or at the initial text's length
		// when that is longer.
		textField.func_146203_f(Math.max(6, text.length()));
		textField.func_146180_a(text);
		textField.func_146184_c(true);
		textField.func_146189_e(true);
		textFields.add(textField);
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) {
		// Keys go to every field for which func_146206_l() is true. save() then re-parses all
		// fields, so the model changes as soon as the typed text is a valid float.
		for (int i = 0; i < textFields.size(); i++) {
			if (textFields.get(i).func_146206_l()) {
				textFields.get(i).func_146201_a(typedChar, keyCode);
			}
		}
		// Key codes 28 and 156 call func_146195_b(false) on those same fields, and code 1 calls
		// func_71053_j on the player. save() runs for every key either way.
		if (keyCode == 28 || keyCode == 156) {
			for (int i = 0; i < textFields.size(); i++) {
				if (textFields.get(i).func_146206_l()) {
					textFields.get(i).func_146195_b(false);
				}
			}
		} else if (keyCode == 1) {
			field_146297_k.field_71439_g.func_71053_j();
		}
		save();
	}

	protected void func_146284_a(GuiButton button) {
		if (button.field_146127_k == 100) {
			String name = nameTextField.func_146179_b().trim();
			StringBuilder sb = new StringBuilder();
			// The output is a Java case block with an "F" suffix on each float. For example, scale
			// 1.5 gives "model.scale = 1.5F;". flamePos and ejectPos are exported as they stand,
			// even though this screen does not edit them. The sight position is the one edited:
			// the scope model's when a rear sight is fitted.
			ModelBeardieBase sight = scopeModel != null ? scopeModel : gunModel;
			sb.append("case \"" + name + "\":\n");
			sb.append("    model.scale = " + gunModel.scale + "F;\n");
			sb.append("    model.setSPos(" + sight.sPosX + "F, " + sight.sPosY + "F, " + sight.sPosZ + "F);\n");
			sb.append("    model.setMOff(" + gunModel.mOffX + "F, " + gunModel.mOffY + "F, " + gunModel.mOffZ + "F);\n");
			sb.append("    model.setTPOff(" + gunModel.tpOffX + "F, " + gunModel.tpOffY + "F, " + gunModel.tpOffZ + "F);\n");
			sb.append("    model.setFlamePos(" + gunModel.flamePosX + "F, " + gunModel.flamePosY + "F, " + gunModel.flamePosZ + "F);\n");
			sb.append("    model.setEjectPos(" + gunModel.ePosX + "F, " + gunModel.ePosY + "F, " + gunModel.ePosZ + "F);\n");
			sb.append("    model.setlhPos(" + gunModel.lhPosX + "F, " + gunModel.lhPosY + "F, " + gunModel.lhPosZ + "F);\n");
			sb.append("    model.setlhRot(" + gunModel.lhRotX + "F, " + gunModel.lhRotY + "F, " + gunModel.lhRotZ + "F);\n");
			sb.append("    model.setrhPos(" + gunModel.rhPosX + "F, " + gunModel.rhPosY + "F, " + gunModel.rhPosZ + "F);\n");
			sb.append("    model.setrhRot(" + gunModel.rhRotX + "F, " + gunModel.rhRotY + "F, " + gunModel.rhRotZ + "F);\n");
			sb.append("    model.setMGOff(" + gunModel.mgOffX + "F, " + gunModel.mgOffY + "F, " + gunModel.mgOffZ + "F);\n");
			sb.append("    break;\n");
			// The file is opened in append mode, so each press adds another case block after
			// earlier exports instead of replacing them. The writer closes when the try block
			// ends.
			File file = new File(CTB.mcDir, "Call to Battle/model_settings.txt");
			try (FileWriter fw = new FileWriter(file, true)) {
				fw.write(sb.toString());
				field_146297_k.field_71439_g.func_145747_a(new TextComponentString("Exported to " + file.getAbsolutePath()));
			} catch (IOException e) {
				e.printStackTrace();
				field_146297_k.field_71439_g.func_145747_a(new TextComponentString("Failed to export: " + e.getMessage()));
			}
		}
	}

	@Override
	protected void func_73864_a(int par1, int par2, int par3) throws IOException {
		// Clicks go to the buttons first, then to every field through func_146192_a with the same
		// coordinates and button.
		super.func_73864_a(par1, par2, par3);
		for (int i = 0; i < textFields.size(); i++) {
			textFields.get(i).func_146192_a(par1, par2, par3);
		}
	}

	/**
	 * Copies the field texts into the models by list index. One try block wraps the whole loop, so
	 * the first text that Float.parseFloat rejects, such as "" or "-" while typing, ends the pass.
	 * Fields before it are applied, and later ones keep their old model values until a later key
	 * press parses in full.
	 */
	protected void save() {
		try {
		for (int i = 0; i < textFields.size(); i++) {
			switch (i) {
				case 0:
					gunModel.scale = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 1:
					gunModel.mOffX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 2:
					gunModel.mOffY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 3:
					gunModel.mOffZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 4:
					// The sight fields write to scopeModel when one exists and to gunModel
					// otherwise, matching what setButtons displayed. When a player exists and the
					// parsed value differs from the old one, CTBPlayer's sighted is set to 1.
					if (scopeModel != null) {
						float prev = scopeModel.sPosX;

						scopeModel.sPosX = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (scopeModel.sPosX != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					} else {
						float prev = gunModel.sPosX;

						gunModel.sPosX = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (gunModel.sPosX != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					}
				break;
				case 5:
					if (scopeModel != null) {
						float prev = scopeModel.sPosY;

						scopeModel.sPosY = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (scopeModel.sPosY != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					} else {
						float prev = gunModel.sPosY;

						gunModel.sPosY = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (gunModel.sPosY != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					}
				break;
				case 6:
					if (scopeModel != null) {
						float prev = scopeModel.sPosZ;

						scopeModel.sPosZ = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (scopeModel.sPosZ != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					} else {
						float prev = gunModel.sPosZ;

						gunModel.sPosZ = Float.parseFloat(textFields.get(i).func_146179_b());

						if (field_146297_k.field_71439_g != null)
							if (gunModel.sPosZ != prev)
								CTBPlayer.get(field_146297_k.field_71439_g).sighted = 1;
					}
				break;
				// Indices 7 to 25 map one to one onto the lhPos, lhRot, rhPos, rhRot, tpscale,
				// tpOff and mgOff values, in the order setButtons adds them.
				case 7:
					gunModel.lhPosX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 8:
					gunModel.lhPosY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 9:
					gunModel.lhPosZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 10:
					gunModel.lhRotX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 11:
					gunModel.lhRotY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 12:
					gunModel.lhRotZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 13:
					gunModel.rhPosX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 14:
					gunModel.rhPosY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 15:
					gunModel.rhPosZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 16:
					gunModel.rhRotX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 17:
					gunModel.rhRotY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 18:
					gunModel.rhRotZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 19:
					gunModel.tpscale = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 20:
					gunModel.tpOffX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 21:
					gunModel.tpOffY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 22:
					gunModel.tpOffZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 23:
					gunModel.mgOffX = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 24:
					gunModel.mgOffY = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
				case 25:
					gunModel.mgOffZ = Float.parseFloat(textFields.get(i).func_146179_b());
				break;
			}
		}
        } catch (Exception e) {}
    }

	@Override
	public void func_73863_a(int par1, int par2, float par3) {
		super.func_73863_a(par1, par2, par3);
		// Labels use the same column arithmetic as setButtons and are drawn above their fields.
		// For example, "Sight Pos" at y 165 sits above the sPos fields, which start at y 180.
		field_146289_q.func_175063_a("Scale", 10.0F, 10.0F, 0xFFFFFF);
		field_146289_q.func_175063_a("Transform (mOff)", 10.0F, 55.0F, 0xFFFFFF);
		field_146289_q.func_175063_a("Sight Pos (sPos)", 10.0F, 165.0F, 0xFFFFFF);

		int x = 20+field_146289_q.func_78256_a("Transform (mOff)");

		field_146289_q.func_175063_a("Left Hand (lhPos)", x, 10.0F, 0xFFFFFF);
		field_146289_q.func_175063_a("Rotation (lhRot)", x, 115.0F, 0xFFFFFF);

		x += field_146289_q.func_78256_a("Left Hand (lhPos)")+20;

		field_146289_q.func_175063_a("Right Hand (rhPos)", x, 10.0F, 0xFFFFFF);
		field_146289_q.func_175063_a("Rotation (rhRot)", x, 115.0F, 0xFFFFFF);

		x += field_146289_q.func_78256_a("Right hand (rhPos)")+20;

		field_146289_q.func_175063_a("TP View (tpscale)", x, 10.0F, 0xFFFFFF);
		field_146289_q.func_175063_a("Offset (tpOff)", x, 55.0F, 0xFFFFFF);

		x += field_146289_q.func_78256_a("TP View (tpscale)")+20;

		field_146289_q.func_175063_a("MG Offset (mgOffset)", x, 10.0F, 0xFFFFFF);

		// Fields are drawn last, on top of whatever super has drawn.
		for (int i = 0; i < textFields.size(); i++) {
			textFields.get(i).func_146194_f();
		}
	}
}
