/* Stand-in for the game (Minecraft 1.12.2) with Forge's renderer registry: the entity renderers with the view state; an entity is drawn by its renderer. */
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public class RenderManager
{
    public float field_78735_i;
    /** Both replaced by the mod through reflection. */
    private RenderPlayer field_178637_m;
    private Map<String, RenderPlayer> field_178636_l = new HashMap<>();
    private boolean debugBoundingBox;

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
    }

    /** The player renderer of the default skin type (no skins are downloaded), else the one registered for the entity's class (or none). */
    public Render<?> func_78713_a(Entity entity)
    {
        if (entity instanceof AbstractClientPlayer)
            return field_178636_l.get("default");
        return RenderingRegistry.getRenderer(entity.getClass());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug)
    {
        Render render = func_78713_a(entity);
        // Unlike the game, the debug flag is ignored, no shadow, fire or box is drawn, and a throw
        // is not wrapped in a crash report.
        if (render != null)
            render.func_76986_a(entity, x, y, z, yaw, partialTicks);
    }
}
