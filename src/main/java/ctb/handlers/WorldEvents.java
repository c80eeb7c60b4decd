/*
 * Forge event listeners that load and save CTB state with the overworld. When a server world in
 * dimension 0 loads, settings are reset, then read from ctb/settings.dat or its settings.dat_old
 * backup, and a running game triggers broadcasts and a vote. Special names are then read from
 * sp_names.dat. Unloading any server world writes everything back through writeData, which rotates
 * the files. A separate pair of listeners requests the chunk-loading ticket on server world load
 * and releases it when the overworld unloads.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.handlers.gamemodes.GameType;
import ctb.loading.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.ForgeChunkManager;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Contains all the event listers for stuff contained outside CTB but that still has to call action.
 */
public class WorldEvents
{

	
	@SubscribeEvent
	public void resetChunkTicket(WorldEvent.Unload event)
	{
		// Only the server-side overworld unload clears the game mode and ticket. Leaving the
		// ticket null lets createChunkTicket request a new one on the next load.
		if (event.getWorld() == null || event.getWorld().field_72995_K || event.getWorld().field_73011_w.getDimension() != 0) 
		{
	        return;
	    }
        CTBServerTicker.gamemode = null;
        ForgeChunkManager.releaseTicket(CTBServerTicker.chunkLoadTicket);
		CTBServerTicker.chunkLoadTicket = null;
	}
	
	@SubscribeEvent
	public void createChunkTicket(WorldEvent.Load event)
	{
		// Runs for every server dimension, but a ticket is requested only while none is held, and
		// always against the server's func_130014_f_ world.
		if (event.getWorld() == null || event.getWorld().field_72995_K) {
	        return;
	    }
		if(CTBServerTicker.chunkLoadTicket == null)
   		{
          	ForgeChunkManager.setForcedChunkLoadingCallback(CTB.instance, new CTBLoadingCallback());
          	CTBServerTicker.chunkLoadTicket = ForgeChunkManager.requestTicket(CTB.instance, FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_(), ForgeChunkManager.Type.NORMAL);
   		}
	}
	
	/**
	 * Loads the ctb settings.dat file (or its backup) and the sp_names.dat file.
	 */
	@SubscribeEvent(priority=EventPriority.HIGHEST)
	public void onWorldLoad(WorldEvent.Load event)
	{
		// HIGHEST priority makes this run before the normal-priority createChunkTicket for the
		// same event.
		if(!event.getWorld().field_72995_K && event.getWorld().field_73011_w.getDimension() == 0){
			NBTTagCompound compound = null;
			boolean failed = false;
			// Runs before any file is read, so whatever it sets stays in place when neither file
			// produces a compound.
			CTBDataHandler.setDefaultValues();
			File dir = DimensionManager.getCurrentSaveRootDirectory();
			String fileName="/ctb";

			File folder = new File(dir, fileName);
			folder.mkdirs();
			File file1 = new File(dir, fileName+"/settings.dat");
			// Fallback order is settings.dat, then settings.dat_old. The backup is tried when the
			// main file is missing or fails to read.
			if(file1.exists()){
				try {
					compound = CompressedStreamTools.func_74796_a(new FileInputStream(file1));
				} catch (Exception e) {
					failed = true;
					// A main file that fails to read is deleted, so the next load goes straight to
					// the backup.
					file1.delete();
					System.out.println("<<<ERROR>>> Call to Battle settings.dat failed to load. Switching to backup. It is recommended to save a copy of the backup");

				}
			}else{
				failed = true;
			}
			if(failed){
				file1 = new File(dir,fileName+"/settings.dat_old");
				if(file1.exists()){
					try{
						compound = CompressedStreamTools.func_74796_a(new FileInputStream(file1));
					}catch(Exception ex2){
						System.out.println("<<<ERROR>>> Call to Battle backup settings.dat failed to load! I hope you made your own backup.....");
					}
				}
			}
			if(compound != null)
			{
				CTBDataHandler.readFile(compound);
			}
			// With a game present, this sets winner to 1 and the game type to ASSAULT. It then
			// broadcasts data types 0, 1, 2 and 3 to all clients before starting a vote.
			if(CTBDataHandler.hasGame())
			{
				CTBServerTicker.winner = 1;
				CTBDataHandler.gameType = GameType.ASSAULT;
				new DataRecieveClient(true, null);
				new DataRecieveClient(true, null, 3);
				CTBServerTicker.startVote();
			}
			CTBServerTicker.search = true;
			File filer = new File(dir,fileName+"/sp_names.dat");
			if(filer.exists())
            {
				NBTTagCompound compounder = null;
				try
				{
					compounder = CompressedStreamTools.func_74796_a(new FileInputStream(filer));
				}
				catch(Exception e)
				{ }
				// Names are appended from keys name_0 through name_(size-1). A file that fails to
				// read is ignored and adds nothing.
				if(compounder != null)
				{
					NBTTagCompound lil_pound = compounder.func_74775_l("SpecialNames");
	    	    	int size = lil_pound.func_74762_e("size");
	    	    	for(int i = 0; i < size; i++)
	    	    	{
	    	    		CTBServerTicker.specialNames.add(lil_pound.func_74779_i("name_"+i));
	    	    	}
				}
            }
		}
		else if(event.getWorld().field_72995_K){
			// Client worlds only reread the local Settings.
			Settings.readValues();
		}
	}
	@SubscribeEvent
	public void onWorldUnload(WorldEvent.Unload event) {

		// Runs for each server world that unloads, not only dimension 0, so the files may be
		// written several times during one shutdown.
		if(!event.getWorld().field_72995_K){
			writeData();
		}
	}
	
