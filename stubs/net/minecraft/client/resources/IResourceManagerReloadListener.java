/* Stand-in for the game (Minecraft 1.12.2): told when resources are reloaded. */
package net.minecraft.client.resources;

public interface IResourceManagerReloadListener
{
    void func_110549_a(IResourceManager manager);
}
