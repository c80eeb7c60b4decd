/*
 * A RenderGlobal subclass that changes nothing about drawing. It only adds a static shared
 * instance, null until assigned, and a field for the world it was last given.
 */
package ctb.renders;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.RenderGlobal;

/**
 * A second world renderer for the view through a scope, drawn into a texture, so the main one
 * keeps its chunks. worldClient tells which world it was last set to.
 */
public class RenderGlobalCTB extends RenderGlobal
{
	public static RenderGlobalCTB instance;
	public WorldClient worldClient;

	public RenderGlobalCTB(Minecraft mc)
	{
		super(mc);
	}
}
