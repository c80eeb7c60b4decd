/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.properties;

import java.util.*;
import java.io.*;
import com.google.common.base.Predicate;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing>
{
    public PropertyDirection() {}
    public static PropertyDirection func_177712_a(String p0, Predicate<EnumFacing> p1) { return null; }
}
