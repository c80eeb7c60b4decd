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
		Frame first = new Frame();
		first.addQuadPos(new SavedQuad("Cocker", 0, 0, 0, 0, 0, 0));
		first.addQuadPos(new SavedQuad("Breech", 0, 0, 0, 0, 0, 0));
		first.addQuadPos(new SavedQuad("Bullet", 0, 100, 0, 0, 0, 0));
		addFrame(first);
		addFillerFrames(2);

		Frame cock = new Frame();
		cock.rotX = -20;
		cock.rotZ = 10;
		cock.offHandPosX = 4;
		cock.offHandPosZ = 4;
		cock.offHandRotZ = 10;
		cock.addQuadPos(new SavedQuad("Cocker", 3, 0, 0, 0, 0, 0));
		cock.addQuadPos(new SavedQuad("Breech", 0, 0, 0, 0, 0, 0));
		cock.addQuadPos(new SavedQuad("Bullet", 0, 100, 0, 0, 0, 0));
		addFrame(cock);
		addFillerFrames(2);

		Frame turn = new Frame();
		turn.rotX = -20;
		turn.rotZ = 10;
		turn.offHandPosX = 4;
		turn.offHandPosZ = 4;
		turn.offHandRotZ = 40;
		turn.addQuadPos(new SavedQuad("Cocker", 3, 0, 0, 90, 0, 0));
		turn.addQuadPos(new SavedQuad("Breech", 0, 0, 0, 0, 0, 0));
		turn.addQuadPos(new SavedQuad("Bullet", 0, 100, 0, 0, 0, 0));
		addFrame(turn);
		addFillerFrames(2);

		// The breech opens and the case falls out; the new round is taken from the inventory.
		Frame open = new Frame();
		open.rotX = -25;
		open.rotZ = 12;
		open.offHandPosX = 3;
		open.offHandPosY = -3;
		open.offHandPosZ = 4;
		open.offHandRotZ = 20;
		open.swch = true;
		open.addQuadPos(new SavedQuad("Cocker", 3, 0, 0, 90, 0, 0));
		open.addQuadPos(new SavedQuad("Breech", 0, -4, 0, 0, 0, 0));
		open.addQuadPos(new SavedQuad("Bullet", 0, -10, 4, 0, 0, 0));
		sounds.put(addFrame(open) - 1, "MagOut");
		addFillerFrames(3);

		Frame round = new Frame();
		round.rotX = -25;
		round.rotZ = 12;
		round.offHandPosX = 2;
		round.offHandPosY = -2;
		round.offHandPosZ = 2;
		round.offHandRotZ = 20;
		round.load = true;
		round.addQuadPos(new SavedQuad("Cocker", 3, 0, 0, 90, 0, 0));
		round.addQuadPos(new SavedQuad("Breech", 0, -4, 0, 0, 0, 0));
		round.addQuadPos(new SavedQuad("Bullet", 0, 0, 0, 0, 0, 0));
		sounds.put(addFrame(round) - 1, "MagIn");
		addFillerFrames(3);

		Frame close = new Frame();
		close.rotX = -15;
		close.rotZ = 8;
		close.offHandPosX = 4;
		close.offHandPosZ = 4;
		close.offHandRotZ = 30;
		close.addQuadPos(new SavedQuad("Cocker", 3, 0, 0, 90, 0, 0));
		close.addQuadPos(new SavedQuad("Breech", 0, 0, 0, 0, 0, 0));
		close.addQuadPos(new SavedQuad("Bullet", 0, 0, 0, 0, 0, 0));
		addFrame(close);
		addFillerFrames(2);

		Frame last = new Frame();
		last.addQuadPos(new SavedQuad("Cocker", 0, 0, 0, 0, 0, 0));
		last.addQuadPos(new SavedQuad("Breech", 0, 0, 0, 0, 0, 0));
		last.addQuadPos(new SavedQuad("Bullet", 0, 0, 0, 0, 0, 0));
		addFrame(last);
		length = frames.size();
		frame = 0;
	}
}
