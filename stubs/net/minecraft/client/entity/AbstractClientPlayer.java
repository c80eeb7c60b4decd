/* Stand-in for the game (Minecraft 1.12.2): a player as the client sees it, with a skin. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public abstract class AbstractClientPlayer extends EntityPlayer
{
    public AbstractClientPlayer(World world, GameProfile profile)
    {
        super(world, profile);
    }

    /** No skins are downloaded: the default skin for the player's id. */
    public ResourceLocation func_110306_p()
    {
        return DefaultPlayerSkin.func_177334_a(func_110124_au());
    }
}
