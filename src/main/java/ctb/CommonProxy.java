/*
 * Supplies the server side of the proxy the mod calls into. Its lifecycle hooks do nothing here.
 * As the GUI handler, it builds containers only for screen ids 7 and 36 and returns null for every
 * other id and for every client-side request.
 */
package ctb;

import ctb.gui.container.ContainerAttachments;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * The proxy of a dedicated server, and the server half of the GUI handler: only the attachment
 * menu (7) and the mod's inventory (36) have a container. ClientProxy extends it.
 */
public class CommonProxy implements IGuiHandler
{
	/** The match id of the last player who died on the server. */
	public static long matchId;

	/**
	 * Left empty so a dedicated server does no client-only registration; the client proxy can
	 * override it.
	 */
	public void registerEvents()
	{
	}

	public void addSounds()
	{
	}

	public void preInit(FMLPreInitializationEvent event)
	{
	}

	public void registerRenders()
	{
	}

	/**
	 * The client's armour model; there is none on a server.
	 */
	public Object getArmorModel()
	{
		return null;
	}

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		if (id == 7)
			return new ContainerAttachments(player.field_71071_by);
		// Builds the game's own player container over the player's inventory; the second argument
		// is true only when this world is not the client's.
		if (id == 36)
			return new ContainerPlayer(player.field_71071_by, !world.field_72995_K, player);
		// Any other id has no server container and yields null.
		return null;
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		return null;
	}
}
