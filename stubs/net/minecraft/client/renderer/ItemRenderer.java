/* Stand-in for the game (Minecraft 1.12.2): draws the held item; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.util.EnumHand;

public class ItemRenderer
{
    public void func_187460_a(EnumHand hand)
    {
    }
}
