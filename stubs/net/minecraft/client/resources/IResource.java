/* Stand-in for the game (Minecraft 1.12.2): one resource's content. */
package net.minecraft.client.resources;

import java.io.InputStream;

public interface IResource
{
    InputStream func_110527_b();
}
