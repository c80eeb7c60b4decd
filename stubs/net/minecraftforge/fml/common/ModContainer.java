/* Stand-in for Forge: a loaded mod. */
package net.minecraftforge.fml.common;

public interface ModContainer
{
    String getModId();
}
