/*
 * loadModel opens the .obj through ModelReader.open, reads it line by line into a Model and calls
 * finish. Vertex data goes into the shared lists and faces into the current object. The
 * createDisplayList methods then compile chosen objects into one GL display list per call,
 * splitting every face into triangles.
 */
package ctb.renders.utility;

import ctb.renders.ModelReader;
import ctb.renders.utility.Model.OBJObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Reads Wavefront OBJ models (v, vt, vn, f, and o or g for objects; the rest is ignored) and
 * compiles their objects into display lists, drawn with the texture bound at the time. The
 * callers turn and scale the model into place themselves.
 */
public class OBJLoader
{
	/**
	 * Reads location with ".obj" added. Null when there is no such file or it holds nothing to
	 * draw; a file that can't be read or understood throws.
	 */
	public static Model loadModel(ResourceLocation location) throws IOException
	{
		// ".obj" is added to the path part only; the namespace part is kept.
		InputStream in = ModelReader.open(new ResourceLocation(location.func_110624_b(), location.func_110623_a() + ".obj"));
		if (in == null)
			return null;
		Model model = new Model();
		OBJObject object = null;
		int n = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			for (String line; (line = reader.readLine()) != null;)
			{
				n++;
				// Comments are not stripped, but a "#" line matches no case and is ignored, as are
				// blank lines and unsupported keywords.
				String[] w = line.trim().split("\\s+");
				switch (w[0])
				{
				case "v":
					model.vertices.add(floats(w, 3));
					break;
				case "vt":
					model.texCoords.add(floats(w, 2));
					break;
				case "vn":
					model.normals.add(floats(w, 3));
					break;
				case "o":
				case "g":
					// An "o" or "g" without a name gives an object named "". A repeated name makes
					// a second object rather than reusing the first.
					object = model.addObject(w.length > 1 ? w[1] : "");
					break;
				case "f":
					// Faces before any o or g go into an unnamed object.
					if (object == null)
						object = model.addObject("");
					int[][] face = new int[w.length - 1][];
					for (int i = 0; i < face.length; i++)
					{
						// The -1 limit keeps empty fields, so "3//5" splits into "3", "" and "5":
						// vertex 2, no texture, normal 4.
						String[] c = w[i + 1].split("/", -1);
						// Indices are resolved against the elements read so far, so a negative
						// index counts back from the latest one.
						face[i] = new int[] {index(c[0], model.vertices), c.length > 1 ? index(c[1], model.texCoords) : -1, c.length > 2 ? index(c[2], model.normals) : -1};
					}
					object.faces.add(face);
					break;
				}
			}
		}
		catch (RuntimeException e)
		{
			// Any parse failure becomes an IOException naming the line: a bad number, a missing
			// field, a bad index or a bad tag. The reader is already closed by then. An
			// IOException from reading passes through unwrapped.
			throw new IOException(location + ".obj line " + n + ": " + e, e);
		}
		model.finish();
		// A model holding only the flame mark is still returned, so its muzzle position can be
		// used.
		return model.getOBJObjects().isEmpty() && model.flamePos == null ? null : model;
	}

	private static float[] floats(String[] w, int count)
	{
		float[] f = new float[count];
		for (int i = 0; i < count; i++)
			f[i] = Float.parseFloat(w[i + 1]);
		return f;
	}

	/**
	 * An OBJ index (from 1, or negative from the end) as a list index, -1 for an empty one.
	 */
	private static int index(String s, List<float[]> list)
	{
		if (s.isEmpty())
			return -1;
		int i = Integer.parseInt(s);
		// With 10 vertices read, "1" gives 0, "10" gives 9, "-1" gives 9 and "-10" gives 0. "0"
		// and "11" both give 10 and are rejected below.
		i = i > 0 ? i - 1 : list.size() + i;
		if (i < 0 || i >= list.size())
			throw new IllegalArgumentException("no element " + s);
		return i;
	}

	public static int createDisplayList(Model model)
	{
		return createDisplayListFromObjects(model, model.getOBJObjects());
	}

	public static int createDisplayListFromObject(Model model, OBJObject object)
	{
		return createDisplayListFromObjects(model, Collections.singletonList(object));
	}

	public static int createDisplayListFromObjects(Model model, List<OBJObject> objects)
	{
		// Every call allocates a fresh list id.
		int list = GL11.glGenLists(1);
		GL11.glNewList(list, GL11.GL_COMPILE);
		GL11.glBegin(GL11.GL_TRIANGLES);
		for (OBJObject object : objects)
			for (int[][] face : object.faces)
				for (int k = 1; k + 1 < face.length; k++)
				{
					corner(model, face[0]);
					corner(model, face[k]);
					corner(model, face[k + 1]);
				}
		GL11.glEnd();
		GL11.glEndList();
		return list;
	}

	private static void corner(Model model, int[] c)
	{
		// Texture and normal are set before the vertex because GL takes the current values when
		// the vertex is issued. A corner without them reuses whatever was set last.
		if (c[1] >= 0)
		{
			// An OBJ vt of 0.3 0.25 is sent as 0.3, 0.75.
			float[] t = model.texCoords.get(c[1]);
			// OBJ counts v up from the bottom of the texture, the game down from the top.
			GL11.glTexCoord2f(t[0], 1 - t[1]);
		}
		if (c[2] >= 0)
		{
			float[] vn = model.normals.get(c[2]);
			GL11.glNormal3f(vn[0], vn[1], vn[2]);
		}
		float[] v = model.vertices.get(c[0]);
		GL11.glVertex3f(v[0], v[1], v[2]);
	}
}
