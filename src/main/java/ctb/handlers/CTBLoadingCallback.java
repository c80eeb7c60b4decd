package ctb.handlers;

import java.util.List;

import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;

/**
 * The mod's chunk-loading callback, without which Forge hands out no tickets. Chunks are only
 * forced while saved machine guns are put back (CTBServerTicker.resetBlocks).
 */
public class CTBLoadingCallback implements ForgeChunkManager.LoadingCallback
{
	/**
	 * Tickets of an earlier run are released: each world load asks for a new one.
	 */
	@Override
	public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world)
	{
		for (ForgeChunkManager.Ticket ticket : tickets)
			ForgeChunkManager.releaseTicket(ticket);
	}
}
