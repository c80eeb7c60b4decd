/* Stand-in for Forge: the transform state a model is baked with. */
package net.minecraftforge.common.model;

public interface IModelState
{
}
