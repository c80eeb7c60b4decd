/*
 * Plays a keyframe pose animation for a held item and its model pieces, loaded from a text script
 * by readAnim. Each update call moves a float cursor by speed and plays any sound keyed to the
 * current integer frame. It also writes the hand, off-hand, gun and bullet pose into public
 * fields, blending linearly across skip frames between the nearest real frames. update also stores
 * the current frame, its neighbours and the blend factor; updateShapesFor later applies these to
 * named model pieces and resetShapesFor undoes them, so update must run first. Past the last frame
 * the touched pieces are reset and the animation deactivates, unless hold keeps it on its final
 * pose.
 */
package ctb.renders.anim;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.AmmoType;
import ctb.items.ItemGun;
import ctb.loading.SoundLoader;
import ctb.models.BeardieModelRenderer;
import ctb.models.ModelBeardieBase;
import ctb.packet.server.PacketSound;
import ctb.renders.RenderAnimateable;
import ctb.renders.utility.Model;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.resources.IResource;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class Animation {
   public ArrayList<Frame> frames = new ArrayList<>();
   /**
    * Playback cursor measured in frames; getFrame truncates it, so with speed 0.5 each frame index
    * is used for two updates and any sound on that index plays on both.
    */
   public float frame = 0;
   public boolean boltBack = false;
   public boolean suicide = false;
   public boolean holster = false;
   /**
    * update does nothing while false; setActive turns it on, and update clears it once the cursor
    * leaves the frame range (except in the hold case).
    */
   public boolean active = false;
   public boolean swinging = false;
   public boolean overhead = false;
   /**
    * When set, updateQuads also poses child renderers, and a finished hold animation deactivates
    * instead of staying on its last pose.
    */
   public boolean gl = false;
   /**
    * Set by a HOLD line; readAnim then drops the final frame, and update leaves a finished forward
    * playback active on its last pose.
    */
   public boolean hold = false;
   public float gPosX;
   public float gPosY;
   public float gPosZ;
   public float gRotX;
   public float gRotY;
   public float gRotZ;
   public float posX;
   public float posY;
   public float posZ;
   public float offHandPosX;
   public float offHandPosY;
   public float offHandPosZ;
   public float rotX;
   public float rotY;
   public float rotZ;
   public float offHandRotX;
   public float offHandRotY;
   public float offHandRotZ;
   /**
    * Maps a frame index to a sound name; update plays the entry whenever the cursor's integer
    * frame matches the key.
    */
   public HashMap<Integer, String> sounds = new HashMap<>();
   public boolean reload = false;
   /**
    * Set by a STATIC line; the cursor is then never moved by update, so the same frame is posed
    * every call.
    */
   public boolean stic = false;
   public String path = "";
   /**
    * Plays backwards: update subtracts speed instead of adding it and finishes when the cursor
    * reaches 0.
    */
   public boolean retracting = false;
   public boolean runAn;
   public float speed = 1;
   /**
    * Sounds play only when this is not the empty-stack reference, so an animation without an item
    * stays silent.
    */
   public ItemStack stack = ItemStack.field_190927_a;
   /**
    * 1 comes from a NO-Y HIP line and 2 from NO-Y SIGHT; update only acts on 1.
    */
   public int noY = 0;
   public boolean jammed = false;
   /**
    * Scale in [0,1) redrawn on every update call and applied to pieces of frames marked RAND.
    */
   private float randFloat = 0;

   /**
    * Read from a Hand: line, truncated to an int, so 1.9 gives 1.
    */
   public int hand;
   /**
    * Frame count after parsing, taken after the HOLD removal.
    */
   public int length;
   /**
    * Index of the last frame marked SWITCH, stored as a float.
    */
   public float swch = 0;

   /**
    * Returns this so the call can be chained after construction.
    */
   public Animation setActive(){
	   this.active = true;
	   return this;
   }

   public void buildAnimation(){

   }

   /**
    * Returns the new list size, which is the one-based position of the added frame.
    */
   protected int addFrame(Frame frame){
   	this.frames.add(frame);
   	return this.frames.size();
   }

   /**
    * Skip frames carry no pose of their own; update interpolates across them from the real frames
    * on either side.
    */
   protected void addFillerFrames(int count){
   	for(int i = 0; i < count; i++){
   		Frame frame = new Frame();
   		frame.skip = true;
   		addFrame(frame);
	}
   }

	public void update(RenderAnimateable animateable, String name) {
		ModelBeardieBase md = animateable.model;
		// With no model the call returns before the cursor moves, so the animation stalls.
		if(md == null) return;
		Random rand = new Random();
		randFloat = rand.nextFloat();
		if (active) {
			// Forward play runs while the index is below frames.size(); retracting runs while it
			// is above 0, so on the way back frame 0 is handled by the finishing branch instead.
			if (retracting ? (getFrame() > 0 ? true : false) : (getFrame() < frames.size() ? true : false)) {

				if (sounds.containsKey(getFrame()) && stack != ItemStack.field_190927_a) {
					String sName = sounds.get(getFrame());
					if (stack.func_77973_b() instanceof ItemGun) {
						ItemGun gun = (ItemGun) stack.func_77973_b();
						// The MagOut sound is suppressed for a belt-fed mg with an ammo count of 0
						// or less, and for guns whose getAmmoType returns 25 while reload is set.
						if (!((gun.gType == ItemGun.GunType.mg && gun.getAmmo(stack) != null && gun.getAmmo(stack).type == AmmoType.belt && gun.getAmmoCount(stack) <= 0 && sName.contains("MagOut")) || (gun.getAmmoType(stack) == 25 && reload && sName.contains("MagOut")))) {
							String resourceloation = gun.getResourceLocation();
							// An ALL. prefix drops the per-animation name prefix so a shared sound
							// is used, and the ctb_1870 domain falls back to ctb. For example,
							// domain ctb and sName ALL.BoltBack give ctb:boltback.
							if (sName.startsWith("ALL.")) {
								name = "";
								sName = sName.substring("ALL.".length());
								if(resourceloation.equalsIgnoreCase("ctb_1870")) resourceloation = "ctb";
							}
							sName = sName.toLowerCase();
							// The sound plays locally and a PacketSound with the same key goes to
							// the server.
							Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent(resourceloation + ":" + name + sName), 1, 1);
							CTB.ctbChannel.sendToServer(new PacketSound(resourceloation + ":" + name + sName, Minecraft.func_71410_x().field_71439_g));
						}
					} else {
						// Items other than guns always look sounds up in the ctb domain.
						if (sName.startsWith("ALL.")) {
							name = "";
							sName = sName.substring("ALL.".length());
						}
						sName = sName.toLowerCase();
						Minecraft.func_71410_x().field_71439_g.func_184185_a(SoundLoader.getSoundEvent("ctb:" + name + sName), 1, 1);
						CTB.ctbChannel.sendToServer(new PacketSound("ctb:" + name + sName, Minecraft.func_71410_x().field_71439_g));
					}
				}
				Frame f = frames.get(getFrame());
				Frame pF = frames.get(0);
				Frame nF = f;
				float ind = getFrame();
				float ind2 = 0;
				// Skip frames interpolate between the nearest real frames before and after
				if (f.skip) {
					// The backward search stops above index 0, but pF already defaults to frame 0
					// with ind2 0, so frame 0 is the fallback start.
					for (int x = getFrame() - 1; x > 0; x--) {
						if (!frames.get(x).skip) {
							pF = frames.get(x);
							ind2 = x;
							break;
						}
					}

					// The forward search starts at the current skip frame and finds the first real
					// frame after it. If there is none, nF stays the skip frame and dm works out
					// to 1.
					for (int x = getFrame(); x < frames.size(); x++) {
						if (!frames.get(x).skip) {
							nF = frames.get(x);
							ind = x;
							break;
						}
					}
				}

				float fm = getFrame();
				fm -= ind2;
				ind -= ind2;
				// dm is the blend fraction between pF and nF. For example, real frames at 2 and 6
				// with the cursor on 4 give fm 2, ind 4, dm 0.5. For a real frame ind2 is 0 and
				// ind equals the index, so dm is 1; the ind > 0 test covers index 0.
				float dm = ind > 0 ? fm / ind : 1;

				if (f.skip) {
					// pF - (pF - nF) * dm is a linear blend, giving pF at dm 0 and nF at dm 1.
					rotX = pF.rotX - (pF.rotX - nF.rotX) * dm;
					rotY = pF.rotY - (pF.rotY - nF.rotY) * dm;
					rotZ = pF.rotZ - (pF.rotZ - nF.rotZ) * dm;
					posX = pF.posX - (pF.posX - nF.posX) * dm;
					posY = pF.posY - (pF.posY - nF.posY) * dm;
					posZ = pF.posZ - (pF.posZ - nF.posZ) * dm;
					offHandRotX = pF.offHandRotX - (pF.offHandRotX - nF.offHandRotX) * dm;
					offHandRotY = pF.offHandRotY - (pF.offHandRotY - nF.offHandRotY) * dm;
					offHandRotZ = pF.offHandRotZ - (pF.offHandRotZ - nF.offHandRotZ) * dm;
					offHandPosX = pF.offHandPosX - (pF.offHandPosX - nF.offHandPosX) * dm;
					offHandPosY = pF.offHandPosY - (pF.offHandPosY - nF.offHandPosY) * dm;
					offHandPosZ = pF.offHandPosZ - (pF.offHandPosZ - nF.offHandPosZ) * dm;
					gPosX = pF.gPosX - (pF.gPosX - nF.gPosX) * dm;
					gPosY = pF.gPosY - (pF.gPosY - nF.gPosY) * dm;
					gPosZ = pF.gPosZ - (pF.gPosZ - nF.gPosZ) * dm;
					gRotX = pF.gRotX - (pF.gRotX - nF.gRotX) * dm;
					gRotY = pF.gRotY - (pF.gRotY - nF.gRotY) * dm;
					gRotZ = pF.gRotZ - (pF.gRotZ - nF.gRotZ) * dm;
					// The model's scba fields come from the BulletModel Pos values that readAnim
					// stores in scbX..scbZ.
					md.scbaX = pF.scbX - (pF.scbX - nF.scbX) * dm;
					md.scbaY = pF.scbY - (pF.scbY - nF.scbY) * dm;
					md.scbaZ = pF.scbZ - (pF.scbZ - nF.scbZ) * dm;
				} else {
					rotX = f.rotX;
					rotY = f.rotY;
					rotZ = f.rotZ;
					posX = f.posX;
					posY = f.posY;
					posZ = f.posZ;
					offHandRotX = f.offHandRotX;
					offHandRotY = f.offHandRotY;
					offHandRotZ = f.offHandRotZ;
					offHandPosX = f.offHandPosX;
					offHandPosY = f.offHandPosY;
					offHandPosZ = f.offHandPosZ;
					gPosX = f.gPosX;
					gPosY = f.gPosY;
					gPosZ = f.gPosZ;
					gRotX = f.gRotX;
					gRotY = f.gRotY;
					gRotZ = f.gRotZ;
					md.scbaX = f.scbX;
					md.scbaY = f.scbY;
					md.scbaZ = f.scbZ;
				}

				Minecraft mc = Minecraft.func_71410_x();
				EntityPlayer p = mc.field_71439_g;
				CTBPlayer data = CTBPlayer.get(p);
				// For NO-Y HIP while the player's sighted value is not 1, vertical motion moves
				// from the hand onto the off hand. For example, posY 2 and offHandPosY 5 become 0
				// and 3.
				if (noY == 1 && data.sighted != 1) {
					offHandPosY -= posY;
					posY = 0;
				}

				// Kept for updateShapesFor and resetShapesFor, which run later with no frame
				// lookup of their own.
				this.f = f;
				this.pF = pF;
				this.nF = nF;
				this.dm = dm;

				if (!stic) {
					if (retracting) {
						this.frame -= speed;
					} else {
						this.frame += speed;
					}
				}
				// A retracting cursor can step below zero; clamping keeps getFrame valid for the
				// next range test.
				if (getFrame() < 0)
					this.frame = 0;
			} else
			{
				// A forward hold animation keeps its pose and stays active, with the cursor left
				// past the end. Only gl switches it off, and then no pieces are reset.
				if (hold && (!retracting)) {
					if (gl){
						this.active = false;
					}
				} else {
					// Retracting resets with frame 0. Forward play uses the last frame: for
					// example, 5 frames with the cursor at 5.5 gives min(5, 5) - 1 = index 4.
					Frame f = frames.get((retracting ? 0 : Math.min(getFrame(), frames.size()) - 1));
					resetQuads(md, f);
					resetQuads(animateable.mud_model, f);
					resetQuads(animateable.blood_model, f);
					this.frame = 0;
					this.active = false;
				}
			}
		}

	}

	/**
	 * Last frame, neighbours and blend factor written by update; f stays null until update has
	 * posed a frame, and the shape methods do nothing until then.
	 */
	Frame f;
	Frame pF;
	Frame nF;
	double dm;
	Random rand = new Random();
	/**
	 * Returns the pieces named in the stored frame to their reset position and rotation on all
	 * three models and on the OBJ model if present.
	 */
	public void resetShapesFor(RenderAnimateable animateable){
		if(f != null) {
			resetQuads(animateable.model, f);
			resetQuads(animateable.mud_model, f);
			resetQuads(animateable.blood_model, f);
			if(animateable.model_bmod != null)
				resetShapes(animateable.model_bmod, f);
		}
	}
	/**
	 * Applies the stored frame's piece offsets to all three models, and to the OBJ model if
	 * present.
	 */
	public void updateShapesFor(RenderAnimateable animateable){
		if(f != null) {
			updateQuads(animateable.model, f, pF, nF, dm, rand);
			updateQuads(animateable.mud_model, f, pF, nF, dm, rand);
			updateQuads(animateable.blood_model, f, pF, nF, dm, rand);
			if(animateable.model_bmod != null)
				updateShapes(animateable.model_bmod, f, pF, nF, dm, rand);
		}
	}

	/**
	 * Every stored piece is tried against every top-level renderer; adjustQuad only changes
	 * renderers whose name matches.
	 */
	private void updateQuads(ModelBeardieBase md, Frame f, Frame pF, Frame nF, double dm, Random rand){
		if(md == null) return;
		for(int i = 0; i < md.field_78092_r.size(); i++) {
			ModelRenderer mr = md.field_78092_r.get(i);
			// Frames with no pieces, such as those from addFillerFrames, fall back to the previous
			// real frame's pieces.
			if (f.sq.isEmpty())
				for (SavedQuad qd : pF.sq)
					adjustQuad(f, pF, nF, dm, mr, qd, rand);
			else
				for (SavedQuad qd : f.sq)
					adjustQuad(f, pF, nF, dm, mr, qd, rand);

			// With gl, child renderers are matched by name against the current frame's pieces too,
			// and the parent's cList flag is cleared when one matches.
			if (gl && mr.field_78805_m != null && !mr.field_78805_m.isEmpty()) {
				for (int x = 0; x < mr.field_78805_m.size(); x++) {
					ModelRenderer mr2 = mr.field_78805_m.get(x);
					for (SavedQuad qd : f.sq) {
						if (qd.name.equalsIgnoreCase(mr2.field_78802_n)) {
							((BeardieModelRenderer) mr).cList = false;
							adjustQuad(f, pF, nF, dm, mr2, qd, rand);
						}
					}
				}
			}
		}
	}

	/**
	 * OBJ objects are matched by adjustShape on name containment rather than exact name.
	 */
	private void updateShapes(Model md, Frame f, Frame pF, Frame nF, double dm, Random rand){
		for(int i = 0; i < md.getOBJObjects().size(); i++) {
			Model.OBJObject mr = md.getOBJObjects().get(i);
			if (f.sq.isEmpty())
				for (SavedQuad qd : pF.sq)
					adjustShape(f, pF, nF, dm, mr, qd, rand);
			else
				for (SavedQuad qd : f.sq)
					adjustShape(f, pF, nF, dm, mr, qd, rand);
		}
	}

	/**
	 * Only BeardieModelRenderer instances whose name matches a piece case-insensitively are reset.
	 */
	private void resetQuads(ModelBeardieBase md, Frame f){
		if(md == null) return;
		for(int i = 0; i < md.field_78092_r.size(); i++) {
			ModelRenderer mr = md.field_78092_r.get(i);
			for(SavedQuad qd : f.sq)
				if(qd.name.equalsIgnoreCase(mr.field_78802_n) && mr instanceof BeardieModelRenderer) {
					BeardieModelRenderer bmr = (BeardieModelRenderer)mr;
					bmr.resetPos();
					bmr.resetRot();
				}
		}
	}

	/**
	 * Containment match: a piece named bolt also resets an object named boltHandle.
	 */
	private void resetShapes(Model md, Frame f){
		for(Model.OBJObject object : md.getOBJObjects()){
			for(SavedQuad qd : f.sq){
				if(object.getBaseName().toLowerCase().contains(qd.name.toLowerCase())) {
					object.resetPos();
					object.resetRot();
				}
			}
		}
	}

	/**
	 * Offsets are relative to the rest pose: each call resets the object first, so repeated
	 * updates do not accumulate.
	 */
	private Model.OBJObject adjustShape(Frame f, Frame pF, Frame nF, double dm, Model.OBJObject mr, SavedQuad qd, Random rand){
		if (mr.getBaseName().toLowerCase().contains(qd.name.toLowerCase())) {
			if (f.skip) {
				SavedQuad q1 = qd;
				SavedQuad q2 = qd;
				// If a neighbour frame lacks the piece, qd itself is used; with several matches
				// the last one wins.
				for (SavedQuad q : pF.sq) {
					if (q.name.equalsIgnoreCase(qd.name))
						q1 = q;
				}
				for (SavedQuad q : nF.sq) {
					if (q.name.equalsIgnoreCase(qd.name))
						q2 = q;
				}
				mr.resetPos();
				mr.resetRot();
				// File rotations are degrees; dividing by 180/π converts them to radians, so q1 0,
				// q2 90 and dm 0.5 give 45 degrees, about 0.785.
				mr.rotateAngleX += (q1.rotX - (q1.rotX - q2.rotX) * dm) / (180F / (float) 3.141592653589793);
				mr.rotateAngleY += (q1.rotY - (q1.rotY - q2.rotY) * dm) / (180F / (float) 3.141592653589793);
				mr.rotateAngleZ += (q1.rotZ - (q1.rotZ - q2.rotZ) * dm) / (180F / (float) 3.141592653589793);
				mr.rotationPointX += q1.posX - (q1.posX - q2.posX) * dm;
				mr.rotationPointY += q1.posY - (q1.posY - q2.posY) * dm;
				mr.rotationPointZ += q1.posZ - (q1.posZ - q2.posZ) * dm;
			} else {
				mr.resetPos();
				mr.resetRot();
				float rX = qd.rotX / 57.29578F;
				float rY = qd.rotY / 57.29578F;
				float rZ = qd.rotZ / 57.29578F;
				float pX = qd.posX;
				float pY = qd.posY;
				float pZ = qd.posZ;
				// RAND frames scale every offset by the same randFloat, so a 90 degree rotation
				// with randFloat 0.5 becomes 45 degrees.
				if (f.rand) {
					rX *= randFloat;
					rY *= randFloat;
					rZ *= randFloat;
					pX *= randFloat;
					pY *= randFloat;
					pZ *= randFloat;
				}
				mr.rotateAngleX += rX;
				mr.rotateAngleY += rY;
				mr.rotateAngleZ += rZ;
				mr.rotationPointX += pX;
				mr.rotationPointY += pY;
				mr.rotationPointZ += pZ;
			}
		}
		return mr;
	}

	/**
	 * Works like adjustShape on the renderer's rotation angles and rotation point, but needs an
	 * exact case-insensitive name match.
	 */
	private ModelRenderer adjustQuad(Frame f, Frame pF, Frame nF, double dm, ModelRenderer mr, SavedQuad qd, Random rand){
		if(qd.name.equalsIgnoreCase(mr.field_78802_n)) {
			if(f.skip){
				SavedQuad q1 = qd;
				SavedQuad q2 = qd;
				for(SavedQuad q : pF.sq){
					if(q.name.equalsIgnoreCase(qd.name))
						q1 = q;
				}
				for(SavedQuad q : nF.sq){
					if(q.name.equalsIgnoreCase(qd.name))
						q2 = q;
				}
				// Renderers that are not BeardieModelRenderer have no reset methods here and are
				// left untouched.
				if(mr instanceof BeardieModelRenderer){
					BeardieModelRenderer bmr = (BeardieModelRenderer)mr;
					bmr.resetPos();
					bmr.resetRot();
					mr.field_78795_f += (q1.rotX - (q1.rotX - q2.rotX)*dm) / (180F / (float)Math.PI);
					mr.field_78796_g += (q1.rotY - (q1.rotY - q2.rotY)*dm) / (180F / (float)Math.PI);
					mr.field_78808_h += (q1.rotZ - (q1.rotZ - q2.rotZ)*dm) / (180F / (float)Math.PI);
					mr.field_78800_c += q1.posX - (q1.posX - q2.posX)*dm;
					mr.field_78797_d += q1.posY - (q1.posY - q2.posY)*dm;
					mr.field_78798_e += q1.posZ - (q1.posZ - q2.posZ)*dm;
				}
			}else{
				if(mr instanceof BeardieModelRenderer){
					BeardieModelRenderer bmr = (BeardieModelRenderer)mr;
					bmr.resetPos();
					bmr.resetRot();
					float rX = qd.rotX / 57.29578F;
					float rY = qd.rotY / 57.29578F;
					float rZ = qd.rotZ / 57.29578F;
					float pX = qd.posX;
					float pY = qd.posY;
					float pZ = qd.posZ;
					if(f.rand){
						rX *= randFloat;
						rY *= randFloat;
						rZ *= randFloat;
						pX *= randFloat;
						pY *= randFloat;
						pZ *= randFloat;
					}
					mr.field_78795_f += rX;
					mr.field_78796_g += rY;
					mr.field_78808_h += rZ;
					mr.field_78800_c += pX;
					mr.field_78797_d += pY;
					mr.field_78798_e += pZ;
				}
			}
		}
		return mr;
	}

	/**
	 * Truncates toward zero, so a cursor of 2.75 gives frame 2.
	 */
	public int getFrame() {
		return (int) this.frame;
	}

	/**
	 * Returns null when the file or resource can't be opened, and an IOException while reading
	 * keeps the frames parsed so far. Number-format and index exceptions from malformed lines are
	 * not caught.
	 */
	public static Animation readAnim(ResourceLocation rl) {
		Animation anim = new Animation();
		anim.path = (rl.func_110623_a());
		BufferedReader reader;
		// In the developer environment the file is read from disk under the game directory instead
		// of through the resource manager.
		if (CTB.developerEnvironment) {
			File file = new File(CTB.mcDir, "assets/" + rl.func_110624_b() + "/" + rl.func_110623_a());

			try {
				reader = new BufferedReader(new FileReader(file));
			} catch (FileNotFoundException e1) {
				// A missing SlideBack animation returns null without the error message.
				if (!rl.func_110623_a().contains("SlideBack"))
					System.out.println(
							"FATAL ERROR: Loading Animation Failed!!! File Path: " + file.getAbsolutePath());
				return null;
			}
			// Mirror the loaded file into the source resources
			try {
				// A failed copy only prints a stack trace; loading continues from the original
				// file.
				File newFile = new File(CTB.mcDir,
						"../src/main/resources/assets/" + rl.func_110624_b() + "/" + rl.func_110623_a());
				newFile.mkdirs();
				Files.copy(file.toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			IResource res;
			InputStream stream;
			try {
				res = Minecraft.func_71410_x().func_110442_L().func_110536_a(rl);
			} catch (IOException e) {
				if (!rl.func_110623_a().contains("SlideBack"))
					System.out.println("FATAL ERROR: Loading Animation Failed!!! File Path: " + rl.func_110623_a());
				return null;
			}
			try {
				stream = res.func_110527_b();
			} catch (Exception e) {
				if (!rl.func_110623_a().contains("SlideBack"))
					System.out.println("FATAL ERROR: Loading Animation Failed!!! File Path: " + rl.func_110623_a());
				return null;
			}

			reader = new BufferedReader(new InputStreamReader(stream));
		}

		// inFrame and inPiece track brace nesting, name holds the current piece, and f is the
		// index of the frame being filled.
		String line = null;
		boolean inFrame = false;
		boolean inPiece = false;
		String name = "";

		int f = 0;

		ArrayList<SavedQuad> qsadd = new ArrayList<SavedQuad>();

		try {
			while (true) {
				// Without an END line the animation is returned unfinished
				if ((line = reader.readLine()) == null)
					return anim;
				// Every test runs on every line, so one line can set several flags; the keywords
				// are matched anywhere in the line.
				if (line.contains("STATIC"))
					anim.stic = true;
				if (line.contains("HOLD"))
					anim.hold = true;
				if (line.contains("NO-Y HIP"))
					anim.noY = 1;
				if (line.contains("NO-Y SIGHT"))
					anim.noY = 2;

				if (line.contains("Hand:")) {
					String l = substring(line, line.indexOf(":") + 1);
					l = l.trim();
					anim.hand = (int) Double.parseDouble(l);
				}

				if (line.contains("SPAWNBULLET")) {
					// Applies to frame f, the frame currently open or about to open.
					anim.frames.get(f).spawnBullet = true;
				}

				if (line.contains("SWING")) {
					anim.frames.get(f).swing = true;
				}

				// Marks frame f as skip, moves to the next index and makes sure a frame exists
				// there.
				if (line.contains("Frame SKIP")) {
					anim.frames.add(new Frame());
					anim.frames.get(f).skip = true;
					f++;
					if (f > anim.frames.size() - 1)
						anim.frames.add(new Frame());
				}

				if (line.contains("PlaySound:")) {
					// The sound name lies between the colon and the first semicolon and is keyed
					// to the current frame index.
					name = substring(line, line.indexOf(":") + 1, line.indexOf(";"));
					name = name.trim();
					anim.sounds.put(f, name);
				}

				// A brace line inside a frame opens a piece; the text before the brace is its
				// name.
				if (line.contains("{") && inFrame) {
					name = substring(line, 0, line.indexOf("{"));
					name = name.trim();
					Frame ms = anim.frames.get(f);
					SavedQuad qd = new SavedQuad();
					qd.name = name;
					// Model and OffHand only set frame-level fields; every other name, GunModel
					// and BulletModel included, also becomes a SavedQuad. Each name is recorded
					// once in qsadd.
					if (!(name.equalsIgnoreCase("Model") || name.equalsIgnoreCase("OffHand"))) {
						ms.sq.add(qd);
						boolean cont = false;
						for (SavedQuad q : qsadd) {
							if (q.name.equalsIgnoreCase(name))
								cont = true;
						}

						if (!cont) {
							SavedQuad qai = new SavedQuad();
							qai.name = name;
							qsadd.add(qai);
						}
					}
					inPiece = true;
				}

				if (line.contains("Pos:") && inPiece) {
					// Takes "x, y, z;" after the colon. For example, "Pos: 1, -2.5, 0;" gives 1,
					// -2.5 and 0.
					String pos = substring(line, line.indexOf(":") + 1, line.indexOf(";") + 1);

					String x = substring(pos, 0, pos.indexOf(","));
					x = x.trim();
					double pX = Double.parseDouble(x);

					pos = substring(pos, pos.indexOf(",") + 1);
					String y = substring(pos, 0, pos.indexOf(","));
					y = y.trim();
					double pY = Double.parseDouble(y);

					pos = substring(pos, pos.indexOf(",") + 1);
					String z = substring(pos, 0, pos.indexOf(";"));
					z = z.trim();
					double pZ = Double.parseDouble(z);

					Frame ms = anim.frames.get(f);

					// Model, GunModel, BulletModel and OffHand go to frame-level fields; any other
					// name updates the matching pieces of this frame.
					if (name.equalsIgnoreCase("Model")) {
						ms.posX = (float) pX;
						ms.posY = (float) pY;
						ms.posZ = (float) pZ;
					} else if (name.equalsIgnoreCase("GunModel")) {
						ms.gPosX = (float) pX;
						ms.gPosY = (float) pY;
						ms.gPosZ = (float) pZ;
					} else if (name.equalsIgnoreCase("BulletModel")) {
						ms.scbX = (float) pX;
						ms.scbY = (float) pY;
						ms.scbZ = (float) pZ;
					} else if (name.equalsIgnoreCase("OffHand")) {
						ms.offHandPosX = (float) pX;
						ms.offHandPosY = (float) pY;
						ms.offHandPosZ = (float) pZ;
					} else {
						for (SavedQuad qd : ms.sq) {
							if (name.equalsIgnoreCase(qd.name)) {
								qd.posX = (float) pX;
								qd.posY = (float) pY;
								qd.posZ = (float) pZ;
							}
						}
					}
				}

				// Same format as Pos, but with no BulletModel branch, so a BulletModel rotation
				// lands on its SavedQuad.
				if (line.contains("Rot:") && inPiece) {
					String pos = substring(line, line.indexOf(":") + 1, line.indexOf(";") + 1);

					String x = substring(pos, 0, pos.indexOf(","));
					x = x.trim();
					double pX = Double.parseDouble(x);

					pos = substring(pos, pos.indexOf(",") + 1);
					String y = substring(pos, 0, pos.indexOf(","));
					y = y.trim();
					double pY = Double.parseDouble(y);

					pos = substring(pos, pos.indexOf(",") + 1);
					String z = substring(pos, 0, pos.indexOf(";"));
					z = z.trim();
					double pZ = Double.parseDouble(z);

					Frame ms = anim.frames.get(f);

					if (name.equalsIgnoreCase("Model")) {
						ms.rotX = (float) pX;
						ms.rotY = (float) pY;
						ms.rotZ = (float) pZ;
					} else if (name.equalsIgnoreCase("GunModel")) {
						ms.gRotX = (float) pX;
						ms.gRotY = (float) pY;
						ms.gRotZ = (float) pZ;
					} else if (name.equalsIgnoreCase("OffHand")) {
						ms.offHandRotX = (float) pX;
						ms.offHandRotY = (float) pY;
						ms.offHandRotZ = (float) pZ;
					} else {
						for (SavedQuad qd : ms.sq) {
							if (name.equalsIgnoreCase(qd.name)) {
								qd.rotX = (float) pX;
								qd.rotY = (float) pY;
								qd.rotZ = (float) pZ;
							}
						}
					}
				}

				// Opening a frame appends a new Frame; since this test follows the piece test, the
				// Frame line itself never opens a piece.
				if (line.contains("Frame {")) {
					anim.frames.add(new Frame());
					inFrame = true;
					if (line.contains("RAND"))
						anim.frames.get(f).rand = true;
					// The frame number must directly precede the keyword, as in 3REPEAT; anything
					// else before it throws NumberFormatException.
					if (line.contains("REPEAT")) {
						anim.frames.get(f).repeat = true;
						String rf = line.substring(0, line.indexOf("REPEAT"));
						anim.frames.get(f).repeatFrame = Integer.parseInt(rf);
					}

					if (line.contains("JUMP")) {
						anim.frames.get(f).jump = true;
						String rf = line.substring(0, line.indexOf("JUMP"));
						anim.frames.get(f).jumpFrame = Integer.parseInt(rf);
					}

					if (line.contains("SWITCH")) {
						anim.frames.get(f).swch = true;
						anim.swch = f;
					}

					if (line.contains("LOAD")) {
						anim.frames.get(f).load = true;
					}
					
					if(line.contains("TRYBOLT")){
						anim.frames.get(f).tryBolt = true;
					}
				}

				// A closing brace ends the open piece first, else the frame, which advances f and
				// keeps a frame at the new index.
				if (line.contains("}")) {
					if (inPiece) {
						inPiece = false;
					} else if (inFrame) {
						inFrame = false;
						f++;
						if (f > anim.frames.size() - 1)
							anim.frames.add(new Frame());
					}
				}

				if (line.contains("END"))
					break;
			}

			// The bookkeeping above leaves the list one entry longer than the number of Frame
			// blocks; for example, three blocks give four entries. HOLD drops that last entry.
			if (anim.hold) {
				anim.frames.remove(anim.frames.size() - 1);
			}

			anim.length = anim.frames.size();
			// Carry pieces into later frames that don't mention them
			for (int i = 0; i < anim.frames.size(); i++) {
				for (int x = 0; x < qsadd.size(); x++) {
					boolean found = false;
					for (SavedQuad q : anim.frames.get(i).sq) {

						// wasFound is set once any frame names the piece, so frames before its
						// first mention never receive it.
						if (q.name.equalsIgnoreCase(qsadd.get(x).name)) {
							found = true;
							qsadd.get(x).wasFound = true;
						}
					}

					// The added entry is the shared qsadd placeholder, which never receives Pos or
					// Rot values from the file.
					if (!found && qsadd.get(x).wasFound)
						anim.frames.get(i).sq.add(qsadd.get(x));
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		return anim;
	}

	/**
	 * Thin wrapper over String.substring; a missing delimiter passes -1 and throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String substring(String s, int startPos, int endPos) {
		return s.substring(startPos, endPos);
	}

	public static String substring(String s, int startPos) {
		return s.substring(startPos);
	}

}
