/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.nbt;

import java.util.*;
import java.io.*;

public class CompressedStreamTools
{
    public CompressedStreamTools() {}
    public static NBTTagCompound func_74796_a(InputStream p0) throws IOException { return null; }
    public static void func_74799_a(NBTTagCompound p0, OutputStream p1) throws IOException { }
}
