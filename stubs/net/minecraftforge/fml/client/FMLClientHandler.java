/* Stand-in for Forge: the client side's handle on the game. */
package net.minecraftforge.fml.client;

import java.io.File;
import net.minecraft.client.Minecraft;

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

    public File getSavesDirectory()
    {
        return new File(getClient().field_71412_D, "saves");
    }
}
