/*
 * Builds the reload as a list of keyframes. Each pose is added with addFrame and followed by
 * addFillerFrames(n). sounds maps the value addFrame returns to a sound name. Every frame names
 * both Tray1 and Bullet, so both have an offset throughout. frames and sounds are cleared first,
 * so calling buildAnimation again rebuilds the list rather than appending to it.
 */
package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * A strip-fed gun (the Benet-Mercie and the Hotchkiss guns): the gun rolls over, the left hand
 * feeds a fresh strip ("Tray1", with its rounds "Bullet") into the feed way from the side and pushes
 * it home, the same pieces as Type92ReloadAnimation.
 */
public class BenetMercieReloadAnimation extends Animation
{
	@Override
	public void buildAnimation()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
		Frame first_frame = new Frame();
		// Moved 100 units on Y from rest, far outside the 0 to 14 range the later frames use.
		first_frame.addQuadPos(new SavedQuad("Tray1",0,100,0,0,0,0));
		first_frame.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(first_frame);
		addFillerFrames(3);

		Frame f2 = new Frame();
		// The gun tips 15 degrees about X, and the left hand comes forward 12 on Z before the
		// strip appears.
		f2.rotX = 15;
		f2.rotY = -2;
		f2.rotZ = 2;
		f2.offHandPosZ = 12;
		f2.offHandRotZ = -20;
		f2.addQuadPos(new SavedQuad("Tray1",0,100,0,0,0,0));
		f2.addQuadPos(new SavedQuad("Bullet",0,100,0,0,0,0));
		addFrame(f2);
		addFillerFrames(2);

		// The strip's end enters the feed way; its rounds are taken from the inventory here.
		Frame f3 = new Frame();
		f3.rotX = 15;
		f3.rotY = -2;
		f3.rotZ = 2;
		f3.offHandPosX = -2;
		f3.offHandPosZ = 22;
		f3.offHandRotZ = -20;
		f3.swch = true;
		// The strip goes from the Y 100 spot to 14 on Z. f4 then takes it to 2 and f5 to 0, its
		// rest place.
		f3.addQuadPos(new SavedQuad("Tray1",0,0,14,0,0,0));
		f3.addQuadPos(new SavedQuad("Bullet",0,0,14,0,0,0));
		addFrame(f3);
		addFillerFrames(3);

		Frame f4 = new Frame();
		f4.rotX = 12;
		f4.rotY = -1;
		f4.rotZ = 3;
		f4.offHandPosX = -2;
		f4.offHandPosZ = 10;
		f4.offHandRotZ = -20;
		// load is set on the same frame that plays MagIn, with the strip 2 units short of home.
		f4.load = true;
		f4.addQuadPos(new SavedQuad("Tray1",0,0,2,0,0,0));
		f4.addQuadPos(new SavedQuad("Bullet",0,0,2,0,0,0));
		sounds.put(addFrame(f4), "MagIn");
		addFillerFrames(3);

		Frame f5 = new Frame();
		f5.rotX = 4;
		f5.rotZ = 1;
		f5.offHandPosZ = 4;
		f5.offHandRotZ = -10;
		f5.addQuadPos(new SavedQuad("Tray1",0,0,0,0,0,0));
		f5.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		addFrame(f5);
		addFillerFrames(2);

		Frame last_frame = new Frame();
		// tryBolt is set only on the final frame, where every view angle is back to zero.
		last_frame.tryBolt = true;
		last_frame.addQuadPos(new SavedQuad("Tray1",0,0,0,0,0,0));
		last_frame.addQuadPos(new SavedQuad("Bullet",0,0,0,0,0,0));
		addFrame(last_frame);

		// length is read after every frame is added, and frame is reset to 0 so playback starts at
		// the first.
		length = frames.size();
		frame = 0;
	}
}
