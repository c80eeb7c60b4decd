/* Stand-in for the game (Minecraft 1.12.2): answered by a yes/no screen. */
package net.minecraft.client.gui;

public interface GuiYesNoCallback
{
    void func_73878_a(boolean result, int id);
}
