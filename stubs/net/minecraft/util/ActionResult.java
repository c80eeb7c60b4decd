/* Stand-in for the game (Minecraft 1.12.2): the outcome of using an item (nothing here reads it back). */
package net.minecraft.util;

public class ActionResult<T>
{
    public ActionResult(EnumActionResult type, T result)
    {
    }
}
