package ctb.handlers;

import net.minecraftforge.common.ForgeChunkManager;

/**
 * The mod's chunk-loading callback, without which Forge hands out no tickets. Chunks are only
 * forced while saved machine guns are put back (CTBServerTicker.resetBlocks).
 */
public class CTBLoadingCallback implements ForgeChunkManager.LoadingCallback
{
}
