/* Stand-in for the game (Minecraft 1.12.2): the server list screen. */
package net.minecraft.client.gui;

public class GuiMultiplayer extends GuiScreen
{
    /**
     * The parent screen is ignored here; the game's screen keeps it to return to.
     */
    public GuiMultiplayer(GuiScreen parent)
    {
    }
}
