/* Stand-in for the game (Minecraft 1.12.2): a screen of the game that the mod only recognises. */
package net.minecraft.client.gui;

public class GuiControls extends GuiScreen
{
}
