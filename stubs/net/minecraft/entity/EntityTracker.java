/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity;

import java.util.*;
import java.io.*;

public class EntityTracker
{
    public EntityTracker() {}
    public void func_72786_a(Entity p0) { }
    public void func_72790_b(Entity p0) { }
}
