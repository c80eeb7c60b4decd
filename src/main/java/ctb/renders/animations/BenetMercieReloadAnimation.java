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
		Frame first = new Frame();
		first.addQuadPos(new SavedQuad("Tray1", 0, 100, 0, 0, 0, 0));
		first.addQuadPos(new SavedQuad("Bullet", 0, 100, 0, 0, 0, 0));
		addFrame(first);
		addFillerFrames(3);

		Frame roll = new Frame();
		roll.rotY = -2;
		roll.rotZ = 2;
		roll.rotX = 15;
		roll.offHandPosZ = 12;
		roll.offHandRotZ = -20;
		roll.addQuadPos(new SavedQuad("Tray1", 0, 100, 0, 0, 0, 0));
		roll.addQuadPos(new SavedQuad("Bullet", 0, 100, 0, 0, 0, 0));
		addFrame(roll);
		addFillerFrames(2);

		// The strip's end enters the feed way; its rounds are taken from the inventory here.
		Frame enter = new Frame();
		enter.rotY = -2;
		enter.rotZ = 2;
		enter.rotX = 15;
		enter.offHandPosX = -2;
		enter.offHandPosZ = 22;
		enter.offHandRotZ = -20;
		enter.swch = true;
		enter.addQuadPos(new SavedQuad("Tray1", 0, 0, 14, 0, 0, 0));
		enter.addQuadPos(new SavedQuad("Bullet", 0, 0, 14, 0, 0, 0));
		addFrame(enter);
		addFillerFrames(3);

		Frame home = new Frame();
		home.rotY = -1;
		home.rotZ = 3;
		home.rotX = 12;
		home.offHandPosX = -2;
		home.offHandPosZ = 10;
		home.offHandRotZ = -20;
		home.load = true;
		home.addQuadPos(new SavedQuad("Tray1", 0, 0, 2, 0, 0, 0));
		home.addQuadPos(new SavedQuad("Bullet", 0, 0, 2, 0, 0, 0));
		sounds.put(addFrame(home) - 1, "MagIn");
		addFillerFrames(3);

		Frame back = new Frame();
		back.rotZ = 1;
		back.rotX = 4;
		back.offHandPosZ = 4;
		back.offHandRotZ = -10;
		back.addQuadPos(new SavedQuad("Tray1", 0, 0, 0, 0, 0, 0));
		back.addQuadPos(new SavedQuad("Bullet", 0, 0, 0, 0, 0, 0));
		addFrame(back);
		addFillerFrames(2);

		Frame last = new Frame();
		last.addQuadPos(new SavedQuad("Tray1", 0, 0, 0, 0, 0, 0));
		last.addQuadPos(new SavedQuad("Bullet", 0, 0, 0, 0, 0, 0));
		last.tryBolt = true;
		addFrame(last);
		length = frames.size();
		frame = 0;
	}
}
