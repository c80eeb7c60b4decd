/* Stand-in for the game (Minecraft 1.12.2): the baked models by location; none are baked, so each lookup gives the empty missing model. */
package net.minecraft.client.renderer.block.model;

import java.util.Collections;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class ModelManager
{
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

    public IBakedModel func_174953_a(ModelResourceLocation location)
    {
        return missing;
    }
}
