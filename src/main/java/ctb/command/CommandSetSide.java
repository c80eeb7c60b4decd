/*
 * Moves one online player onto side 0, 1 or 2. With a second argument the target is looked up by
 * name; otherwise the target is the sender itself. A bad side digit, extra arguments or no
 * matching player print the usage line. Side 0 goes through CTBServerTicker.resetPlayer. Sides 1
 * and 2 update the player's CTBPlayer capability, broadcast it with PacketCTBPlayerClient and open
 * a screen on that player's client.
 */
package ctb.command;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.squads.Squad;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketOpenGuiClient;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandSetSide class.
 * Contains all functionality for /setSide command
 */
public class CommandSetSide extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "setSide";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/setSide <0|1|2> [player]";
    }

    /**
     * Side 0 sends the player (the sender when none is named) back to the lobby. Side 1 (allies)
     * or 2 (axis) puts them on that side, out of their old squad, and opens their class choice.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        // The regex admits exactly one digit from 0 to 2, so "3", "-1" or "01" become -1 and fail
        // the check below instead of reaching parseInt.
        int side = split.length > 0 && split[0].matches("[012]") ? Integer.parseInt(split[0]) : -1;
        EntityPlayerMP player = null;
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            // With two arguments the name is compared case-insensitively; otherwise the sender
            // must itself be an online player, so a console sender finds no match and gets the
            // usage line.
            if (split.length == 2 ? p.func_70005_c_().equalsIgnoreCase(split[1]) : p == sender) {
                player = p;
            }
        }
        if (side < 0 || split.length > 2 || player == null) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        CTBPlayer ctbPlayer = CTBPlayer.get(player);
        if (side == 0) {
            CTBServerTicker.resetPlayer(player);
        } else {
            // Leaving the old side's squad works as in PacketCTBPlayer.
            if (ctbPlayer.side != side) {
                // The squad being left belongs to the player's current side: 2 reads the axis
                // list, any other value, including 0, reads the ally list.
                Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
                // Skips removal when squad is -1 (no squad) or lies past the end of that side's
                // list.
                if (ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length) {
                    squads[ctbPlayer.squad].removeMember(ctbPlayer.squadSlot);
                }
                ctbPlayer.squadSlot = -1;
                ctbPlayer.squad = -1;
                ctbPlayer.selNation = 0;
            }
            ctbPlayer.side = side;
            CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(player));
            CTB.ctbChannel.sendTo(new PacketOpenGuiClient(player, 12, 9, 0, 0), player);
        }
        CTBServerTicker.sendMessage(player.func_70005_c_() + " set to side " + side);
    }
}
