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
		Frame first = new Frame();
		first.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		addFrame(first);
		addFillerFrames(2);

		Frame grip = new Frame();
		grip.rotX = -5;
		grip.rotZ = 6;
		grip.offHandPosY = 4;
		grip.offHandPosZ = 6;
		grip.offHandRotZ = -15;
		grip.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		addFrame(grip);
		addFillerFrames(2);

		// The empty magazine comes out, and a full one is taken from the inventory.
		Frame out = new Frame();
		out.rotX = -5;
		out.rotZ = 8;
		out.offHandPosY = 14;
		out.offHandPosZ = 6;
		out.offHandRotZ = -15;
		out.swch = true;
		out.addQuadPos(new SavedQuad("Mag", 0, 20, 0, 0, 0, 10));
		sounds.put(addFrame(out) - 1, "MagOut");
		addFillerFrames(3);

		Frame up = new Frame();
		up.rotX = -5;
		up.rotZ = 8;
		up.offHandPosY = 10;
		up.offHandPosZ = 6;
		up.offHandRotZ = -15;
		up.addQuadPos(new SavedQuad("Mag", 0, 10, 0, 0, 0, 0));
		addFrame(up);
		addFillerFrames(2);

		Frame in = new Frame();
		in.rotX = -4;
		in.rotZ = 6;
		in.offHandPosY = 4;
		in.offHandPosZ = 6;
		in.offHandRotZ = -15;
		in.load = true;
		in.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		sounds.put(addFrame(in) - 1, "MagIn");
		addFillerFrames(3);

		Frame last = new Frame();
		last.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		last.tryBolt = true;
		addFrame(last);
		length = frames.size();
		frame = 0;
	}
}