	/**
	 * Saves in three steps: write settings.dat_new, move settings.dat to settings.dat_old, then
	 * move settings.dat_new to settings.dat. A crash midway still leaves at least one earlier file
	 * for onWorldLoad to fall back on.
	 */
	static void writeData(){
		NBTTagCompound compound = new NBTTagCompound();
		CTBDataHandler.writeFile(compound);
		File folder = new File(DimensionManager.getCurrentSaveRootDirectory(), "/ctb");
		if(!folder.exists())
		{
			folder.mkdirs();
		}
		String fileName="/ctb/settings";
		File dir = DimensionManager.getCurrentSaveRootDirectory();

		try
		{
			
			// sp_names.dat is written only when names exist, so an empty list leaves any earlier
			// file in place.
			if(!CTBServerTicker.specialNames.isEmpty())
			{
				NBTTagCompound sbCompound = new NBTTagCompound();
				NBTTagCompound lil_pound = new NBTTagCompound();
				sbCompound.func_74782_a("SpecialNames", lil_pound);
				lil_pound.func_74768_a("size", CTBServerTicker.specialNames.size());
				for(int i = 0; i < CTBServerTicker.specialNames.size(); i++)
				{
					lil_pound.func_74778_a("name_"+i, CTBServerTicker.specialNames.get(i));
				}
	            File filer = new File(dir,"ctb/sp_names.dat");
	            CompressedStreamTools.func_74799_a(sbCompound, new FileOutputStream(filer));
			}
			File file1 = new File(dir,fileName+".dat_new");
			File file2 = new File(dir,fileName+".dat_old");
			File file3 = new File(dir,fileName+".dat");
            CompressedStreamTools.func_74799_a(compound, new FileOutputStream(file1));
            // The old backup is removed first so the rename into its name does not fail because
            // the target exists.
            if(file2.exists()){
            	file2.delete();
            }
            
            file3.renameTo(file2);
            // Still present only if the rename failed. Deleting it clears the name for the next
            // rename, and is done only while settings.dat_old exists.
            if(file3.exists() && file2.exists()){
            	file3.delete();
            }
            file1.renameTo(file3);
            if(file1.exists() && file3.exists()){
            	file1.delete();
            }
		}
		catch (Exception exception)
		{
			// Failures are only printed. Whatever files already exist stay as they are, and the
			// unload continues.
			exception.printStackTrace();
		}
	}
}
