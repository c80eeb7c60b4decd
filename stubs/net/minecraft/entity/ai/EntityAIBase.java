/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.ai;

import java.util.*;
import java.io.*;

public abstract class EntityAIBase
{
    public EntityAIBase() {}
    public void func_75246_d() { }
    public void func_75248_a(int p0) { }
    public void func_75249_e() { }
    public boolean func_75250_a() { return false; }
    public void func_75251_c() { }
    public boolean func_75253_b() { return false; }
}
