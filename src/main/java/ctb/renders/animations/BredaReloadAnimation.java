/*
 * Scripts the reload as keyframes on two pieces, Mag and Clip, each named in every frame. Mag
 * turns -70 degrees about Y in f2 and stays open until f6 turns it back to 0. Clip comes from its
 * Y 100 spot to above the magazine, is pressed in, then is pulled off and sent away. MagOut plays
 * as the magazine opens and MagIn as the clip is pressed, keyed by what addFrame returns.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * The Breda's fixed magazine on the right: the left hand swings it open, presses a stripper clip
 * ("Clip") of rounds into it, throws the clip away and swings the magazine ("Mag") shut.
 */
public class BredaReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		first_frame.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Clip",0,100,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(2);

		Frame f2 = new Frame();
		f2.rotY = 3;
		f2.rotZ = 5;
		f2.offHandPosY = 2;
		f2.offHandPosZ = 8;
		f2.offHandRotZ = -20;
		f2.addQuadPos(new SavedQuad("Mag",0,0,0,0,-70,0));
		f2.addQuadPos(new SavedQuad("Clip",0,100,0,0,0,0));
		sounds.put(addFrame(f2), "MagOut");
		addFillerFrames(3);

		// The clip comes in above the open magazine; its rounds are taken from the inventory here.
		Frame f3 = new Frame();
		f3.rotY = 3;
		f3.rotZ = 6;
		f3.offHandPosY = -6;
		f3.offHandPosZ = 10;
		f3.offHandRotZ = -30;
		f3.swch = true;
		f3.addQuadPos(new SavedQuad("Mag",0,0,0,0,-70,0));
		// Clip's Y goes from -12 here to -2 in f4 while Z stays at 4; that 10-unit step is the
		// press.
		f3.addQuadPos(new SavedQuad("Clip",0,-12,4,0,0,0));
		addFrame(f3);
		addFillerFrames(2);

		Frame f4 = new Frame();
		f4.rotY = 2;
		f4.rotZ = 8;
		f4.offHandPosZ = 10;
		f4.offHandRotZ = -30;
		// load falls on the frame where the clip sits deepest.
		f4.load = true;
		f4.addQuadPos(new SavedQuad("Mag",0,0,0,0,-70,0));
		f4.addQuadPos(new SavedQuad("Clip",0,-2,4,0,0,0));
		sounds.put(addFrame(f4), "MagIn");
		addFillerFrames(2);

		Frame f5 = new Frame();
		f5.rotY = 3;
		f5.rotZ = 5;
		f5.offHandPosY = -4;
		f5.offHandPosZ = 16;
		f5.offHandRotZ = -10;
		f5.addQuadPos(new SavedQuad("Mag",0,0,0,0,-70,0));
		// Clip turns 40 degrees about Z as it is pulled out. f6 then turns it 90 and moves it to Y
		// -30, Z 100.
		f5.addQuadPos(new SavedQuad("Clip",0,-14,12,0,0,40));
		addFrame(f5);
		addFillerFrames(2);

		Frame f6 = new Frame();
		f6.rotY = 2;
		f6.rotZ = 3;
		f6.offHandPosY = 2;
		f6.offHandPosZ = 8;
		f6.offHandRotZ = -20;
		// The magazine shuts on the same frame that the clip leaves.
		f6.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		f6.addQuadPos(new SavedQuad("Clip",0,-30,100,0,0,90));
		addFrame(f6);
		addFillerFrames(2);

		Frame last_frame = new Frame();
		last_frame.tryBolt = true;
		last_frame.addQuadPos(new SavedQuad("Mag",0,0,0,0,0,0));
		// The final frame repeats f6's clip position, so the clip stays away at the end.
		last_frame.addQuadPos(new SavedQuad("Clip",0,-30,100,0,0,90));
		addFrame(last_frame);

		length = frames.size();
		frame = 0;
	}
}
