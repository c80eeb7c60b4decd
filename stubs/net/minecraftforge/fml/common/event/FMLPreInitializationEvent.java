/* Stand-in for Forge: first lifecycle event, with the config folder and the mod's suggested config file; the mod it is made for becomes the one being loaded. */
package net.minecraftforge.fml.common.event;

import java.io.File;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent extends FMLStateEvent
{
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(Side side, File configDir, String modId)
    {
        super(side);
        this.configDir = configDir;
        this.modId = modId;
        Loader.instance().setActiveModContainer(() -> modId); // Forge sends the event with the mod's container active
    }

    public File getModConfigurationDirectory()
    {
        return configDir;
    }

    public File getSuggestedConfigurationFile()
    {
        return new File(configDir, modId + ".cfg");
    }
}
