/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity;

import java.util.*;
import java.io.*;
import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes
{
    public SharedMonsterAttributes() {}
    public static IAttribute field_111263_d;
    public static IAttribute field_111267_a;
}
