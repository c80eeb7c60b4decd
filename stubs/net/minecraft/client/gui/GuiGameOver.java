/* Stand-in for the game (Minecraft 1.12.2): the death screen. */
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

public class GuiGameOver extends GuiScreen
{
    public GuiGameOver(ITextComponent causeOfDeath)
    {
    }
}
