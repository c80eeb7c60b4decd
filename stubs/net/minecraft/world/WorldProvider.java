/* Stand-in for the game (Minecraft 1.12.2) with Forge's dimension id: what kind of dimension a world is. */
package net.minecraft.world;

public abstract class WorldProvider
{
    private int dimensionId;

    public int getDimension() { return dimensionId; }
    public void setDimension(int dimension) { dimensionId = dimension; }
}
