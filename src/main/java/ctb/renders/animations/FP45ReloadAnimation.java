/*
 * Three pieces, Cocker, Breech and Bullet, are named in every frame of a script of poses separated
 * by filler frames. The gun tilts -20 to -25 degrees about X. Cocker slides 3 on X and turns 90,
 * Breech moves -4 on Y, and Bullet comes from its Y 100 spot to 0. The later frames undo these in
 * reverse order. Only swch and load are set among the flags.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * The single-shot FP-45: the pistol tips up, the left hand draws the striker ("Cocker") back and
 * turns it aside, slides the breech plate ("Breech") up, lets the spent case go, puts a round
 * ("Bullet") into the barrel and closes everything again in reverse.
 */
public class FP45ReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		first_frame.addQuadPos(new SavedQuad("Cocker",0,0,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Breech",0,0,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(2);

		Frame f2 = new Frame();
		f2.rotX = -20;
		f2.rotZ = 10;
		f2.offHandPosX = 4;
		f2.offHandPosZ = 4;
		f2.offHandRotZ = 10;
		// The striker first slides 3 on X and only in f3 turns 90 about X, so the slide and the
		// turn are separate steps.
		f2.addQuadPos(new SavedQuad("Cocker",3,0,0,0,0,0));
		f2.addQuadPos(new SavedQuad("Breech",0,0,0,0,0,0));
		f2.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(f2);
		addFillerFrames(2);

		Frame f3 = new Frame();
		f3.rotX = -20;
		f3.rotZ = 10;
		f3.offHandPosX = 4;
		f3.offHandPosZ = 4;
		f3.offHandRotZ = 40;
		f3.addQuadPos(new SavedQuad("Cocker",3,0,0,90,0,0));
		f3.addQuadPos(new SavedQuad("Breech",0,0,0,0,0,0));
		f3.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(f3);
		addFillerFrames(2);

		// The breech opens and the case falls out; the new round is taken from the inventory.
		Frame f4 = new Frame();
		f4.rotX = -25;
		f4.rotZ = 12;
		f4.offHandPosX = 3;
		f4.offHandPosY = -3;
		f4.offHandPosZ = 4;
		f4.offHandRotZ = 20;
		f4.swch = true;
		f4.addQuadPos(new SavedQuad("Cocker",3,0,0,90,0,0));
		// Breech moves -4 on Y here and returns to 0 in f6, after the round is in.
		f4.addQuadPos(new SavedQuad("Breech",0,-4,0,0,0,0));
		// Bullet sits at Y -10, Z 4 on the swch frame; f5 brings it to 0, its rest place.
		f4.addQuadPos(new SavedQuad("Bullet",0,-10,4,0,0,0));
		// MagOut and MagIn mark the breech opening and the round going in, on f4 and f5.
		sounds.put(addFrame(f4), "MagOut");
		addFillerFrames(3);

		Frame f5 = new Frame();
		f5.rotX = -25;
		f5.rotZ = 12;
		f5.offHandPosX = 2;
		f5.offHandPosY = -2;
		f5.offHandPosZ = 2;
		f5.offHandRotZ = 20;
		f5.load = true;
		f5.addQuadPos(new SavedQuad("Cocker",3,0,0,90,0,0));
		f5.addQuadPos(new SavedQuad("Breech",0,-4,0,0,0,0));
		f5.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		sounds.put(addFrame(f5), "MagIn");
		addFillerFrames(3);

		Frame f6 = new Frame();
		f6.rotX = -15;
		f6.rotZ = 8;
		f6.offHandPosX = 4;
		f6.offHandPosZ = 4;
		f6.offHandRotZ = 30;
		// f6 closes the breech while Cocker is still slid and turned; only the final frame returns
		// it to 0.
		f6.addQuadPos(new SavedQuad("Cocker",3,0,0,90,0,0));
		f6.addQuadPos(new SavedQuad("Breech",0,0,0,0,0,0));
		f6.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		addFrame(f6);
		addFillerFrames(2);

		Frame last_frame = new Frame();
		last_frame.addQuadPos(new SavedQuad("Cocker",0,0,0,0,0,0));
		last_frame.addQuadPos(new SavedQuad("Breech",0,0,0,0,0,0));
		last_frame.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		addFrame(last_frame);

		length = frames.size();
		frame = 0;
	}
}
