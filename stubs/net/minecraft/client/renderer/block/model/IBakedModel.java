/* Stand-in for the game (Minecraft 1.12.2) with Forge's addition: a model ready to draw. */
package net.minecraft.client.renderer.block.model;

import java.util.List;
import javax.vecmath.Matrix4f;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import org.apache.commons.lang3.tuple.Pair;

public interface IBakedModel
{
    List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand);

    boolean func_177555_b();

    boolean func_177556_c();

    boolean func_188618_c();

    TextureAtlasSprite func_177554_e();

    ItemOverrideList func_188617_f();

    /** Forge: the model to draw for a camera view, with no extra transform. */
    default Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type)
    {
        // The game's default builds the matrix from the model's own camera transforms instead.
        return Pair.of(this, null);
    }
}
