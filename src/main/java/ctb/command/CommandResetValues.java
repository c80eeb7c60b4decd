/*
 * Restores every map setting through CTBDataHandler.setDefaultValues, clears
 * CTBServerTicker.gamemode, announces the reset in chat and then builds a DataRecieveClient with
 * true. Any argument prints the usage line and changes nothing.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandResetValues class.
 * Contains all functionality for /resetValues command
 */
public class CommandResetValues extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "resetValues";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/resetValues";
    }

    /**
     * Puts every map setting back to its default. That leaves no game type, so a running match's
     * gamemode is dropped too.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        // Arguments are rejected before anything is touched, so a mistyped call leaves every
        // setting as it was.
        if (split.length > 0) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        CTBDataHandler.setDefaultValues();
        CTBServerTicker.gamemode = null;
        CTBServerTicker.sendMessage("CTB values reset");
        // Built only after the defaults are applied and the gamemode is cleared; the instance
        // itself is not kept.
        new DataRecieveClient(true, null);
    }
}
