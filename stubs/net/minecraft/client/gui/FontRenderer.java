/* Stand-in for the game (Minecraft 1.12.2): measures text (6 pixels a character) and records the strings drawn in a frame. */
package net.minecraft.client.gui;

import com.mojang.realmsclient.gui.ChatFormatting;
import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
    public int field_78288_b = 9;
    private final List<String> drawn = new ArrayList<>();

    /** Starts a frame: forgets the strings drawn so far. */
    public void beginFrame()
    {
        drawn.clear();
    }

    /** The strings drawn since the frame started, each as "x,y text" without formatting codes. */
    public List<String> getDrawn()
    {
        return new ArrayList<>(drawn);
    }

    public int func_78256_a(String text)
    {
        return text == null ? 0 : ChatFormatting.stripFormatting(text).length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color)
    {
        return func_175063_a(text, x, y, color);
    }

    public int func_175063_a(String text, float x, float y, int color)
    {
        if (text == null)
            return 0;
        drawn.add((int) x + "," + (int) y + " " + ChatFormatting.stripFormatting(text));
        return (int) x + func_78256_a(text) + 1;
    }

    /** Breaks text into lines no wider than width, at spaces and line breaks. */
    public List<String> func_78271_c(String text, int width)
    {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1))
        {
            String line = "";
            for (String word : paragraph.split(" "))
            {
                // A word wider than width stays whole on its own line here, while the game's
                // wrapping cuts such a word.
                if (!line.isEmpty() && func_78256_a(line + " " + word) > width)
                {
                    lines.add(line);
                    line = word;
                }
                else
                    line = line.isEmpty() ? word : line + " " + word;
            }
            lines.add(line);
        }
        return lines;
    }
}
