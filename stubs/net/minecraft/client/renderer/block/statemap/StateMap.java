/* Stand-in for the game (Minecraft 1.12.2): a state mapper that leaves some properties out of the model name; no models are loaded. */
package net.minecraft.client.renderer.block.statemap;

import net.minecraft.block.properties.IProperty;

public class StateMap implements IStateMapper
{
    public static class Builder
    {
        public StateMap.Builder func_178442_a(IProperty<?>... properties)
        {
            // Dropped here; the game leaves them out of names.
            return this;
        }

        public StateMap func_178441_a()
        {
            return new StateMap();
        }
    }
}
