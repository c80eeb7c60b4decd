/*
 * Turns a .bmodel text file into a ModelBeardieBase. open finds the stream: a file under the game
 * folder in the developer environment, otherwise the resource packs. readModel then walks the file
 * line by line, building BeardieModelRenderer pieces and setting the model's public float fields
 * by reflection. Two things carry over from one line to the next: the current texture size and the
 * last piece made. So a texture line must come before the pieces it should apply to, and a box
 * line after the piece it extends.
 */
package ctb.renders;

import ctb.CTB;
import ctb.models.BeardieModelRenderer;
import ctb.models.ModelBeardieBase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/**
 * Reads .bmodel files: plain text, one statement a line, words parted by spaces, '#' starts a
 * comment.
 * <pre>
 * piece NAME U V X Y Z W H D [PX PY PZ [RX RY RZ [SCALE]]]
 *     a part named NAME, textured from U V, with a box at X Y Z of size W H D, hung at PX PY PZ,
 *     turned RX RY RZ degrees and drawn at SCALE (0 hides it)
 * box X Y Z W H D          one more box for the last part
 * texture W H              the texture size for the parts that follow (64 32 at first)
 * remove NAME...           gun parts that this attachment model hides
 * FIELD A                  a number field of ModelBeardieBase, as scale 1.5 or tpscale 0.8
 * FIELD A B C              a field triple by its stem, as mOff, tpOff, sPos, lhPos or flamePos
 * </pre>
 * ModelBeardieBase tells which part names have a part to play.
 */
public class ModelReader
{
	/**
	 * Never null: a missing file gives a model without pieces (callers then try the OBJ), and a bad
	 * line is reported and skipped.
	 */
	public static ModelBeardieBase readModel(ResourceLocation location)
	{
		ModelBeardieBase model = new ModelBeardieBase();
		// path and fileName are set before the stream is opened, so even the empty model returned
		// for a missing file records where it was looked for.
		model.path = location.func_110623_a();
		model.fileName = location.toString();
		InputStream in = open(location);
		if (in == null)
			return model;
		float textureWidth = 64, textureHeight = 32;
		BeardieModelRenderer last = null;
		int n = 0;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)))
		{
			for (String line; (line = reader.readLine()) != null;)
			{
				n++;
				// Everything from the first '#' is cut before splitting, so a blank or
				// comment-only line becomes the single word "" and falls into the empty case.
				String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
				try
				{
					switch (w[0])
					{
					case "":
						break;
					case "piece":
						// The texture offsets are cast to int, so "4.7" gives 4.
						last = new BeardieModelRenderer(model, (int) f(w, 2), (int) f(w, 3));
						last.field_78802_n = w[1];
						last.textureSizeX = textureWidth;
						last.textureSizeY = textureHeight;
						last.addBox(f(w, 4), f(w, 5), f(w, 6), f(w, 7), f(w, 8), f(w, 9));
						// An optional group counts only when it is whole. A pivot needs 13 words,
						// a rotation 16 and a scale 17. A 15-word line sets the pivot and ignores
						// its two extra angles.
						if (w.length > 12)
							last.func_78793_a(f(w, 10), f(w, 11), f(w, 12));
						if (w.length > 15)
							last.setRotation((float) Math.toRadians(f(w, 13)), (float) Math.toRadians(f(w, 14)), (float) Math.toRadians(f(w, 15)));
						if (w.length > 16)
							last.scale = f(w, 16);
						model.pieces.add(last);
						break;
					case "box":
						// A box before any piece leaves last null; the NullPointerException is
						// caught below and the line is skipped.
						last.addBox(f(w, 1), f(w, 2), f(w, 3), f(w, 4), f(w, 5), f(w, 6));
						break;
					case "texture":
						// Only pieces made after this line get the new size; earlier pieces keep
						// theirs.
						textureWidth = f(w, 1);
						textureHeight = f(w, 2);
						break;
					case "remove":
						model.remove.addAll(Arrays.asList(w).subList(1, w.length));
						break;
					default:
						// Exactly three numbers make a triple: "mOff 1 2 3" sets mOffX, mOffY and
						// mOffZ in turn. Any other length sets the single field named by the first
						// word from the second word. An unknown name, a non-float field or a
						// missing number throws and the line is skipped, though a triple may
						// already have set the fields before the one that failed.
						if (w.length == 4)
							for (int i = 0; i < 3; i++)
								ModelBeardieBase.class.getField(w[0] + "XYZ".charAt(i)).setFloat(model, f(w, i + 1));
						else
							ModelBeardieBase.class.getField(w[0]).setFloat(model, f(w, 1));
					}
				}
				catch (Exception e)
				{
					// A failure on one line is reported with its line count, and reading goes on
					// with the next line.
					System.out.println("Skipped line " + n + " of " + location + ": " + e);
				}
			}
		}
		catch (IOException e)
		{
			// A read error ends the loop, and the pieces read so far stay in the returned model.
			System.out.println("Could not read " + location + ": " + e);
		}
		return model;
	}

	private static float f(String[] words, int i)
	{
		// A missing word or a bad number throws here, and readModel catches it for the line.
		return Float.parseFloat(words[i]);
	}

	/**
	 * The file at location, or null when there is none. In the developer environment it comes from
	 * the game folder's assets, where models are edited and reloaded in game; otherwise from the
	 * resource packs.
	 */
	public static InputStream open(ResourceLocation location)
	{
		try
		{
			// Any IOException while finding or opening the file, in either branch, gives null.
			if (CTB.developerEnvironment)
				return new FileInputStream(new File(CTB.mcDir, "assets/" + location.func_110624_b() + "/" + location.func_110623_a()));
			return Minecraft.func_71410_x().func_110442_L().func_110536_a(location).func_110527_b();
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
