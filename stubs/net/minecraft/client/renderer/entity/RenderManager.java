/* Stand-in for the game (Minecraft 1.12.2): the entity renderers with the view state; entities are not drawn. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;

public class RenderManager
{
    public float field_78735_i;
    /** Both replaced by the mod through reflection. */
    private RenderPlayer field_178637_m;
    private Map<String, RenderPlayer> field_178636_l = new HashMap<>();
    private boolean debugBoundingBox;
    private boolean renderShadow = true;

    public RenderManager()
    {
        field_178637_m = new RenderPlayer(this, false);
        field_178636_l.put("default", field_178637_m);
        field_178636_l.put("slim", new RenderPlayer(this, true));
    }

    public void func_178629_b(boolean debug)
    {
        debugBoundingBox = debug;
    }

    public boolean func_178634_b()
    {
        return debugBoundingBox;
    }

    public void func_178631_a(float playerViewY)
    {
        field_78735_i = playerViewY;
    }

    public void func_178633_a(boolean renderShadow)
    {
        this.renderShadow = renderShadow;
    }

    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug)
    {
    }
}
