/* Stand-in for the game (Minecraft 1.12.2): draws the held items in first person, each through the item renderer in the view of its hand. */
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.util.EnumHand;

public class ItemRenderer
{
    public void func_187460_a(EnumHand hand)
    {
    }

    public void func_78440_a(float partialTicks)
    {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        // Main hand always right; the game follows the player's chosen main arm.
        mc.func_175599_af().func_184392_a(player.func_184614_ca(), player, TransformType.FIRST_PERSON_RIGHT_HAND, false);
        mc.func_175599_af().func_184392_a(player.func_184592_cb(), player, TransformType.FIRST_PERSON_LEFT_HAND, true);
    }
}
