/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.ai;

import java.util.*;
import java.io.*;

public class EntityLookHelper
{
    public EntityLookHelper() {}
    public void func_75650_a(double p0, double p1, double p2, float p3, float p4) { }
}
