/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.text;

import java.util.*;
import java.io.*;

public class Style
{
    public Style() {}
    public Style func_150217_b(Boolean p0) { return null; }
    public Style func_150238_a(TextFormatting p0) { return null; }
}
