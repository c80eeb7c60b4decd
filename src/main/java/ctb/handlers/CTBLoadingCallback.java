package ctb.handlers;

import java.util.List;

import net.minecraft.world.World;
import net.minecraftforge.common.ForgeChunkManager;

/**
 * Chunks are only forced while saved machine guns are put back (CTBServerTicker.resetBlocks), so
 * tickets left from an earlier run are released when the world loads.
 */
public class CTBLoadingCallback implements ForgeChunkManager.LoadingCallback
{
	@Override
	public void ticketsLoaded(List<ForgeChunkManager.Ticket> tickets, World world)
	{
		for (ForgeChunkManager.Ticket ticket : tickets)
			ForgeChunkManager.releaseTicket(ticket);
	}
}
