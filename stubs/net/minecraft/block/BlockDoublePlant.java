/* Stand-in for the game (Minecraft 1.12.2): a two-block-high plant. */
package net.minecraft.block;

public class BlockDoublePlant extends BlockBush
{
}
