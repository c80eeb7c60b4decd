/* Stand-in for the game (Minecraft 1.12.2): /give PLAYER ITEM [COUNT] [DATA]: the item by its registry name into the player's inventory, dropped at its feet when full. */
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandGive extends CommandBase
{
    public String func_71517_b() { return "give"; }
    public String func_71518_a(ICommandSender sender) { return "/give <player> <item> [amount] [data]"; }
    public int func_82362_a() { return 2; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
    {
        if (args.length < 2)
        {
            sender.func_145747_a(new TextComponentString("Usage: " + func_71518_a(sender)));
            return;
        }
        EntityPlayerMP player = CommandTP.player(server, sender, args[0]);
        Item item = Item.func_111206_d(args[1]);
        if (player == null)
            return;
        if (item == null)
        {
            sender.func_145747_a(new TextComponentString("There is no such item with name " + args[1]));
            return;
        }
        // Count and data go straight to Integer.parseInt, which throws on a non-number; the game
        // tells the sender of a bad or out-of-range number instead.
        ItemStack stack = new ItemStack(item, args.length > 2 ? Integer.parseInt(args[2]) : 1, args.length > 3 ? Integer.parseInt(args[3]) : 0);
        String given = stack.func_190916_E() + " * " + stack.func_82833_r();
        if (!player.field_71071_by.func_70441_a(stack) || !stack.func_190926_b())
            player.func_71019_a(stack, false);
        sender.func_145747_a(new TextComponentString("Given [" + given + "] to " + player.func_70005_c_()));
    }
}
