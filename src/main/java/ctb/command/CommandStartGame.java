/*
 * Optionally loads a saved map by name. Then, if a game type is configured, it sets
 * CTBServerTicker.running, resets the game in the server's world and announces the start in green.
 * Without a game type it stops after the load with a red hint, so a match never starts without
 * one.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

/**
 * CommandStartGame class.
 * Contains all functionality for /startGame command
 */
public class CommandStartGame extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "startGame";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/startGame [map]";
    }

    /**
     * Starts a match of the configured game type, on the named saved map when one is given. A
     * game stopped with /stopGame runs again.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        if (split.length > 1) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        // The map loads before the game-type check, so the check sees whatever the loaded map left
        // in CTBDataHandler. When the check then fails, the map stays loaded with no match
        // started.
        if (split.length == 1) {
            CTBServerTicker.loadMap(split[0]);
        }
        if (!CTBDataHandler.hasGame()) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "No game type set: /ctbGamerule gameType <Name>");
            return;
        }
        CTBServerTicker.running = true;
        CTBServerTicker.resetGame(server.func_130014_f_());
        CTBServerTicker.sendMessage("Game started", TextFormatting.GREEN);
    }
}
