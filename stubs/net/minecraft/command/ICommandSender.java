/* Stand-in for the game (Minecraft 1.12.2): something that runs commands and gets their replies. */
package net.minecraft.command;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public interface ICommandSender
{
    String func_70005_c_();

    default void func_145747_a(ITextComponent component) { }

    /** canUseCommand: whether this sender has the permission level. */
    boolean func_70003_b(int permLevel, String commandName);

    MinecraftServer func_184102_h();
}
