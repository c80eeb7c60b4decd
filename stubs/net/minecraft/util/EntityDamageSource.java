/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;
import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource
{
    public EntityDamageSource() {}
    public EntityDamageSource(String p0, Entity p1) {}
}
