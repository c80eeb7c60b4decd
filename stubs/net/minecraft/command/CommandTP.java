/* Stand-in for the game (Minecraft 1.12.2): /tp [PLAYER] X Y Z [YAW PITCH] ("~" for the player's own value, "~N" relative to it). */
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandTP extends CommandBase
{
    public String func_71517_b() { return "tp"; }
    public String func_71518_a(ICommandSender sender) { return "/tp [target player] <x> <y> <z> [<yaw> <pitch>]"; }
    public int func_82362_a() { return 2; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
    {
        // Only coordinate forms are taken here. The game's one- and two-argument forms, which move
        // a player to another entity, give the usage instead.
        int first = args.length == 3 || args.length == 5 ? 0 : 1;
        if (args.length < 3 || args.length > 6)
        {
            sender.func_145747_a(new TextComponentString("Usage: " + func_71518_a(sender)));
            return;
        }
        EntityPlayerMP player = player(server, sender, first == 0 ? null : args[0]);
        if (player == null)
            return;
        double x = coordinate(player.field_70165_t, args[first], true), y = coordinate(player.field_70163_u, args[first + 1], false), z = coordinate(player.field_70161_v, args[first + 2], true);
        // Yaw and pitch are used as given here, while the game wraps both into -180 to 180 first.
        float yaw = args.length > first + 3 ? (float) coordinate(player.field_70177_z, args[first + 3], false) : player.field_70177_z;
        float pitch = args.length > first + 4 ? (float) coordinate(player.field_70125_A, args[first + 4], false) : player.field_70125_A;
        player.func_184210_p();
        player.field_71135_a.func_147364_a(x, y, z, yaw, pitch);
        player.field_70143_R = 0.0F;
        sender.func_145747_a(new TextComponentString(String.format("Teleported %s to %.2f, %.2f, %.2f", player.func_70005_c_(), x, y, z)));
    }

    /** parseCoordinate: a whole number is the block's centre across. */
    private static double coordinate(double base, String arg, boolean centerBlock)
    {
        boolean relative = arg.startsWith("~");
        String n = relative ? arg.substring(1) : arg;
        double d = n.isEmpty() ? 0.0D : Double.parseDouble(n);
        if (!relative && centerBlock && !n.contains("."))
            d += 0.5D;
        return relative ? base + d : d;
    }

    /** The named player, else the sender itself when it is a player; the sender is told when there is none. */
    static EntityPlayerMP player(MinecraftServer server, ICommandSender sender, String name)
    {
        if (name == null && sender instanceof EntityPlayerMP)
            return (EntityPlayerMP) sender;
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v())
            if (p.func_70005_c_().equals(name))
                return p;
        sender.func_145747_a(new TextComponentString(name == null ? "You must specify which player you wish to perform this action on." : "Player '" + name + "' cannot be found"));
        return null;
    }
}
