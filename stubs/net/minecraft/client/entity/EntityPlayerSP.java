/* Stand-in for the game (Minecraft 1.12.2): the local player on the client. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer
{
    public EntityPlayerSP(World world, GameProfile profile)
    {
        super(world, profile);
    }

    /** Closes the open container and the screen. */
    @Override
    public void func_71053_j()
    {
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
