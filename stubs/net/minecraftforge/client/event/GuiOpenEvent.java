/* Stand-in for Forge: a screen is about to open (null = close); canceling keeps the current one. */
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class GuiOpenEvent extends Event
{
    private final GuiScreen gui;

    public GuiOpenEvent(GuiScreen gui)
    {
        // Final here; Forge's event lets a handler swap the screen through setGui.
        this.gui = gui;
    }

    public GuiScreen getGui()
    {
        return gui;
    }
}
