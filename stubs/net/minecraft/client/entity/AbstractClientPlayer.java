/* Stand-in for the game (Minecraft 1.12.2): a player as the client sees it, with a skin. */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.FOVUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class AbstractClientPlayer extends EntityPlayer
{
    public AbstractClientPlayer(World world, GameProfile profile)
    {
        super(world, profile);
    }

    /** No skins are downloaded: the default skin for the player's id. */
    public ResourceLocation func_110306_p()
    {
        return DefaultPlayerSkin.func_177334_a(func_110124_au());
    }

    /** The field-of-view factor by flying and movement speed, as Forge's handlers leave it. */
    public float func_175156_o()
    {
        float fov = field_71075_bZ.field_75100_b ? 1.1F : 1.0F;
        fov *= (func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() / field_71075_bZ.func_75094_b() + 1.0D) / 2.0D;
        if (field_71075_bZ.func_75094_b() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov))
            fov = 1.0F;
        // The bow-drawing zoom of the game's version is left out here, so an item in use never
        // changes the factor before the event.
        FOVUpdateEvent event = new FOVUpdateEvent(this, fov);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getNewfov();
    }
}
