/*
 * Shifts every position of a saved map by a fixed offset. It parses the offset, then loads the map
 * into CTBDataHandler's static fields and gathers each Position those fields hold into one
 * identity set. It moves those positions, serialises the data back to the same file and then
 * constructs two DataRecieveClient objects. The loadMap call must come before the gathering,
 * because the positions moved are the loaded ones; moving before loading would change nothing that
 * gets written.
 */
package ctb.command;

import ctb.CTBServerTicker;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.ForwardPoint;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.gamemodes.SavedBlock;
import ctb.handlers.gamemodes.SavedMG;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.DimensionManager;

/**
 * CommandRemapSchematic class.
 * Contains all functionality for /remapSchematic command
 */
public class CommandRemapSchematic extends CommandBase {
    /**
     * Permission level a sender needs to run this command.
     */
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71517_b() {
        return "remapSchematic";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/remapSchematic <map> <x> <y> <z>";
    }

    /**
     * Moves a saved map (<save>/ctb/maps/<map>_settings.dat) by x, y, z blocks, for a map whose
     * schematic was pasted somewhere else: every position that is set (not 0,0,0) is shifted, the
     * file is written back and the map stays loaded.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] split) {
        int[] offset = new int[3];
        try {
            // The loop runs only with exactly four arguments; otherwise the length check below
            // rejects the call with the offset left at zero.
            for (int i = 0; split.length == 4 && i < 3; i++) {
                offset[i] = Integer.parseInt(split[i + 1]);
            }
        } catch (NumberFormatException e) {
            // A number that fails to parse is turned into a wrong argument count, so both errors
            // share the usage message.
            split = new String[0];
        }
        if (split.length != 4) {
            CTBServerTicker.sendMessage(TextFormatting.RED + "Usage: " + func_71518_a(sender));
            return;
        }
        // Example: map "town" resolves to ctb/maps/town_settings.dat under the current save
        // folder.
        File file = new File(DimensionManager.getCurrentSaveRootDirectory(), "ctb/maps/" + split[0] + "_settings.dat");
        if (!file.exists()) {
            CTBServerTicker.sendMessage("File not found!", TextFormatting.RED);
            return;
        }
        CTBServerTicker.loadMap(split[0]);

        // One set by identity, so a position held in two places moves once.
        Set<Position> positions = Collections.newSetFromMap(new IdentityHashMap<Position, Boolean>());
        // Any of these four single positions may be null, which the moving loop skips.
        positions.addAll(Arrays.asList(CTBDataHandler.lobbySpawn, CTBDataHandler.centralPoint, CTBDataHandler.minBounds, CTBDataHandler.maxBounds));
        for (ArrayList<Position> list : Arrays.asList(CTBDataHandler.spawnPosTDM, CTBDataHandler.defendSpawns, CTBDataHandler.attackSpawns, CTBDataHandler.allySpawns,
                CTBDataHandler.axisSpawns, CTBDataHandler.allyPathPoints, CTBDataHandler.axisPathPoints, CTBDataHandler.removeBlocks)) {
            positions.addAll(list);
        }
        for (ArrayList<Position> bounds : CTBDataHandler.destructionBounds) {
            positions.addAll(bounds);
        }
        for (ArrayList<Position> bounds : CTBDataHandler.physicsBounds) {
            positions.addAll(bounds);
        }
        // Each base contributes its point, its two bounds and its four spawn lists.
        for (CTBBase base : CTBDataHandler.bases) {
            positions.addAll(Arrays.asList(base.position, base.min, base.max));
            positions.addAll(base.spawns);
            positions.addAll(base.enSpawns);
            positions.addAll(base.vehicleSpawns);
            positions.addAll(base.enVehicleSpawns);
        }
        for (SavedBlock block : CTBDataHandler.brokenBlocks) {
            positions.add(block.pos);
        }
        for (SavedMG mg : CTBDataHandler.brokenMGs) {
            positions.add(mg.pos);
        }
        for (ForwardPoint point : CTBDataHandler.forwardPoints) {
            positions.add(point.position);
        }
        for (Position pos : positions) {
            if (pos != null && !pos.isZero()) {
                // Example: offset 10, 0, -5 moves 100, 64, 200 to 110, 64, 195.
                pos.x += offset[0];
                pos.y += offset[1];
                pos.z += offset[2];
            }
        }

        NBTTagCompound compound = new NBTTagCompound();
        // Serialises the moved static data into a fresh compound, so the whole file is overwritten
        // rather than patched.
        CTBDataHandler.writeFile(compound);
        try (FileOutputStream out = new FileOutputStream(file)) {
            CompressedStreamTools.func_74799_a(compound, out);
        } catch (IOException e) {
            e.printStackTrace();
            CTBServerTicker.sendMessage("Couldn't write " + file, TextFormatting.RED);
            // After a failed write the moved data stays loaded in memory while the file keeps its
            // old contents, and nothing more is sent.
            return;
        }
        // Both objects are discarded at once, so their constructors alone do the work, and only
        // after the file has been written.
        new DataRecieveClient(true, null);
        new DataRecieveClient(true, null, 3);
        CTBServerTicker.sendMessage("Map \"" + split[0] + "\" moved by " + offset[0] + ", " + offset[1] + ", " + offset[2], TextFormatting.GREEN);
    }
}
