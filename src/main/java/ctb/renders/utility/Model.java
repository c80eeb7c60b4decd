/*
 * OBJLoader fills the three shared lists and one OBJObject per group, each face holding indices
 * into those lists. finish then runs once: it drops empty objects, sets each pivot from the
 * object's bounding box and pulls the flame object out. Renderers read the objects through
 * getOBJObjects and set their turn and move fields each frame; resetPos and resetRot clear that
 * state. Tags in an object's name are parsed once, when the object is made.
 */
package ctb.renders.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * A model read from an OBJ file by OBJLoader, split into its named objects. An object's name may
 * carry tags after '#', as in "mag#ammo30#type1": ammoN (shown while N or more rounds are loaded),
 * typeN (only for ammo type N), link (a belt link, only with a belt loaded), clip (a stripper clip,
 * only during a reload), flame (the muzzle mark, kept as flamePos and not drawn), beltxF and beltyF
 * (how far each further link of a belt swings aside and drops).
 */
public class Model
{
	public OBJObject flamePos;
	/**
	 * Model-wide values set by any object's beltx or belty tag; the last one read wins.
	 */
	public float beltOffScaleX, beltOffY;

	/**
	 * Package-private so OBJLoader can fill them directly.
	 */
	final List<float[]> vertices = new ArrayList<float[]>();
	final List<float[]> texCoords = new ArrayList<float[]>();
	final List<float[]> normals = new ArrayList<float[]>();
	private final List<OBJObject> objects = new ArrayList<OBJObject>();

	/**
	 * The objects to draw, in file order; callers may sort it.
	 */
	public List<OBJObject> getOBJObjects()
	{
		return objects;
	}

	OBJObject addObject(String name)
	{
		OBJObject object = new OBJObject(this, name);
		objects.add(object);
		return object;
	}

	/**
	 * Drops objects without faces, takes the flame mark out and sets each pivot to the middle of
	 * its object.
	 */
	void finish()
	{
		// Objects with no faces are removed before bounds are taken, so every min and max below
		// sees at least one corner. A faceless flame object is dropped here too, and flamePos then
		// stays null.
		objects.removeIf(o -> o.faces.isEmpty());
		for (OBJObject object : objects)
		{
			float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
			float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
			// Only the vertex index, corner[0], counts toward the bounds; texture and normal
			// indices are ignored.
			for (int[][] face : object.faces)
				for (int[] corner : face)
					for (int i = 0; i < 3; i++)
					{
						min[i] = Math.min(min[i], vertices.get(corner[0])[i]);
						max[i] = Math.max(max[i], vertices.get(corner[0])[i]);
					}
			// Kept in the axes the renderers turn about: they move to (-offsetX, offsetZ,
			// -offsetY), which is the middle of the object in the file.
			object.offsetX = -(min[0] + max[0]) / 2;
			// Example: an object spanning x 2 to 4, y 0 to 10 and z -1 to 1 gets offsetX -3,
			// offsetY 0 and offsetZ 5.
			object.offsetY = -(min[2] + max[2]) / 2;
			object.offsetZ = (min[1] + max[1]) / 2;
			// If several objects carry the flame tag, the last in file order is kept.
			if (object.flame)
				flamePos = object;
		}
		// With no flame mark, flamePos is null and this remove leaves the list as it is.
		objects.remove(flamePos);
	}

	public static class OBJObject
	{
		/** The pivot the object turns about. */
		public float offsetX, offsetY, offsetZ;
		/** How an animation turns (radians) and moves the object from where the file puts it. */
		public float rotateAngleX, rotateAngleY, rotateAngleZ;
		public float rotationPointX, rotationPointY, rotationPointZ;
		/** The ammo type the object shows for, -1 for any. */
		public int ammoType = -1;
		public boolean beltLink;

		/** Each face as its corners, each {vertex, texture, normal} index, -1 for none. */
		final List<int[][]> faces = new ArrayList<int[][]>();
		private final String name, baseName;
		/**
		 * 0 when the name has no ammo tag.
		 */
		private int ammoCount;
		private boolean clip, flame;

		OBJObject(Model model, String name)
		{
			this.name = name;
			// "mag#ammo30#type1" splits into mag, ammo30 and type1, giving baseName mag, ammoCount
			// 30 and ammoType 1.
			String[] tags = name.split("#");
			baseName = tags[0];
			for (int i = 1; i < tags.length; i++)
			{
				// Tags are matched in lower case, so "#Link" counts, and unknown tags are ignored.
				// The number after ammo, type, beltx or belty must parse, or the constructor
				// throws and OBJLoader reports the line.
				String tag = tags[i].toLowerCase();
				if (tag.equals("link"))
					beltLink = true;
				else if (tag.equals("clip"))
					clip = true;
				else if (tag.equals("flame"))
					flame = true;
				else if (tag.startsWith("ammo"))
					ammoCount = Integer.parseInt(tag.substring(4));
				else if (tag.startsWith("type"))
					ammoType = Integer.parseInt(tag.substring(4));
				else if (tag.startsWith("beltx"))
					model.beltOffScaleX = Float.parseFloat(tag.substring(5));
				else if (tag.startsWith("belty"))
					model.beltOffY = Float.parseFloat(tag.substring(5));
			}
		}

		/** The name as written, tags and all. */
		public String getName()
		{
			return name;
		}

		/** The name without its tags. */
		public String getBaseName()
		{
			return baseName;
		}

		public int getAmmoCount()
		{
			return ammoCount;
		}

		public boolean isClip()
		{
			return clip;
		}

		/**
		 * Clears only the animation's move; the offsets set by finish stay.
		 */
		public void resetPos()
		{
			rotationPointX = rotationPointY = rotationPointZ = 0.0F;
		}

		public void resetRot()
		{
			rotateAngleX = rotateAngleY = rotateAngleZ = 0.0F;
		}
	}
}
