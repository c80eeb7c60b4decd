/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.math;

import java.util.*;
import java.io.*;

public class ChunkPos
{
    public ChunkPos() {}
    public ChunkPos(int p0, int p1) {}
}
