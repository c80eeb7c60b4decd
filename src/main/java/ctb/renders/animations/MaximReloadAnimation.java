/*
 * Keyframes for Belt and Handle, both named in every frame. Belt goes from 16 on Z at the swch
 * frame, through 6, to 0. Handle then swings -60 degrees about X and back twice, in f5 to f6 and
 * again in f7 to f8. load sits on f8, after the second stroke, and tryBolt on the final frame.
 * MagOut plays on f2 and MagIn on f4, keyed by what addFrame returns.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * A Maxim-type belt feed: the left hand pulls out what is left of the old belt, thrusts the new
 * belt's tab ("Belt") through the feed block from the right and pulls it through, then works the
 * cocking handle ("Handle") twice to draw the first round in.
 */
public class MaximReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		first_frame.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(2);

		// The old belt comes out (no sound for an empty one) and a new one is taken.
		Frame f2 = new Frame();
		f2.rotY = 4;
		f2.rotZ = 3;
		f2.offHandPosY = 2;
		// The hand's Z goes 14, 8, -4 while the belt's goes 16, 6, 0, so the hand ends 4 units
		// beyond the belt's rest point as it pulls it through.
		f2.offHandPosZ = 14;
		f2.offHandRotZ = -10;
		f2.swch = true;
		f2.addQuadPos(new SavedQuad("Belt",0,0,16,0,0,0));
		f2.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		sounds.put(addFrame(f2), "MagOut");
		addFillerFrames(3);

		Frame f3 = new Frame();
		f3.rotY = 4;
		f3.rotZ = 3;
		f3.offHandPosY = 1;
		f3.offHandPosZ = 8;
		f3.offHandRotZ = -10;
		f3.addQuadPos(new SavedQuad("Belt",0,0,6,0,0,0));
		f3.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		addFrame(f3);
		addFillerFrames(2);

		Frame f4 = new Frame();
		f4.rotY = 3;
		f4.rotZ = 4;
		f4.offHandPosY = 1;
		f4.offHandPosZ = -4;
		f4.offHandRotZ = -10;
		f4.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		f4.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		sounds.put(addFrame(f4), "MagIn");
		addFillerFrames(2);

		// The cocking handle is worked twice; the second stroke puts the round in the chamber.
		Frame f5 = new Frame();
		f5.rotY = 2;
		f5.rotZ = 2;
		f5.offHandPosY = -2;
		f5.offHandPosZ = 12;
		f5.offHandRotZ = 10;
		f5.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		// First stroke: f5 pulls the handle to -60 and f6 returns it to 0.
		f5.addQuadPos(new SavedQuad("Handle",0,0,0,-60,0,0));
		addFrame(f5);
		addFillerFrames(2);

		Frame f6 = new Frame();
		f6.rotY = 2;
		f6.rotZ = 1;
		f6.offHandPosY = 2;
		f6.offHandPosZ = 10;
		f6.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		f6.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		addFrame(f6);
		addFillerFrames(2);

		// f7 and f8 repeat f5 and f6 exactly, except that f8 sets load.
		Frame f7 = new Frame();
		f7.rotY = 2;
		f7.rotZ = 2;
		f7.offHandPosY = -2;
		f7.offHandPosZ = 12;
		f7.offHandRotZ = 10;
		f7.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		f7.addQuadPos(new SavedQuad("Handle",0,0,0,-60,0,0));
		addFrame(f7);
		addFillerFrames(2);

		Frame f8 = new Frame();
		f8.rotY = 2;
		f8.rotZ = 1;
		f8.offHandPosY = 2;
		f8.offHandPosZ = 10;
		f8.load = true;
		f8.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		f8.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		addFrame(f8);
		addFillerFrames(2);

		Frame last_frame = new Frame();
		last_frame.tryBolt = true;
		last_frame.addQuadPos(new SavedQuad("Belt",0,0,0,0,0,0));
		last_frame.addQuadPos(new SavedQuad("Handle",0,0,0,0,0,0));
		addFrame(last_frame);

		// length is read after every frame is added, and frame is reset to 0 so playback starts at
		// the first.
		length = frames.size();
		frame = 0;
	}
}
