/* Stand-in for Forge: a plant, as asked about by Block.canSustainPlant. */
package net.minecraftforge.common;

/**
 * Forge's interface declares getPlantType and getPlant; this one declares none.
 */
public interface IPlantable
{
}
