/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.block;

import java.util.*;
import java.io.*;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;

public class BlockDoor extends Block
{
    public BlockDoor() {}
    public static PropertyBool field_176519_b;
    public static PropertyBool field_176522_N;
    public static PropertyEnum<BlockDoor.EnumDoorHalf> field_176523_O;
    public enum EnumDoorHalf implements net.minecraft.util.IStringSerializable
    {
        LOWER, UPPER;
        public String func_176610_l() { return name().toLowerCase(); }
    }
}
