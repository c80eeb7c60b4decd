/* Stand-in for the game (Minecraft 1.12.2): the outcome of using an item and the stack it leaves in the hand. */
package net.minecraft.util;

public class ActionResult<T>
{
    private final EnumActionResult type;
    private final T result;

    public ActionResult(EnumActionResult type, T result)
    {
        this.type = type;
        this.result = result;
    }

    public EnumActionResult func_188397_a() { return type; }
    public T func_188398_b() { return result; }
}
