/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.player;

import java.util.*;
import java.io.*;

public class PlayerCapabilities
{
    public PlayerCapabilities() {}
    public boolean field_75098_d;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public float func_75094_b() { return 0.0F; }
    public void func_82877_b(float p0) { }
}
