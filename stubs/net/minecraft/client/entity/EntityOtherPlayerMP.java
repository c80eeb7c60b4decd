/* Stand-in for the game (Minecraft 1.12.2): another player as the client sees it. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.world.World;

public class EntityOtherPlayerMP extends AbstractClientPlayer
{
    public EntityOtherPlayerMP(World world, GameProfile profile)
    {
        super(world, profile);
    }
}
