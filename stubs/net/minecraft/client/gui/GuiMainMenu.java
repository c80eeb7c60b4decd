/* Stand-in for the game (Minecraft 1.12.2): the title screen. Its handlers throw nothing, as the mod's subclass expects. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.client.resources.I18n;

public class GuiMainMenu extends GuiScreen
{
    /** The title screen's buttons: singleplayer, multiplayer, mods, options, quit. */
    @Override
    public void func_73866_w_()
    {
        int y = field_146295_m / 4 + 48;
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 - 100, y, 200, 20, I18n.func_135052_a("menu.singleplayer")));
        field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 100, y + 24, 200, 20, I18n.func_135052_a("menu.multiplayer")));
        // Forge's menu makes Mods half-width beside a Realms button; here it spans the row alone.
        field_146292_n.add(new GuiButton(6, field_146294_l / 2 - 100, y + 48, 200, 20, I18n.func_135052_a("fml.menu.mods")));
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, y + 84, 98, 20, I18n.func_135052_a("menu.options")));
        field_146292_n.add(new GuiButton(4, field_146294_l / 2 + 2, y + 84, 98, 20, I18n.func_135052_a("menu.quit")));
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        if (button.field_146127_k == 1 && field_146297_k.singleplayer != null && field_146297_k.field_71462_r == this)
        {
            field_146297_k.singleplayer.run();
        }
        else if (button.field_146127_k == 2)
        {
            field_146297_k.func_147108_a(new GuiMultiplayer(this));
        }
        else if (button.field_146127_k == 0)
        {
            field_146297_k.func_147108_a(new GuiOptions(this, field_146297_k.field_71474_y));
        }
        else if (button.field_146127_k == 4)
        {
            // Exits the process at once, whereas the game's quit button asks the client to shut
            // down.
            System.exit(0);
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
