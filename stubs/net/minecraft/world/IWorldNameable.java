/* Stand-in for the game (Minecraft 1.12.2): something with a name shown to players. */
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IWorldNameable
{
    String func_70005_c_();

    boolean func_145818_k_();

    ITextComponent func_145748_c_();
}
