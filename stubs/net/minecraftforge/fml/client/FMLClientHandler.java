/* Stand-in for Forge: the client side's handle on the game. */
package net.minecraftforge.fml.client;

import java.io.File;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

public class FMLClientHandler
{
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();

    public static FMLClientHandler instance()
    {
        return INSTANCE;
    }

    public Minecraft getClient()
    {
        return Minecraft.func_71410_x();
    }

    /** Shows a mod's screen (null closes the open one). */
    public void showGuiScreen(Object screen)
    {
        getClient().func_147108_a((GuiScreen) screen);
    }

    public File getSavesDirectory()
    {
        return new File(getClient().field_71412_D, "saves");
    }
}
