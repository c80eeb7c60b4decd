/* Stand-in for the game (Minecraft 1.12.2): the title screen. Its handlers throw nothing, as the mod's subclass expects. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;

public class GuiMainMenu extends GuiScreen
{
    @Override
    protected void func_146284_a(GuiButton button)
    {
        if (button.field_146127_k == 1 && field_146297_k.singleplayer != null)
        {
            field_146297_k.singleplayer.run();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton)
    {
        try
        {
            super.func_73864_a(mouseX, mouseY, mouseButton);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
