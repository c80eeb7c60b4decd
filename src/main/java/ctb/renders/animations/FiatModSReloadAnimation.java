/*
 * Keyframes for a single piece, Mag, over a gun tilted -4 to -5 degrees about X. Mag moves 20 on Y
 * and turns 10 about Z on the swch frame. It then returns to 10 and to 0, where load and MagIn
 * fall.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * A magazine change: the gun tips, the left hand pulls the magazine ("Mag") out downwards, brings
 * a full one up and seats it.
 */
public class FiatModSReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		first_frame.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(2);

		Frame f2 = new Frame();
		f2.rotX = -5;
		f2.rotZ = 6;
		f2.offHandPosY = 4;
		f2.offHandPosZ = 6;
		f2.offHandRotZ = -15;
		f2.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		addFrame(f2);
		addFillerFrames(2);

		// The empty magazine comes out, and a full one is taken from the inventory.
		Frame f3 = new Frame();
		f3.rotX = -5;
		f3.rotZ = 8;
		// The hand's Y follows the magazine: 14 with it out, then 10, then 4 as it seats.
		f3.offHandPosY = 14;
		f3.offHandPosZ = 6;
		f3.offHandRotZ = -15;
		f3.swch = true;
		// MagOut plays on the same frame that sets swch.
		f3.addQuadPos(new SavedQuad("Mag",0,20,0,0,0,10));
		sounds.put(addFrame(f3), "MagOut");
		addFillerFrames(3);

		Frame f4 = new Frame();
		f4.rotX = -5;
		f4.rotZ = 8;
		f4.offHandPosY = 10;
		f4.offHandPosZ = 6;
		f4.offHandRotZ = -15;
		f4.addQuadPos(new SavedQuad("Mag",0,10,0,0,0,0));
		addFrame(f4);
		addFillerFrames(2);

		Frame f5 = new Frame();
		f5.rotX = -4;
		f5.rotZ = 6;
		f5.offHandPosY = 4;
		f5.offHandPosZ = 6;
		f5.offHandRotZ = -15;
		// load and MagIn both fall on f5, where Mag is back at 0.
		f5.load = true;
		f5.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		sounds.put(addFrame(f5), "MagIn");
		addFillerFrames(3);

		Frame last_frame = new Frame();
		// tryBolt is set only on the final frame.
		last_frame.tryBolt = true;
		last_frame.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		addFrame(last_frame);

		length = frames.size();
		frame = 0;
	}
}
