/*
 * Builds a keyframed reload sequence by appending hand-set keyframes to frames, with
 * addFillerFrames calls between them. Each keyframe sets rotations, off-hand offsets and positions
 * for the "Tray1" and "Bullet" quads. The "MagIn" sound is keyed by the index that addFrame
 * returns for one of the frames. The method must finish with length and frame set, because both
 * are taken from the finished frame list.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

public class Type92ReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		// Both collections are emptied first, so calling buildAnimation again rebuilds the
		// sequence instead of appending a second copy to the old one.
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		first_frame.addQuadPos(new SavedQuad("Tray1",0,100,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(3);

		Frame f3 = new Frame();
		f3.rotX = 0;
		f3.rotY = 2;
		f3.rotZ = 1f;
		f3.offHandPosX = 0;
		f3.offHandPosZ = 10;
		f3.offHandRotZ = -25;
		addFrame(f3);
		addFillerFrames(2);

		Frame f4 = new Frame();
		f4.rotX = 0;
		f4.rotY = 2;
		f4.rotZ = 1f;
		f4.offHandPosX = 0;
		f4.offHandPosY = 5;
		f4.offHandPosZ = 24;
		f4.offHandRotZ = -25;
		f4.swch = true;
		f4.addQuadPos(new SavedQuad("Tray1",-10,7,3,0,0,0));
		f4.addQuadPos(new SavedQuad("Bullet",-10,7,3,0,0,0));
		addFrame(f4);
		addFillerFrames(1);

		Frame f6 = new Frame();
		f6.rotX = 0;
		f6.rotY = 0;
		f6.rotZ = 2;
		f6.offHandPosX = 5;
		f6.offHandPosZ = 15;
		f6.offHandRotZ = 10;
		f6.load = true;
		f6.addQuadPos(new SavedQuad("Tray1",-5,2,3,0,0,0));
		f6.addQuadPos(new SavedQuad("Bullet",-5,2,3,0,0,0));
		addFrame(f6);

		addFillerFrames(3);

		Frame mefur = new Frame();
		mefur.rotX = 0;
		mefur.rotY = 1;
		mefur.rotZ = 3f;
		mefur.offHandPosX = 16;
		mefur.offHandPosZ = 10;
		mefur.offHandRotZ = 25;
		mefur.addQuadPos(new SavedQuad("Tray1",-2,0,3,0,0,0));
		mefur.addQuadPos(new SavedQuad("Bullet",-2,0,3,0,0,0));
		// The sound key is the index that addFrame returns rather than a hard-coded number, so
		// inserting or removing frames earlier in the sequence keeps "MagIn" on this keyframe.
		int feee = addFrame(mefur);
		sounds.put(feee, "MagIn");

		addFillerFrames(4);

		Frame f7 = new Frame();
		f7.rotX = 0;
		f7.rotY = 2;
		f7.rotZ = 3f;
		f7.offHandPosX = 16;
		f7.offHandPosZ = 5;
		f7.offHandRotZ = 25;
		f7.addQuadPos(new SavedQuad("Tray1",0,0,0,0,0,0));
		f7.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		addFrame(f7);
		addFillerFrames(2);

		Frame f8 = new Frame();
		f8.rotX = 0;
		f8.rotY = 2;
		f8.rotZ = 1f;
		f8.offHandPosX = 5;
		f8.offHandPosZ = 2;
		f8.offHandRotZ = 15;
		f8.addQuadPos(new SavedQuad("Tray1",0,0,0,0,0,0));
		// From this frame on, only Tray1 gets a quad position; the last frame that places Bullet
		// is f7, with all-zero offsets.
		addFrame(f8);
		addFillerFrames(1);

		Frame last_frame = new Frame();
		last_frame.rotX = 0;
		last_frame.rotY = 0;
		last_frame.rotZ = 0;
		last_frame.addQuadPos(new SavedQuad("Tray1",0,0,0,0,0,0));
		// tryBolt is set on the final keyframe only.
		last_frame.tryBolt = true;
		addFrame(last_frame);
		// length is read only after the last addFrame call, so any frame appended below this line
		// would fall outside length; frame is reset to 0 so playback starts from the first
		// keyframe.
		length = frames.size();
		frame = 0;
	}
}
