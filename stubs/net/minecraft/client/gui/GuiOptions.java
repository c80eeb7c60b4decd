/* Stand-in for the game (Minecraft 1.12.2): the options screen; of the game's own options only "Done" is kept. */
package net.minecraft.client.gui;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.settings.GameSettings;

public class GuiOptions extends GuiScreen
{
    private final GuiScreen parent;

    /**
     * The settings are ignored here; the game's screen keeps them to build its option buttons.
     */
    public GuiOptions(GuiScreen parent, GameSettings settings)
    {
        this.parent = parent;
    }

    @Override
    public void func_73866_w_()
    {
        field_146292_n.add(new GuiButton(200, field_146294_l / 2 - 100, field_146295_m / 6 + 168, 200, 20, I18n.func_135052_a("gui.done")));
    }

    @Override
    protected void func_146284_a(GuiButton button)
    {
        if (button.field_146127_k == 200)
        {
            field_146297_k.func_147108_a(parent);
        }
    }
}
