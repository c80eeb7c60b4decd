/* Stand-in for the game (Minecraft 1.12.2): a player's ban. */
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

public class UserListBansEntry extends UserListEntryBan<GameProfile>
{
    public UserListBansEntry(GameProfile profile, String reason) { super(profile, reason); }
}
