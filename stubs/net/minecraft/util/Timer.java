/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;

public class Timer
{
    public Timer() {}
    public int field_74280_b;
    public Timer(float p0) {}
    public void func_74275_a() { }
}
