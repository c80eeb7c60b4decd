/*
 * Plain data for one keyframe, filled in by each Animation subclass's buildAnimation and read back
 * while the animation plays. Positions and angles start at zero, so a frame sets only what differs
 * from rest.
 */
package ctb.renders.anim;

import java.util.ArrayList;

/**
 * One pose of an Animation. pos/rot move the whole view model, offHand* the hand the animation
 * holds, gPos/gRot the gun alone and scb* the loose round (BulletModel); angles are in degrees.
 * sq holds the offsets of named model pieces. A skip frame carries nothing of its own and is
 * blended between the real frames around it.
 */
public class Frame
{
	public float rotX, rotY, rotZ, posX, posY, posZ;
	public float offHandPosX, offHandPosY, offHandPosZ, offHandRotX, offHandRotY, offHandRotZ;
	public float gPosX, gPosY, gPosZ, gRotX, gRotY, gRotZ;
	public float scbX, scbY, scbZ;
	/**
	 * Flags set on single frames; the reload animations here use swch, load and tryBolt, each on
	 * one frame.
	 */
	public boolean skip, rand, repeat, jump, swch, load, tryBolt, spawnBullet, swing;
	public int repeatFrame, jumpFrame;
	/**
	 * Entries are kept in the order added, and nothing stops two entries with the same name.
	 */
	public ArrayList<SavedQuad> sq = new ArrayList<SavedQuad>();

	public void addQuadPos(SavedQuad quad)
	{
		sq.add(quad);
	}
}
