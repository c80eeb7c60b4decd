/*
 * Renderer that draws nothing: its render method has an empty body and its texture method returns
 * null. The protected constructor limits creation to subclasses and code in the same package.
 */
package ctb.renders.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderSmoke extends Render
{
	protected RenderSmoke()
	{
		super(Minecraft.func_71410_x().func_175598_ae());
	}

	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float entityYaw, float partialTicks){}

	protected ResourceLocation func_110775_a(Entity entity)
	{
		return null;
	}
}
