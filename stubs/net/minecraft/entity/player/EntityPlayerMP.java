/* Stand-in for the game (Minecraft 1.12.2): a player on the server; messages to it are printed on standard output. */
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class EntityPlayerMP extends EntityPlayer
{
    public NetHandlerPlayServer field_71135_a;
    public final MinecraftServer field_71133_b;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile)
    {
        super(world, profile);
        this.field_71133_b = server;
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
    public MinecraftServer func_184102_h() { return field_71133_b; }

    public void func_145747_a(ITextComponent component)
    {
        System.out.println("[to " + func_70005_c_() + "] " + TextFormatting.func_110646_a(component.func_150260_c()));
    }

    public boolean func_70003_b(int permLevel, String commandName)
    {
        // Only op status and the server's op level count here; the game also reads each op's own
        // level and lets anyone use commands such as tell, help and me.
        return field_71133_b.func_184103_al().func_152596_g(func_146103_bH()) && field_71133_b.func_110455_j() >= permLevel;
    }

    public void func_70634_a(double x, double y, double z)
    {
        if (field_71135_a != null) field_71135_a.func_147364_a(x, y, z, field_70177_z, field_70125_A);
        else super.func_70634_a(x, y, z);
    }

    /** The player of this process's client is moved by that client (the game's movement packets), others by the server. */
    public boolean func_70613_aW() { return this != SimpleNetworkWrapper.clientPlayer; }

    public void func_70071_h_()
    {
        super.func_70071_h_();
        field_71070_bA.func_75142_b();
    }

    public void func_71053_j()
    {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }
}
