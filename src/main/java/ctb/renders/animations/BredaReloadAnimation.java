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
		Frame first = new Frame();
		first.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		first.addQuadPos(new SavedQuad("Clip", 0, 100, 0, 0, 0, 0));
		addFrame(first);
		addFillerFrames(2);

		Frame open = new Frame();
		open.rotY = 3;
		open.rotZ = 5;
		open.offHandPosY = 2;
		open.offHandPosZ = 8;
		open.offHandRotZ = -20;
		open.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, -70, 0));
		open.addQuadPos(new SavedQuad("Clip", 0, 100, 0, 0, 0, 0));
		sounds.put(addFrame(open) - 1, "MagOut");
		addFillerFrames(3);

		// The clip comes in above the open magazine; its rounds are taken from the inventory here.
		Frame clip = new Frame();
		clip.rotY = 3;
		clip.rotZ = 6;
		clip.offHandPosY = -6;
		clip.offHandPosZ = 10;
		clip.offHandRotZ = -30;
		clip.swch = true;
		clip.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, -70, 0));
		clip.addQuadPos(new SavedQuad("Clip", 0, -12, 4, 0, 0, 0));
		addFrame(clip);
		addFillerFrames(2);

		Frame press = new Frame();
		press.rotY = 2;
		press.rotZ = 8;
		press.offHandPosY = 0;
		press.offHandPosZ = 10;
		press.offHandRotZ = -30;
		press.load = true;
		press.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, -70, 0));
		press.addQuadPos(new SavedQuad("Clip", 0, -2, 4, 0, 0, 0));
		sounds.put(addFrame(press) - 1, "MagIn");
		addFillerFrames(2);

		Frame away = new Frame();
		away.rotY = 3;
		away.rotZ = 5;
		away.offHandPosY = -4;
		away.offHandPosZ = 16;
		away.offHandRotZ = -10;
		away.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, -70, 0));
		away.addQuadPos(new SavedQuad("Clip", 0, -14, 12, 0, 0, 40));
		addFrame(away);
		addFillerFrames(2);

		Frame shut = new Frame();
		shut.rotY = 2;
		shut.rotZ = 3;
		shut.offHandPosY = 2;
		shut.offHandPosZ = 8;
		shut.offHandRotZ = -20;
		shut.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		shut.addQuadPos(new SavedQuad("Clip", 0, -30, 100, 0, 0, 90));
		addFrame(shut);
		addFillerFrames(2);

		Frame last = new Frame();
		last.addQuadPos(new SavedQuad("Mag", 0, 0, 0, 0, 0, 0));
		last.addQuadPos(new SavedQuad("Clip", 0, -30, 100, 0, 0, 90));
		last.tryBolt = true;
		addFrame(last);
		length = frames.size();
		frame = 0;
	}
}
