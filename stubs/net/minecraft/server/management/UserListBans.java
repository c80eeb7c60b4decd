/* Stand-in for the game (Minecraft 1.12.2): the players banned from a server. */
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

public class UserListBans extends UserList<GameProfile, UserListBansEntry>
{
    public boolean func_152702_a(GameProfile profile) { return func_152692_d(profile); }
}
