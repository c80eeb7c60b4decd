/* Stand-in for the game (Minecraft 1.12.2): the pop-up notices; none are shown. */
package net.minecraft.client.gui.toasts;

public class GuiToast
{
    public void func_191788_b()
    {
    }
}
