/* Stand-in for the game (Minecraft 1.12.2): whether using something worked. */
package net.minecraft.util;

public enum EnumActionResult
{
    SUCCESS, PASS, FAIL;
}
