/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block.properties;

import java.util.*;
import java.io.*;

public class PropertyBool implements IProperty<Boolean>
{
    public PropertyBool() {}
    public static PropertyBool func_177716_a(String p0) { return null; }
}
