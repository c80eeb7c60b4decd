/* Stand-in for the game (Minecraft 1.12.2): the view frustum. */
package net.minecraft.client.renderer.culling;

public interface ICamera
{
}
