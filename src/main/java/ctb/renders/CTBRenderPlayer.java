/*
 * Takes over player rendering on the client. The constructor installs a RenderPlayerCustom through
 * reflection as RenderManager's player renderer and for both skin types, keeps its model in armMod
 * and swaps Gui's options background. Living-render pre and post events bracket each player with a
 * GL matrix push and pop and set name tag ranges. The player-pre event cancels some renders and
 * lazily fills the static models map, which doAnim requires before it steps each player's stance
 * and equip rotations kept in CTBPlayer.
 */
package ctb.renders;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemGun;
import ctb.models.ModelCTBPlayer;

import ctb_vehicles.common.entity.EntitySeat;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderBiped;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.lwjgl.opengl.GL11;

public class CTBRenderPlayer
{
    public static ModelBiped armMod;
    float prevRotationYaw;

    /**
     * Replaces the vanilla player renderer and the options background texture.
     */
    public CTBRenderPlayer()
    {
        try
        {
            // findField is given two names for each field and uses whichever one exists at
            // runtime.
            Field playerRendererField = ReflectionHelper.findField(RenderManager.class, "playerRenderer", "field_178637_m");
            Field skinMapField = ReflectionHelper.findField(RenderManager.class, "skinMap", "field_178636_l");

            RenderPlayer renderPlayer = new RenderPlayerCustom(Minecraft.func_71410_x().func_175598_ae());
            playerRendererField.set(Minecraft.func_71410_x().func_175598_ae(), renderPlayer);

            Map<String, RenderPlayer> skinMap = (Map<String, RenderPlayer>) skinMapField.get(Minecraft.func_71410_x().func_175598_ae());
            skinMap.put("default", renderPlayer);
            skinMap.put("slim", renderPlayer);

            skinMapField.set(Minecraft.func_71410_x().func_175598_ae(), skinMap);

            armMod = renderPlayer.func_177087_b();
            Field optionsBackground = ReflectionHelper.findField(Gui.class, "OPTIONS_BACKGROUND", "field_110325_k");
            // setFinalStatic is needed because this field is static and final.
            setFinalStatic(optionsBackground, new ResourceLocation("ctb:textures/gui/options_background.png"));
        }
        catch (Exception e)
        {
            // A failure at any step skips the rest, so armMod or the background can stay unset.
            e.printStackTrace();
        }
    }

    /**
     * Clears FINAL in the Field object's private modifiers int, then writes with a null receiver
     * since the field is static.
     */
    private static void setFinalStatic(Field field, Object newValue) throws Exception
    {
        field.setAccessible(true);
        Field modifiersField = Field.class.getDeclaredField("modifiers");
        modifiersField.setAccessible(true);
        modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
        field.set(null, newValue);
    }

    @SubscribeEvent
    public void onRenderPlayerPre(RenderLivingEvent.Pre event)
    {
        // The matrix pushed below is popped in onRenderPlayerPost under the same instanceof check,
        // so the two handlers must change together.
        if (event.getEntity() instanceof EntityPlayer)
        {
            EntityPlayer entityPlayer = (EntityPlayer) event.getEntity();
            CTBPlayer p = CTBPlayer.get(entityPlayer);
            if (CTB.ctbvInstalled && CTBVConnector.inSeat(entityPlayer))
            {
                // Relies on inSeat for the EntitySeat cast; only a seat with a parent vehicle sets
                // the rotation.
                EntitySeat seat = (EntitySeat) entityPlayer.func_184187_bx();
                if (seat.getParentVehicle() != null)
                {
                    entityPlayer.field_70760_ar = entityPlayer.field_70761_aq = seat.internalYaw + 90.0F + seat.playerYawOffset;
                }
            }
            // Ranges of 64 and 32 apply only with nametags on, no game running and the player not
            // seated; both are 0 otherwise.
            if (CTBDataHandler.nametags && !CTBDataHandler.hasGame() && (!CTB.ctbvInstalled || !CTBVConnector.inSeat(entityPlayer)))
            {
                RenderLiving.NAME_TAG_RANGE = 64;
                RenderLiving.NAME_TAG_RANGE_SNEAK = 32;
            }
            else
            {
                RenderLiving.NAME_TAG_RANGE = 0;
                RenderLiving.NAME_TAG_RANGE_SNEAK = 0;
            }
            GL11.glPushMatrix();
            if (p.getStance() == 1 || p.getStance() == 2)
            {
            }
        }
        // Runs for any RenderBiped, not only players: the field_178720_f part's field_78807_k flag
        // is true exactly when the HEAD slot holds an ItemCTBArmor.
        if (event.getRenderer() instanceof RenderBiped)
        {
            EntityLivingBase elb = event.getEntity();
            RenderBiped rb = (RenderBiped) event.getRenderer();
            ((ModelRenderer) ((ModelBiped) rb.func_177087_b()).field_178720_f).field_78807_k = elb.func_184582_a(EntityEquipmentSlot.HEAD) != null && elb.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() instanceof ItemCTBArmor;
        }
    }

