/*
 * Supplies models for ctb locations containing custom_ctb_render. loadModel takes the text between
 * the last underscore and the last '#' as a texture suffix, and the model bakes into
 * BakedCustomCTBModel. That baked model looks up only a particle sprite under ctb:items/. On each
 * perspective call it stores the camera transform type in ClientProxy.transformType before handing
 * over to Forge's default perspective handling.
 */
package ctb.renders;

import ctb.ClientProxy;

import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.ICustomModelLoader;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.common.model.IModelState;

import org.apache.commons.lang3.tuple.Pair;

public class CTBModelLoader implements ICustomModelLoader
{

    private IResourceManager manager;

    public void func_110549_a(IResourceManager resourceManager)
    {
        manager = resourceManager;
    }

    public boolean accepts(ResourceLocation modelLocation)
    {
        // The func_110624_b part is compared ignoring case, the full location string
        // case-sensitively.
        return modelLocation.func_110624_b().equalsIgnoreCase("ctb") && modelLocation.toString().contains("custom_ctb_render");
    }

    public IModel loadModel(ResourceLocation modelLocation) throws Exception
    {
        // Example: ctb:custom_ctb_render_rifle#inventory gives rifle; custom_ctb_render#inventory
        // gives render, which maps to a null suffix. Throws if there is no '#' or an underscore
        // follows the last '#'.
        String sub = modelLocation.toString().substring(modelLocation.toString().lastIndexOf("_") + 1, modelLocation.toString().lastIndexOf("#"));
        if (!sub.contains("render"))
            return new CustomCTBModel(sub);
        else
            return new CustomCTBModel(null);
    }

    /**
     * Carries only the suffix; bake ignores the state, format and texture getter.
     */
    public class CustomCTBModel implements IModel
    {

        String loc;

        public CustomCTBModel(String loc)
        {
            this.loc = loc;
        }

        public IBakedModel bake(IModelState state, VertexFormat format, Function<ResourceLocation, TextureAtlasSprite> bakedTextureGetter)
        {
            return new BakedCustomCTBModel(loc);
        }
    }

    public class BakedCustomCTBModel implements IBakedModel
    {

        TextureAtlasSprite particle;

        public BakedCustomCTBModel(String loc)
        {
            // With a null suffix the particle sprite stays null.
            if (loc != null)
                particle = Minecraft.func_71410_x().func_147117_R().getTextureExtry("ctb:items/" + loc);
        }

        @Override
        public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
        {
            return null;
        }

        public boolean func_177555_b()
        {
            return false;
        }

        @Override
        public boolean func_177556_c()
        {
            return false;
        }

        @Override
        public boolean func_188618_c()
        {
            // Returning true sends GuiItemRenderer.renderItem to its
            // getTileEntityItemStackRenderer branch for stacks outside its item-type check.
            return true;
        }

        public TextureAtlasSprite func_177554_e()
        {
            return particle;
        }

        @Override
        public ItemOverrideList func_188617_f() {
            return ItemOverrideList.field_188022_a;
        }

        public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
        {
            // The static is overwritten on every call, so it holds the type from the latest
            // perspective request by any instance.
            ClientProxy.transformType = cameraTransformType;
            return ForgeHooksClient.handlePerspective(this, cameraTransformType);
        }
    }
}
