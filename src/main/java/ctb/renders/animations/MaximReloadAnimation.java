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
		Frame first = new Frame();
		first.addQuadPos(new SavedQuad("Belt", 0, 0, 0, 0, 0, 0));
		first.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
		addFrame(first);
		addFillerFrames(2);

		// The old belt comes out (no sound for an empty one) and a new one is taken.
		Frame out = new Frame();
		out.rotY = 4;
		out.rotZ = 3;
		out.offHandPosY = 2;
		out.offHandPosZ = 14;
		out.offHandRotZ = -10;
		out.swch = true;
		out.addQuadPos(new SavedQuad("Belt", 0, 0, 16, 0, 0, 0));
		out.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
		sounds.put(addFrame(out) - 1, "MagOut");
		addFillerFrames(3);

		Frame tab = new Frame();
		tab.rotY = 4;
		tab.rotZ = 3;
		tab.offHandPosY = 1;
		tab.offHandPosZ = 8;
		tab.offHandRotZ = -10;
		tab.addQuadPos(new SavedQuad("Belt", 0, 0, 6, 0, 0, 0));
		tab.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
		addFrame(tab);
		addFillerFrames(2);

		Frame through = new Frame();
		through.rotY = 3;
		through.rotZ = 4;
		through.offHandPosY = 1;
		through.offHandPosZ = -4;
		through.offHandRotZ = -10;
		through.addQuadPos(new SavedQuad("Belt", 0, 0, 0, 0, 0, 0));
		through.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
		sounds.put(addFrame(through) - 1, "MagIn");
		addFillerFrames(2);

		for (int stroke = 0; stroke < 2; stroke++)
		{
			Frame forward = new Frame();
			forward.rotY = 2;
			forward.rotZ = 2;
			forward.offHandPosY = -2;
			forward.offHandPosZ = 12;
			forward.offHandRotZ = 10;
			forward.addQuadPos(new SavedQuad("Belt", 0, 0, 0, 0, 0, 0));
			forward.addQuadPos(new SavedQuad("Handle", 0, 0, 0, -60, 0, 0));
			addFrame(forward);
			addFillerFrames(2);

			// The second stroke puts the round in the chamber.
			Frame back = new Frame();
			back.rotY = 2;
			back.rotZ = 1;
			back.offHandPosY = 2;
			back.offHandPosZ = 10;
			back.offHandRotZ = 0;
			back.load = stroke == 1;
			back.addQuadPos(new SavedQuad("Belt", 0, 0, 0, 0, 0, 0));
			back.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
			addFrame(back);
			addFillerFrames(2);
		}

		Frame last = new Frame();
		last.addQuadPos(new SavedQuad("Belt", 0, 0, 0, 0, 0, 0));
		last.addQuadPos(new SavedQuad("Handle", 0, 0, 0, 0, 0, 0));
		last.tryBolt = true;
		addFrame(last);
		length = frames.size();
		frame = 0;
	}
}
