/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.world;

import java.util.*;
import java.io.*;
import net.minecraft.entity.EntityTracker;

public class WorldServer extends World
{
    public WorldServer() {}
    public EntityTracker func_73039_n() { return null; }
}
