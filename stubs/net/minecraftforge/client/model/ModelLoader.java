/* Stand-in for Forge: records each item's model location and each block's state mapper. */
package net.minecraftforge.client.model;

import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public class ModelLoader
{
    /** Item -> its model location (the mod uses metadata 0 only). */
    public static final Map<Item, ModelResourceLocation> ITEM_MODELS = new HashMap<Item, ModelResourceLocation>();
    public static final Map<Block, IStateMapper> STATE_MAPPERS = new HashMap<Block, IStateMapper>();

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model)
    {
        // Metadata is ignored, so any later call for the item replaces the earlier one; Forge
        // keeps one per metadata.
        ITEM_MODELS.put(item, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper)
    {
        STATE_MAPPERS.put(block, mapper);
    }
}
