/* Stand-in for the game (Minecraft 1.12.2): a player's connection to the server (no packets cross it here). */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetHandlerPlayServer implements ITickable
{
    private final MinecraftServer server;
    public EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player)
    {
        this.server = server;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    /**
     * Drops every packet, where the game sends it to the player's client.
     */
    public void func_147359_a(Packet<?> packet) { }

    /** setPlayerLocation: the player's client (when it runs in this process) is put there too, at rest. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch)
    {
        field_147369_b.func_70080_a(x, y, z, yaw, pitch);
        EntityPlayer local = field_147369_b == SimpleNetworkWrapper.clientPlayer ? FMLClientHandler.instance().getClient().field_71439_g : null;
        if (local != null)
        {
            local.func_70080_a(x, y, z, yaw, pitch);
            local.field_70159_w = local.field_70181_x = local.field_70179_y = 0.0D;
        }
    }

    /** disconnect */
    public void func_194028_b(ITextComponent reason)
    {
        // Prints the reason rather than sending it to the client and closing the connection, as
        // the game does.
        System.out.println(field_147369_b.func_70005_c_() + " was kicked: " + TextFormatting.func_110646_a(reason.func_150260_c()));
        server.func_184103_al().func_72367_e(field_147369_b);
    }

    public void func_73660_a() { }
}
