/* Stand-in for the game (Minecraft 1.12.2): looks up resources by location. */
package net.minecraft.client.resources;

import java.io.IOException;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager
{
    IResource func_110536_a(ResourceLocation location) throws IOException;
}
