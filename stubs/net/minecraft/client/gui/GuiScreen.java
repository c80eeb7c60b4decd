/* Stand-in for the game (Minecraft 1.12.2): a screen that lays out its buttons and dispatches clicks and keys to them. */
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui implements GuiYesNoCallback
{
    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public List<GuiButton> field_146292_n = new ArrayList<>();
    public int field_146294_l;
    public int field_146295_m;
    private GuiButton selectedButton;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        for (int i = 0; i < field_146292_n.size(); i++)
            field_146292_n.get(i).func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        if (keyCode == 1)
            field_146297_k.func_147108_a(null);
    }

    /** A left click on a button that takes it performs the button's action; Forge is told after. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
    {
        if (mouseButton != 0)
            return;
        for (int i = 0; i < field_146292_n.size(); i++)
        {
            GuiButton button = field_146292_n.get(i);
            if (button.func_146116_c(field_146297_k, mouseX, mouseY))
            {
                // The game first posts Forge's cancellable Pre event, which can veto or swap the
                // button, and plays the press sound; neither happens here.
                selectedButton = button;
                func_146284_a(button);
                if (this == field_146297_k.field_71462_r)
                    MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.ActionPerformedEvent.Post(this, button));
            }
        }
    }

    protected void func_146284_a(GuiButton button) throws IOException
    {
    }

    /** Console input: a click (press, then release) of a mouse button at x, y in GUI coordinates. */
    public void click(int x, int y, int mouseButton) throws IOException
    {
        func_73864_a(x, y, mouseButton);
        if (selectedButton != null)
            selectedButton.func_146118_a(x, y);
        selectedButton = null;
    }

    /** Console input: a typed character with its key code. */
    public void type(char typedChar, int keyCode) throws IOException
    {
        func_73869_a(typedChar, keyCode);
    }

    /** Opens the screen at this size: clears the buttons and lays them out again; Forge is told after. */
    public void func_146280_a(Minecraft mc, int width, int height)
    {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        // No Forge Pre event comes before the layout here; in the game, a cancelled Pre skips
        // clearing the buttons and calling initGui.
        field_146292_n.clear();
        func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, field_146292_n));
    }

    public void func_73866_w_()
    {
    }

    public void func_73876_c()
    {
    }

    public void func_146281_b()
    {
    }

    public boolean func_73868_f()
    {
        return true;
    }

    @Override
    public void func_73878_a(boolean result, int id)
    {
    }

    public void func_146276_q_()
    {
        func_146278_c(0);
    }

    public void func_146278_c(int tint)
    {
    }
}
