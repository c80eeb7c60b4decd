package ctb.renders.animations;

import ctb.renders.anim.Animation;
import ctb.renders.anim.Frame;
import ctb.renders.anim.SavedQuad;

/**
 * A reload played by the left hand (hand 0), built step by step: each step is one frame that
 * turns the view model, places the left hand and the gun's moving parts, then filler frames.
 */
public abstract class ReloadAnimation extends Animation
{
	/** The model pieces every frame places, in this order. */
	private final String[] parts;

	protected ReloadAnimation(String... parts)
	{
		this.parts = parts;
	}

	/** Clears what an earlier build left. */
	protected void begin()
	{
		hand = 0;
		frames.clear();
		sounds.clear();
	}

	/**
	 * Adds a frame with the view model turned by rotX, rotY, rotZ and the left hand at offX, offY,
	 * offZ turned by offRotZ; place holds six numbers a part (x, y, z, rotX, rotY, rotZ) in the
	 * order of parts, or six for all of them. The sound (null: none) plays on this frame; fillers
	 * filler frames follow it. Returns the frame, for its flags.
	 */
	protected Frame step(String sound, int fillers, float rotX, float rotY, float rotZ, float offX, float offY, float offZ, float offRotZ, float... place)
	{
		Frame f = new Frame();
		f.rotX = rotX;
		f.rotY = rotY;
		f.rotZ = rotZ;
		f.offHandPosX = offX;
		f.offHandPosY = offY;
		f.offHandPosZ = offZ;
		f.offHandRotZ = offRotZ;
		for (int i = 0; i < parts.length; i++)
		{
			int p = place.length == 6 ? 0 : 6 * i;
			f.addQuadPos(new SavedQuad(parts[i], place[p], place[p + 1], place[p + 2], place[p + 3], place[p + 4], place[p + 5]));
		}
		if (sound != null)
			sounds.put(addFrame(f) - 1, sound);
		else
			addFrame(f);
		addFillerFrames(fillers);
		return f;
	}

	/** Sets the length to the frames added and starts from the first. */
	protected void end()
	{
		length = frames.size();
		frame = 0;
	}
}
