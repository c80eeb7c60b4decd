/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server.management;

import java.util.*;
import java.io.*;
import com.mojang.authlib.GameProfile;

public class UserListBans extends UserList<GameProfile,UserListBansEntry>
{
    public UserListBans() {}
    public boolean func_152702_a(GameProfile p0) { return false; }
}
