/* Stand-in for the game (Minecraft 1.12.2) with Forge's model loaders: the baked models by location; a location a registered custom loader accepts is baked by it (once), any other gives the empty missing model. */
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.ModelLoaderRegistry;

public class ModelManager
{
    /**
     * The game's missing model is a visible cube with a sprite; this one has no quads.
     */
    private final IBakedModel missing = new IBakedModel()
    {
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
        {
            return Collections.emptyList();
        }

        public boolean func_177555_b()
        {
            return false;
        }

        public boolean func_177556_c()
        {
            return false;
        }

        public boolean func_188618_c()
        {
            return false;
        }

        public TextureAtlasSprite func_177554_e()
        {
            return null;
        }

        public ItemOverrideList func_188617_f()
        {
            return ItemOverrideList.field_188022_a;
        }
    };

    private final Map<String, IBakedModel> baked = new HashMap<>();

    public IBakedModel func_174953_a(ModelResourceLocation location)
    {
        if (location == null)
            return missing;
        return baked.computeIfAbsent(location.toString(), k -> {
            for (ICustomModelLoader loader : ModelLoaderRegistry.LOADERS)
            {
                if (loader.accepts(location))
                {
                    try
                    {
                        // Baked with nulls where the game passes a state, vertex format and
                        // texture getter.
                        return loader.loadModel(location).bake(null, null, null);
                    }
                    catch (Exception e)
                    {
                        throw new RuntimeException(e);
                    }
                }
            }
            return missing;
        });
    }
}
