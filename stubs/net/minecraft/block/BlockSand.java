/* Stand-in for the game (Minecraft 1.12.2): sand (it does not fall). */
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * Unlike the game's sand, this stub has no sand variant property.
 */
public class BlockSand extends Block
{
    public BlockSand()
    {
        super(Material.field_151595_p);
    }
}
