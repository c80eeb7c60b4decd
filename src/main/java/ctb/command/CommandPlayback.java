/*
 * Registers /playback at permission level 2. The execute method checks the arguments and always
 * stops any playback and recording. When not stopping, it resets VideoTools' clock and player
 * before starting a new run in the player's world.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.renders.utility.VideoTools;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandPlayback class.
 * Contains all functionality for /playback command
 */
public class CommandPlayback extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "playback";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/playback [stop]";
    }

    /**
     * Plays the recordings made with the record key from their start, without recording, around
     * the sending player, whose ticks drive VideoTools.update; "stop" ends it.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        boolean stop = split.length == 1 && split[0].equalsIgnoreCase("stop");
        // Starting takes no arguments and needs a player sender, since that player's world and
        // ticks are used; stop works from any sender.
        if (!stop && (split.length > 0 || !(sender instanceof EntityPlayer))) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        // Runs for both start and stop, so a new run never begins while recording is still on.
        VideoTools.stop();
        VideoTools.recording = false;
        if (!stop) {
            EntityPlayer player = (EntityPlayer) sender;
            VideoTools.vidTime = 0;
            VideoTools.recordedPlayer = player;
            VideoTools.start(player.field_70170_p);
        }
        CTBServerTicker.sendMessage("Playback: " + !stop);
    }
}
