/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util;

import java.util.*;
import java.io.*;
import com.google.common.base.Predicate;
import net.minecraft.entity.Entity;

public class EntitySelectors
{
    public EntitySelectors() {}
    public static Predicate<Entity> field_180132_d;
    public static Predicate<Entity> field_94557_a;
}