    @SubscribeEvent
    public void onRenderPlayerPost(RenderLivingEvent.Post event)
    {
        if (event.getEntity() instanceof EntityPlayer)
        {
            // No seat check here, so after each player the ranges fall back to the nametags and
            // game settings alone.
            if (CTBDataHandler.nametags && !CTBDataHandler.hasGame())
            {
                RenderLiving.NAME_TAG_RANGE = 64;
                RenderLiving.NAME_TAG_RANGE_SNEAK = 32;
            }
            else
            {
                RenderLiving.NAME_TAG_RANGE = 0;
                RenderLiving.NAME_TAG_RANGE_SNEAK = 0;
            }
            EntityPlayer entityPlayer = (EntityPlayer) event.getEntity();
            CTBPlayer p = CTBPlayer.get(entityPlayer);
            if (p.getStance() == 1 || p.getStance() == 2)
            {
            }
            GL11.glPopMatrix();
        }
    }

    @SubscribeEvent
    public void onEntityRender(RenderPlayerEvent.Pre event) throws IllegalArgumentException, IllegalAccessException, NullPointerException
    {
        EntityPlayer player = event.getEntityPlayer();
        RenderPlayer renderer = event.getRenderer();

        // Cancels the local player's own render when field_74320_O is 0 and func_175606_aa returns
        // a different entity. Cancelling does not return, so the model map and head flag below are
        // still updated.
        if (player == Minecraft.func_71410_x().field_71439_g && Minecraft.func_71410_x().field_71474_y.field_74320_O == 0 && Minecraft.func_71410_x().func_175606_aa() != event.getEntity())
        {
            event.setCanceled(true);
        }
        // Other players are hidden while CTBPlayer marks them respawning.
        if (player != Minecraft.func_71410_x().field_71439_g && CTBPlayer.get(player).respawning)
        {
            event.setCanceled(true);
        }
        if (CTB.ctbvInstalled && CTBVConnector.inInvisibleSeat(player))
        {
            event.setCanceled(true);
        }

        // Before a player is added, entries whose entity has field_70128_L set or is in another
        // world object are dropped.
        if (models.get(player) == null || models.get(player).length <= 0)
        {
            models.keySet().removeIf(old -> old.field_70128_L || old.field_70170_p != player.field_70170_p);
            // Index 0 uses the 64 by 64 constructor; 1 and 2 pass 1.0 and 0.5.
            models.put(player, new ModelCTBPlayer[]{new ModelCTBPlayer(0.0F, 0.0F, 64, 64),
                    new ModelCTBPlayer(1.0F),
                    new ModelCTBPlayer(0.5F)});
        }
        ((ModelRenderer) ((ModelBiped) renderer.func_177087_b()).field_178720_f).field_78807_k = player.func_184582_a(EntityEquipmentSlot.HEAD) != null && player.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() instanceof ItemCTBArmor;

    }

    public static HashMap<EntityPlayer, ModelCTBPlayer[]> models = new HashMap<EntityPlayer, ModelCTBPlayer[]>();

    public static float ticks = 0.0F;

    /**
     * Needs the player's models from onEntityRender. Each call eases proneRot toward 0 by 25 from
     * above or 20 from below and crouchRot by 23 or 18, clamping at 0, before stance changes
     * override them. Example: stance 0 to 2 sets proneRot 90, and later calls give 65, 40, 15, 0.
     */
    public static void doAnim(EntityPlayer player)
    {
        if (models.get(player) != null && models.get(player).length > 0)
        {
            CTBPlayer data = CTBPlayer.get(player);
            float proneRot = data.proneRot;
            float crouchRot = data.crouchRot;
            if (proneRot > 0)
            {
                proneRot -= 25;
                if (proneRot < 0) proneRot = 0;
            }
            if (proneRot < 0)
            {
                proneRot += 20;
                if (proneRot > 0) proneRot = 0;
            }
            if (crouchRot > 0)
            {
                crouchRot -= 23;
                if (crouchRot < 0) crouchRot = 0;
            }
            if (crouchRot < 0)
            {
                crouchRot += 18;
                if (crouchRot > 0) crouchRot = 0;
            }
            // prevStance still holds the last call's stance here, so each change fires once.
            // Moving from stance 2 to 1 sets both proneRot -90 and crouchRot 70.
            if (data.prevStance != data.getStance() && data.getStance() == 2)
            {
                proneRot = 90;
            }
            if (data.prevStance != data.getStance() && data.getStance() != 2 && data.prevStance == 2)
            {
                proneRot = -90;
            }
            if (data.prevStance != data.getStance() && data.getStance() == 1)
            {
                crouchRot = 70;
            }
            if (data.prevStance != data.getStance() && data.getStance() != 1 && data.prevStance == 1)
            {
                crouchRot = -70;
            }
            float eq = data.eqRot;
            Item heldItem = null;
            // heldItem stays null when the main hand holds the field_190927_a instance itself.
            if (player.func_184614_ca() != ItemStack.field_190927_a)
            {
                heldItem = player.func_184614_ca().func_77973_b();
            }
            if (eq > 0)
            {
                eq -= 20;
                if (eq < 0) eq = 0;
            }
            if (eq < 0)
            {
                eq += 20;
                if (eq > 0) eq = 0;
            }
            // A new equip swing starts only when eq has settled at 0: 90 for switching to an
            // ItemGun, -90 for switching from one, 0 otherwise. prevItem is stored every call, so
            // a switch during a swing is never replayed.
            if (eq == 0.0F && data.prevItem != heldItem)
            {
                if (heldItem instanceof ItemGun)
                {
                    eq = 90.0F;
                }
                else eq = (data.prevItem instanceof ItemGun ? -90 : 0);
            }
            data.eqRot = eq;
            data.prevItem = heldItem;
            data.prevStance = data.getStance();
            data.proneRot = proneRot;
            data.crouchRot = crouchRot;
        }
    }
}
