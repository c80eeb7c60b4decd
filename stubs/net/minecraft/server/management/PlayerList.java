/* Stand-in for the game (Minecraft 1.12.2): the players on a server, its operators and its ban list; logins, logouts and respawns. */
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class PlayerList
{
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
    private final Set<UUID> ops = new HashSet<UUID>();
    private final UserListBans bans = new UserListBans();

    public PlayerList(MinecraftServer server)
    {
        this.server = server;
    }

    /** sendMessage to everyone: printed on the console and sent to each player. */
    public void func_148539_a(ITextComponent component)
    {
        System.out.println("[chat] " + TextFormatting.func_110646_a(component.func_150260_c()));
        for (EntityPlayerMP p : players) p.func_145747_a(component);
    }

    /**
     * Sends nothing here, unlike Minecraft, which sends the packet to every listed player.
     */
    public void func_148540_a(Packet<?> packet) { }
    public UserListBans func_152608_h() { return bans; }
    public List<EntityPlayerMP> func_181057_v() { return players; }

    /** canSendCommands: operators, and the owner of an integrated server. */
    public boolean func_152596_g(GameProfile profile)
    {
        // Any player passes on a non-dedicated server here, while Minecraft requires the owner's
        // name with cheats enabled there.
        return ops.contains(profile.getId()) || !server.func_71262_S();
    }

    /** addOp */
    public void func_152605_a(GameProfile profile) { ops.add(profile.getId()); }

    /** playerLoggedIn: joins the list and the world, then Forge's login event. */
    public void func_72377_c(EntityPlayerMP player)
    {
        players.add(player);
        player.func_71121_q().func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /**
     * recreatePlayerEntity: a dead player respawns as a new player entity with the old one's id, connection and game mode, at the world's
     * spawn (where players log in); Forge's clone event, then its respawn event.
     */
    public EntityPlayerMP func_72368_a(EntityPlayerMP old, int dimension, boolean conqueredEnd)
    {
        WorldServer world = old.func_71121_q();
        world.func_72900_e(old);
        players.remove(old);
        EntityPlayerMP player = new EntityPlayerMP(server, world, old.func_146103_bH());
        player.field_71135_a = old.field_71135_a;
        player.field_71135_a.field_147369_b = player;
        player.field_71075_bZ = old.field_71075_bZ;
        player.func_145769_d(old.func_145782_y());
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.Clone(player, old, !conqueredEnd));
        // The dimension argument and any bed spawn are ignored here, unlike Minecraft, which
        // honours both.
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        if (old == SimpleNetworkWrapper.clientPlayer)
            SimpleNetworkWrapper.clientPlayer = player;
        players.add(player);
        world.func_72838_d(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, conqueredEnd));
        return player;
    }

    /** playerLoggedOut: Forge's logout event, then the player leaves the world and the list. */
    public void func_72367_e(EntityPlayerMP player)
    {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.func_71121_q().func_72900_e(player);
        players.remove(player);
    }
}
