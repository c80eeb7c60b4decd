/* Stand-in for the game (Minecraft 1.12.2): /gamemode creative|survival [PLAYER]: what the player may do, told to its client as the game's connection does. */
package net.minecraft.command;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class CommandGameMode extends CommandBase
{
    public String func_71517_b() { return "gamemode"; }
    public String func_71518_a(ICommandSender sender) { return "/gamemode <creative|survival> [player]"; }
    public int func_82362_a() { return 2; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
    {
        // Only creative and survival are known here; the game also takes adventure and spectator
        // (a, sp, 2, 3), which here give the usage.
        boolean creative = args.length > 0 && (args[0].equalsIgnoreCase("creative") || args[0].equalsIgnoreCase("c") || args[0].equals("1"));
        if (args.length == 0 || !creative && !args[0].equalsIgnoreCase("survival") && !args[0].equalsIgnoreCase("s") && !args[0].equals("0"))
        {
            sender.func_145747_a(new TextComponentString("Usage: " + func_71518_a(sender)));
            return;
        }
        EntityPlayerMP player = CommandTP.player(server, sender, args.length > 1 ? args[1] : null);
        if (player == null)
            return;
        configure(player.field_71075_bZ, creative);
        if (player == SimpleNetworkWrapper.clientPlayer && Minecraft.func_71410_x().field_71439_g != null)
            configure(Minecraft.func_71410_x().field_71439_g.field_71075_bZ, creative);
        player.func_145747_a(new TextComponentString("Your game mode has been updated to " + (creative ? "Creative" : "Survival") + " Mode"));
    }

    /** GameType.configurePlayerCapabilities */
    private static void configure(PlayerCapabilities caps, boolean creative)
    {
        caps.field_75101_c = caps.field_75102_a = caps.field_75098_d = creative;
        if (!creative)
            caps.field_75100_b = false;
    }
}
