/* Stand-in for Forge: draws a baked quad in one colour (drawing is a no-op here). */
package net.minecraftforge.client.model.pipeline;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.block.model.BakedQuad;

public class LightUtil
{
    public static void renderQuadColor(BufferBuilder buffer, BakedQuad quad, int auxColor)
    {
    }
}
