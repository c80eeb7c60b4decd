/* Stand-in for the game (Minecraft 1.12.2): draws blocks by their models; nothing is drawn. */
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;

public class BlockRendererDispatcher
{
    /** renderBlockBrightness: one block at the origin, lit evenly. */
    public void func_175016_a(IBlockState state, float brightness)
    {
    }
}
