/* Stand-in for the game (Minecraft 1.12.2): a block with a tile entity. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider
{
    protected BlockContainer(Material material)
    {
        // Minecraft's BlockContainer renders as INVISIBLE and removes its tile entity when broken;
        // this stub keeps Block's MODEL type and empty breakBlock.
        super(material);
    }
}
