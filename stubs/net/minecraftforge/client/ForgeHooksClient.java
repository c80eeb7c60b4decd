/* Stand-in for Forge: picks the model to draw for a camera view (no GL transforms here). */
package net.minecraftforge.client;

import javax.vecmath.Matrix4f;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeHooksClient
{
    public static IBakedModel handleCameraTransforms(IBakedModel model, ItemCameraTransforms.TransformType cameraTransformType, boolean leftHandHackery)
    {
        // leftHandHackery is ignored here; Forge uses it to mirror the transform for left-hand
        // views.
        return model.handlePerspective(cameraTransformType).getLeft();
    }

    public static Pair<? extends IBakedModel, Matrix4f> handlePerspective(IBakedModel model, ItemCameraTransforms.TransformType type)
    {
        return Pair.of(model, null);
    }
}
