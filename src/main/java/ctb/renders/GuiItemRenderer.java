/*
 * Draws item stacks into GUI slots with a caller-chosen alpha. renderItemIntoGUI resolves the
 * stack's model through its override list. renderItemModelIntoGUI brackets the draw with blending
 * and a slot transform, applies the model's GUI camera transform and calls renderItem. renderItem
 * draws the registered inventory model for gun, melee, grenade and CTB3DItem stacks, the tile
 * entity stack renderer for built-in models, and the baked quads otherwise, tinting every quad
 * with the alpha in all four channels.
 */
package ctb.renders;

import ctb.items.CTB3DItem;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.pipeline.LightUtil;

import org.lwjgl.opengl.GL11;

public class GuiItemRenderer
{
    private final TextureManager textureManager;
    public ItemModelMesher itemModelMesher;

    public GuiItemRenderer(Minecraft mc, RenderItem renderItem)
    {
        textureManager = mc.func_110434_K();
        itemModelMesher = renderItem.func_175037_a();
    }

    public IBakedModel getItemModelWithOverrides(ItemStack stack, @Nullable World worldIn, @Nullable EntityLivingBase entitylivingbaseIn) {
        IBakedModel bakedModel = this.itemModelMesher.func_178089_a(stack);
        // The override list may return a different model for this stack; renderItemIntoGUI passes
        // world and entity as null.
        return bakedModel.func_188617_f().handleItemState(bakedModel, stack, worldIn, entitylivingbaseIn);
    }

    public void renderItemIntoGUI(ItemStack stack, int x, int y, float alpha)
    {
        renderItemModelIntoGUI(stack, x, y, alpha, getItemModelWithOverrides(stack, null, null));
    }

    private void setupGuiTransform(int xPosition, int yPosition, boolean isGui3d)
    {
        // Traced with renderItem's -0.5 offset: a model coordinate of 0 or 1 becomes -8 or 8 after
        // the factor 16, and the extra 8 shifts that to x..x+16, a 16-pixel slot at depth 100,
        // with y flipped so model up points screen up.
        GlStateManager.func_179109_b((float) xPosition, (float) yPosition, 100.0F);
        GlStateManager.func_179109_b(8.0F, 8.0F, 0.0F);
        GlStateManager.func_179152_a(1.0F, -1.0F, 1.0F);
        GlStateManager.func_179152_a(16.0F, 16.0F, 16.0F);

        // renderItemModelIntoGUI passes the model's func_177556_c value here to choose between the
        // two state calls.
        if (isGui3d)
        {
            GlStateManager.func_179145_e();
        }
        else
        {
            GlStateManager.func_179140_f();
        }
    }

    public void renderItemModelIntoGUI(ItemStack stack, int x, int y, float alpha, IBakedModel bakedmodel)
    {
        GlStateManager.func_179094_E();
        textureManager.func_110577_a(TextureMap.field_110575_b);
        // The calls after renderItem undo these settings, and func_179094_E with func_179121_F
        // bracket the whole draw so the caller's matrix is left as it was.
        textureManager.func_110581_b(TextureMap.field_110575_b).func_174936_b(false, false);
        GlStateManager.func_179091_B();
        GlStateManager.func_179141_d();
        GlStateManager.func_179092_a(516, 0.1F);
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        setupGuiTransform(x, y, bakedmodel.func_177556_c());
        // The returned model replaces the one passed in; for a BakedCustomCTBModel this also sets
        // ClientProxy.transformType to GUI.
        bakedmodel = ForgeHooksClient.handleCameraTransforms(bakedmodel, ItemCameraTransforms.TransformType.GUI, false);
        renderItem(stack, bakedmodel, alpha);
        GlStateManager.func_179118_c();
        GlStateManager.func_179101_C();
        GlStateManager.func_179140_f();
        GlStateManager.func_179121_F();
        textureManager.func_110577_a(TextureMap.field_110575_b);
        textureManager.func_110581_b(TextureMap.field_110575_b).func_174935_a();
    }

    public void renderItem(ItemStack stack, IBakedModel model, float alpha)
    {
        // Stacks for which func_190926_b is true draw nothing.
        if (!stack.func_190926_b())
        {
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(-0.5F, -0.5F, -0.5F);
            // For these four item types the passed model is ignored in favour of the one
            // registered under the item's registry name with variant inventory; the GL transform
            // already applied still holds.
            if (stack.func_77973_b() instanceof ItemGun || stack.func_77973_b() instanceof ItemMelee || stack.func_77973_b() instanceof ItemGrenade || stack.func_77973_b() instanceof CTB3DItem)
            {
                ModelManager modelManager = Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a();
                IBakedModel inventoryModel = modelManager.func_174953_a(new ModelResourceLocation(stack.func_77973_b().getRegistryName(), "inventory"));
                renderModel(inventoryModel, stack, alpha);
            } else
            if (model.func_188618_c())
            {
                // The built-in renderer path is drawn untinted at the given alpha.
                GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, alpha);
                GlStateManager.func_179091_B();
                stack.func_77973_b().getTileEntityItemStackRenderer().func_179022_a(stack);
            }
            else
            {
                renderModel(model, stack, alpha);
            }
            GlStateManager.func_179121_F();
        }
    }

    private void renderModel(IBakedModel model, ItemStack stack, float alpha)
    {
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // One buffer is opened for all faces, so the model's quads go out in a single draw when
        // the tessellator finishes below.
        buffer.func_181668_a(7, DefaultVertexFormats.field_176599_b);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        GlStateManager.func_179141_d();
        for (EnumFacing facing : EnumFacing.values())
        {
            renderQuads(buffer, model.func_188616_a((IBlockState) null, facing, 0L), stack, alpha);
        }
        // The six facings plus null cover every quad list func_188616_a can be asked for.
        renderQuads(buffer, model.func_188616_a((IBlockState) null, (EnumFacing) null, 0L), stack, alpha);
        tessellator.func_78381_a();
    }

    private void renderQuads(BufferBuilder renderer, List<BakedQuad> quads, ItemStack stack, float alphaIn)
    {
        int quadCount = quads.size();

        for (int i = 0; i < quadCount; ++i)
        {
            BakedQuad bakedquad = quads.get(i);
            // All four channels take the alpha value, so alpha 0.5 gives 127 each, 0x7F7F7F7F,
            // darkening the quad as it fades. Values above 1 exceed a byte and carry into the next
            // channel's bits.
            float r = alphaIn, g = alphaIn, b = alphaIn, a = alphaIn;
            int red , green, blue, alpha;
            red   = (int) (r * 255);
            green = (int) (g * 255);
            blue  = (int) (b * 255);
            alpha = (int) (a * 255);

            int argb = (alpha << 24) | (red << 16) | (green << 8) | blue;

            LightUtil.renderQuadColor(renderer, bakedquad, argb);
        }
    }
}
