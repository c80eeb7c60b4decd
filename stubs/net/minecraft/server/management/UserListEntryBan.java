/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server.management;

import java.util.*;
import java.io.*;

public abstract class UserListEntryBan<T> extends UserListEntry<T>
{
    public UserListEntryBan() {}
    public String func_73686_f() { return null; }
}
