/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.command;

import java.util.*;
import java.io.*;

public abstract class CommandHandler implements ICommandManager
{
    public CommandHandler() {}
    public ICommand func_71560_a(ICommand p0) { return null; }
}
