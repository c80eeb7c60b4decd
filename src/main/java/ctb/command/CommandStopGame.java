/*
 * Ends the current match in a fixed order: it clears CTBServerTicker.running, stops voting, drops
 * pending artillery, removes every tracked soldier, resets each online player, restores the map
 * blocks and zeroes the match timer. It then broadcasts the current ally and axis counts with a
 * time of 0 and announces the stop in red.
 */
package ctb.command;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.entity.EntitySoldier;
import ctb.packet.client.PacketTeamCount;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandStopGame class.
 * Contains all functionality for /stopGame command
 */
public class CommandStopGame extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "stopGame";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/stopGame";
    }

    /**
     * Halts the match (CTBServerTicker.running, which the server tick honours while the extras
     * are present): the vote and pending strikes end, bots are removed, players go back to the
     * lobby and the map is restored. No match time is left, on the server (which the lobby's poll
     * reports) as on the clients, so their HUD timer stops at OVERTIME. /startGame starts it again.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        if (split.length > 0) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        CTBServerTicker.running = false;
        CTBServerTicker.voteHandler.stopVoting();
        CTBServerTicker.artys.clear();
        for (EntitySoldier soldier : EntitySoldier.soldiers) {
            soldier.func_70106_y();
        }
        // Every online player goes through resetPlayer, the same call /setSide uses for side 0.
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            CTBServerTicker.resetPlayer(player);
        }
        CTBServerTicker.resetBlocks();
        // Zeroed before the PacketTeamCount broadcast, whose third argument of 0 gives clients the
        // same empty time.
        CTBServerTicker.matchTimer = 0;
        CTB.ctbChannel.sendToAll(new PacketTeamCount(CTBServerTicker.allyPlayerCount, CTBServerTicker.axisPlayerCount, 0));
        CTBServerTicker.sendMessage("Game stopped", TextFormatting.RED);
    }
}
