/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;

public class FoodStats
{
    public FoodStats() {}
    public int func_75116_a() { return 0; }
    public void func_75122_a(int p0, float p1) { }
}
