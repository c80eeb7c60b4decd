/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.text;

import java.util.*;
import java.io.*;

public abstract class TextComponentBase implements ITextComponent
{
    public TextComponentBase() {}
    public ITextComponent func_150255_a(Style p0) { return null; }
}
