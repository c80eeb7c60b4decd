/* Stand-in for the game (Minecraft 1.12.2): the death screen; its Respawn button brings the player back. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.util.text.ITextComponent;

public class GuiGameOver extends GuiScreen
{
    public GuiGameOver(ITextComponent causeOfDeath)
    {
    }

    @Override
    public void func_73866_w_()
    {
        // Only Respawn; the game adds a title-screen button and enables both after a delay.
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 100, field_146295_m / 4 + 72, 200, 20, I18n.func_135052_a("deathScreen.respawn")));
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        if (button.field_146127_k == 0)
        {
            field_146297_k.field_71439_g.func_71004_bE();
            field_146297_k.func_147108_a(null);
        }
    }

    /** Keys do nothing here, Escape included. */
    @Override
    protected void func_73869_a(char typedChar, int keyCode)
    {
    }
}
