/* Stand-in for the game (Minecraft 1.12.2): the local player on the client. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer
{
    public EntityPlayerSP(World world, GameProfile profile)
    {
        super(world, profile);
    }

    @Override
    public boolean func_175144_cb()
    {
        return true;
    }

    /** A message in the chat window: printed on standard output. */
    @Override
    public void func_145747_a(ITextComponent component)
    {
        System.out.println("[client chat] " + TextFormatting.func_110646_a(component.func_150260_c()));
    }

    /** Closes the open container and the screen. */
    @Override
    public void func_71053_j()
    {
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
