/* Stand-in for the game (Minecraft 1.12.2): the logged-in user of the client. */
package net.minecraft.util;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Session
{
    private final String username;
    private final String playerID;

    public Session(String username, String playerID, String token, String type)
    {
        this.username = username;
        this.playerID = playerID;
    }

    public String func_111285_a()
    {
        return username;
    }

    public GameProfile func_148256_e()
    {
        // An empty id gives the offline UUID here, while Minecraft's profile then has a null id.
        UUID id = playerID == null || playerID.isEmpty() ? UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8))
            : UUID.fromString(playerID.replaceFirst("(\\w{8})(\\w{4})(\\w{4})(\\w{4})(\\w{12})", "$1-$2-$3-$4-$5"));
        return new GameProfile(id, username);
    }
}
