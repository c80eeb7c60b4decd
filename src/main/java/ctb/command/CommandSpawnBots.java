/*
 * Runs /spawnBots, which spawns AI soldiers for the current game using the team bot counts stored
 * in CTBDataHandler. Zombie survival fills only side 0. Other modes spawn side 1 and, except in
 * zombie assault, side 2, either one soldier at a time or as formations.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * CommandSpawnBots class.
 * Contains all functionality for /spawnBots command
 */
public class CommandSpawnBots extends CommandBase {
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "spawnBots";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/spawnBots";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        // Only a player sender causes any spawning; any other sender gets no effect and no
        // message.
        if (sender instanceof EntityPlayer) {
            World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_();
            // In zombie survival, allyBotCount soldiers spawn on side 0 and no axis bots spawn.
            if(CTBDataHandler.gameType == GameType.ZOMBIESURV){
                for (int i = 0; i < CTBDataHandler.allyBotCount; i++) {
                    CTBServerTicker.spawnSoldier(0);
                }
            }else {
                // Without line formation each soldier spawns alone; with it, each side spawns in a
                // single call that takes the world and the count.
                if(!CTBDataHandler.useLineFormation()){
                    // Spawn soldiers
                    for (int i = 0; i < CTBDataHandler.allyBotCount; i++) {
                        CTBServerTicker.spawnSoldier(1);
                    }
                    if(CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) { // Spawn axis bots if not zombie assault
                        for (int i = 0; i < CTBDataHandler.axisBotCount; i++) {
                            CTBServerTicker.spawnSoldier(2);
                        }
                    }
                }else{
                    // The world fetched above is used only by these formation calls.
                    CTBServerTicker.spawnSoldierFormation(world, 1, CTBDataHandler.allyBotCount);
                    if(CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) {
                        CTBServerTicker.spawnSoldierFormation(world, 2, CTBDataHandler.axisBotCount);
                    }
                }
            }
        }
    }
}
