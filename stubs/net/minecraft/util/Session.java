/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;
import com.mojang.authlib.GameProfile;

public class Session
{
    public Session() {}
    public String func_111285_a() { return null; }
    public GameProfile func_148256_e() { return null; }
}
