/* Stand-in for the game (Minecraft 1.12.2): how a block is drawn. */
package net.minecraft.util;

public enum EnumBlockRenderType
{
    /**
     * Lacks Minecraft's LIQUID and ENTITYBLOCK_ANIMATED.
     */
    INVISIBLE, MODEL;
}
