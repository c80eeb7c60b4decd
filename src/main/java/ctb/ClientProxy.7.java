package ctb;

import com.mojang.realmsclient.gui.ChatFormatting;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityParachute;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.BattalionRegistry;
import ctb.handlers.api.MarkedPosition;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.particle.ParticleSmoke;
import ctb.renders.entity.RenderParachute;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.lwjgl.util.vector.Vector3f;

import static org.lwjgl.opengl.GL11.*;

/**
 * Client-side proxy that draws this mod's world overlays once per frame: smoke, the isolation
 * barrier, base labels and icons, markers, teammate icons, editor labels and parachute strings.
 */
public class ClientProxy extends CommonProxy
{
    /**
     * Shared by every handler in this class; it is read again on each frame rather than cached per
     * world.
     */
    protected static final Minecraft mc = Minecraft.func_71410_x();

    /**
     * Smoke particles drawn in the first pass of onWorldRender. Nothing in this class adds to or
     * removes from it.
     */
    private static ArrayList<ParticleSmoke> smokes = new ArrayList<>();

    /**
     * LOWEST priority with receiveCanceled makes this run after other handlers, even when one of
     * them has cancelled the event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onWorldRender(RenderWorldLastEvent event)
    {
        // The world is rendering, so this is expected to be non-null. Every later step
        // dereferences it without a check.
        EntityPlayer player = mc.field_71439_g;
        // Linear blend between the two stored coordinates by the partial tick fraction, so the
        // viewpoint moves smoothly between ticks. Example: 10 and 11 at partial 0.25 give 10.25.
        double x = player.field_70142_S + (player.field_70165_t - player.field_70142_S) * event.getPartialTicks();
        double y = player.field_70137_T + (player.field_70163_u - player.field_70137_T) * event.getPartialTicks();
        double z = player.field_70136_U + (player.field_70161_v - player.field_70136_U) * event.getPartialTicks();
        // When the view is attached to another entity, that entity's interpolated position
        // replaces the player's. All overlays are then offset from where the camera actually is.
        Entity renderViewEntity = mc.func_175606_aa();
        if (renderViewEntity != player)
        {
            x = renderViewEntity.field_70142_S + (renderViewEntity.field_70165_t - renderViewEntity.field_70142_S) * event
                    .getPartialTicks();
            y = renderViewEntity.field_70137_T + (renderViewEntity.field_70163_u - renderViewEntity.field_70137_T) * event
                    .getPartialTicks();
            z = renderViewEntity.field_70136_U + (renderViewEntity.field_70161_v - renderViewEntity.field_70136_U) * event
                    .getPartialTicks();
        }
        CTBPlayer ctbPlayer = CTBPlayer.get(player);
        World world = mc.field_71441_e;
        Tessellator tessellator;
        BufferBuilder worldrenderer;

        glPushMatrix();
        {
            // Depth writes stay off while the translucent smoke is drawn, so smoke does not hide
            // what is drawn after it. Line 99 turns them back on.
            glDepthMask(false);
            glDisable(GL_CULL_FACE);
            glPushMatrix();
            {
                try
                {
                    // If the list changes while this loop runs, the exception below ends the pass
                    // and the remaining smoke is not drawn for this frame.
                    for (ParticleSmoke smoke : smokes)
                    {
                        float pitch = smoke.rotationPitch;
                        glEnable(GL_NORMALIZE);
                        glEnable(GL_BLEND);
                        glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                        // 0.017453292 is pi/180 and converts degrees to radians. These five values
                        // are the billboard factors passed to func_180434_a.
                        float angleCos = MathHelper.func_76134_b(smoke.getAngle() * 0.017453292F);
                        float angleSin = MathHelper.func_76126_a(smoke.getAngle() * 0.017453292F);
                        float rotationYZ = -angleSin * MathHelper.func_76126_a(pitch * 0.017453292F);
                        float rotationXY = angleCos * MathHelper.func_76126_a(pitch * 0.017453292F);
                        float pitchCos = MathHelper.func_76134_b(pitch * 0.017453292F);
                        // The entity argument is passed as null, so func_180434_a must not depend
                        // on it here.
                        smoke.func_180434_a(Tessellator.func_178181_a().func_178180_c(), null, event.getPartialTicks(),
                                angleCos, pitchCos, angleSin, rotationYZ, rotationXY);
                        glDisable(GL_NORMALIZE);
                        glDisable(GL_BLEND);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    // NORMALIZE and BLEND stay enabled for the draws that follow. If the loop
                    // threw, they are left as the last iteration set them.
                    glEnable(GL_NORMALIZE);
                    glEnable(GL_BLEND);
                    glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                }
                catch (ConcurrentModificationException ex)
                {

                }
            }
            glPopMatrix();
            glEnable(GL_CULL_FACE);
            glDepthMask(true);
        }
        glPopMatrix();
        glPushMatrix();
        {
            // Isolation barrier walls around the play area
            if (CTBDataHandler.gameType != null &&
                    CTBDataHandler.gameType == GameType.ISOLATION &&
                    CTBClientTicker.barrierPos != null)
            {
                // Eight corners of an axis-aligned box centred on barrierPos with half-width
                // barrierSize, from y -100 to y 100. Indices 0–3 lie on the low-z side and 4–7 on
                // the high-z side. Even indices are at low x and odd indices at high x. Indices 0,
                // 1, 4 and 5 are at the bottom. Example: barrierPos (0, 0) with size 50 gives
                // walls at x = ±50 and z = ±50.
                Vector3f[] hitbox = new Vector3f[]{
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z - CTBClientTicker.barrierSize),

                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, -100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x - CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize),
                        new Vector3f((float) CTBClientTicker.barrierPos.x + CTBClientTicker.barrierSize, 100,
                                (float) CTBClientTicker.barrierPos.z + CTBClientTicker.barrierSize)};

                // Shifts the corners into coordinates relative to the viewer, matching the
                // -x/-y/-z offsets used by every other draw in this method.
                for (Vector3f vec : hitbox)
                {
                    vec.x -= x;
                    vec.y -= y;
                    vec.z -= z;
                }

                glDisable(GL_ALPHA_TEST);
                glDisable(GL_LIGHTING);
                glDisable(GL_CULL_FACE);
                glDepthMask(false);
                glEnable(GL_DEPTH_TEST);
                glEnable(GL_BLEND);
                glBlendFunc(770, 771);
                glLineWidth(2.0F);
                glDisable(GL_TEXTURE_2D);
                tessellator = Tessellator.func_178181_a();
                worldrenderer = tessellator.func_178180_c();
                worldrenderer.func_181668_a(7, DefaultVertexFormats.field_181705_e);

                // Translucent green walls. Depth test is on and depth writes are off, so terrain
                // hides them but they hide nothing.
                glColor4f(0.25F, 0.5F, 0.25F, 0.5F);
                glPushMatrix();
                // Only the four side walls are emitted, each as four corners in order around its
                // edge. The box has no top or bottom face.
                glBegin(GL_QUADS);
                {
                    glVertex3f(hitbox[0].x, hitbox[0].y, hitbox[0].z);
                    glVertex3f(hitbox[2].x, hitbox[2].y, hitbox[2].z);
                    glVertex3f(hitbox[3].x, hitbox[3].y, hitbox[3].z);
                    glVertex3f(hitbox[1].x, hitbox[1].y, hitbox[1].z);

                    glVertex3f(hitbox[4].x, hitbox[4].y, hitbox[4].z);
                    glVertex3f(hitbox[6].x, hitbox[6].y, hitbox[6].z);
                    glVertex3f(hitbox[7].x, hitbox[7].y, hitbox[7].z);
                    glVertex3f(hitbox[5].x, hitbox[5].y, hitbox[5].z);

                    glVertex3f(hitbox[0].x, hitbox[0].y, hitbox[0].z);
                    glVertex3f(hitbox[2].x, hitbox[2].y, hitbox[2].z);
                    glVertex3f(hitbox[6].x, hitbox[6].y, hitbox[6].z);
                    glVertex3f(hitbox[4].x, hitbox[4].y, hitbox[4].z);

                    glVertex3f(hitbox[1].x, hitbox[1].y, hitbox[1].z);
                    glVertex3f(hitbox[3].x, hitbox[3].y, hitbox[3].z);
                    glVertex3f(hitbox[7].x, hitbox[7].y, hitbox[7].z);
                    glVertex3f(hitbox[5].x, hitbox[5].y, hitbox[5].z);
                }
                glEnd();
                glPopMatrix();
                glColor4f(1, 1, 1, 1);
                tessellator.func_78381_a();
                glDepthMask(true);
                glEnable(GL_TEXTURE_2D);
                glEnable(GL_LIGHTING);
                glEnable(GL_CULL_FACE);
            }
        }
        glPopMatrix();
        // Both destruction regions, 0 and 1, are drawn only while field_74330_P is set.
        if (mc.field_71474_y.field_74330_P)
        {
            drawDestructionBounds(x, y, z, 0);
            drawDestructionBounds(x, y, z, 1);
        }

        glDisable(GL_LIGHTING);
        glDisable(GL_DEPTH_TEST);

        // Base labels appear in tactical view, when field_74330_P is set, or while the player's
        // field_70173_aa is below 200.
        if (CTBClientTicker.tactView || mc.field_71474_y.field_74330_P || player.field_70173_aa < 200)
        {
            if (CTBDataHandler.hasGame())
            {
                {
                    for (int i = 0; i < CTBDataHandler.bases.size(); i++)
                    {
                        CTBBase base = CTBDataHandler.bases.get(i);
                        // In FINALSTAND, bases held by the attacking side get no label.
                        if (CTBDataHandler.gameType != GameType.FINALSTAND ||
                                base.side != CTBDataHandler.attackingSide)
                        {
                            if (base != null)
                            {
                                // Neutral bases, or a player with no side, get no colour.
                                // Otherwise the label is aqua for the player's own side and dark
                                // red for the other.
                                String s = base.side != 0 && ctbPlayer.side != 0 ? ctbPlayer.side == base.side ?
                                        ChatFormatting.AQUA.toString() : ChatFormatting.DARK_RED.toString() : "";
                                drawString(s + base.name + ChatFormatting.RESET,
                                        -x + base.position.x + 0.5, -y + (base.position.y + 4.5) + 10.0,
                                        -z + base.position.z + 0.5, 10.0F);
                                // Pointers and the capture display appear only with field_74330_P
                                // set, and only for owned bases unless the mode is WARZONE or
                                // KOTH.
                                if (mc.field_71474_y.field_74330_P && (base.side != 0 || CTBDataHandler.gameType.equals(
                                        GameType.WARZONE) || CTBDataHandler.gameType.equals(GameType.KOTH)))
                                {
                                    try
                                    {
                                        for (CTBBase req : CTBDataHandler.bases)
                                        {
                                            // Links each base to every base one layer higher that
                                            // has the same original side. With several such bases,
                                            // several pointers are drawn.
                                            if (req.layer == base.layer + 1 && req.originalSide == base.originalSide)
                                            {
                                                drawBasePointer(base, req, -x + 0.5, -y + 1.0, -z + 0.5,
                                                        base.originalSide == 2);
                                            }
                                        }
                                    } catch (ConcurrentModificationException ex)
                                    {

                                    }
                                    drawBaseCap(base, x, y, z);
                                }
                                // Collects the bases whose icon should show. In base game modes
                                // these are the next capture points for sides 0, 1 and 2.
                                ArrayList<CTBBase> bases = new ArrayList<CTBBase>();
                                if (CTBDataHandler.isBaseGamemode())
                                {
                                    bases.addAll(CTBClientTicker.getNextCP(0));
                                    bases.addAll(CTBClientTicker.getNextCP(1));
                                    bases.addAll(CTBClientTicker.getNextCP(2));
                                }
                                if (CTBDataHandler.gameType == GameType.KOTH)
                                {
                                    // In KOTH this replaces the list with every base, so all bases
                                    // get the hill icon.
                                    bases = CTBDataHandler.bases;
                                }
                                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                                if (bases.contains(base))
                                {
                                    // The texture name is chosen by mode and owner: hill for KOTH,
                                    // wut for neutral, otherwise the ally or axis icon, each
                                    // followed by base.png.
                                    mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/" +
                                            (CTBDataHandler.gameType == GameType.KOTH ? "hill" :
                                                    base.side == 0 ? "wut"
                                                            :
                                                            base.side == 1 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon) + "base.png"));
                                    drawBaseIcon(base, -x, -y + 10, -z);
                                }
                                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                            }
                        }
                    }
                }
            }
        }
        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/spot_marker.png"));
        glEnable(GL_BLEND);
        glBlendFunc(770, 771);
        // Each marked position gets the spot marker at 75% opacity, and full opacity is restored
        // after every one.
        for (MarkedPosition pos : CTBClientTicker.markedPositions)
        {
            glPushMatrix();
            {
                glColor4f(1, 1, 1, 0.75F);
                drawIcon(pos.posX, pos.posY, pos.posZ, -x, -y, -z);
                glColor4f(1, 1, 1, 1);
            }
            glPopMatrix();
        }
        glDisable(GL_BLEND);

        try
        {
            // Each player in the world goes to at most one of three branches: squadmate, other
            // teammate, or isolation self and leftover same-side players.
            for (Object obj : world.field_73010_i)
            {
                EntityPlayer player1 = (EntityPlayer) obj;
                CTBPlayer ctbPlayer1 = CTBPlayer.get(player1);
                // Squadmates are taken only by this branch. The continue at its end means they
                // never fall through to the teammate branch, so outside tactical view they get no
                // marker at all.
                if (player1 != player && ctbPlayer1.side == ctbPlayer.side && ctbPlayer1.squad == ctbPlayer.squad && !ctbPlayer1.dead &&
                        ctbPlayer1.deathTime <= 0)
                {
                    int squad = ctbPlayer1.squad;
                    if (squad >= 0 && CTBClientTicker.tactView)
                    {
                        String sName = ctbPlayer1.side == 2 ? "axis" : "ally";
                        // Players within 5 blocks of the lobby spawn are left out of tactical
                        // view.
                        if (player1.func_70011_f(CTBDataHandler.lobbySpawn.x, CTBDataHandler.lobbySpawn.y,
                                CTBDataHandler.lobbySpawn.z) < 5)
                        {
                            continue;
                        }
                        glEnable(GL_BLEND);
                        glBlendFunc(770, 771);
                        // A battalion badge is drawn only if the battalion is registered and its
                        // alignment matches the player's side.
                        if (!ctbPlayer1.battalion.isEmpty() && BattalionRegistry.getBattalion(ctbPlayer1.battalion) !=
                                null && BattalionRegistry.getBattalion(ctbPlayer1.battalion).alignment ==
                                ctbPlayer1.side)
                        {
                            mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/battalions/" +
                                    ctbPlayer1.battalion + ".png"));
                            glColor4f(1, 1, 1, 1);
                            drawPlayerIcon(player1, -x, -y + 0.6F, -z, event.getPartialTicks(), 0.3F);
                        }
                        // Squad slot 0 uses the leader texture. Every other slot uses the member
                        // texture.
                        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/" +
                                (ctbPlayer1.squadSlot == 0 ? sName + "_squad_leader" : sName + "_squad_member") +
                                ".png"));
                        glColor4f(1, 1, 1, 0.75F);
                        drawPlayerIcon(player1, -x, -y, -z, event.getPartialTicks(), 0.6F);
                        glEnable(GL_TEXTURE_2D);
                        glEnable(GL_LIGHTING);
                        glEnable(GL_CULL_FACE);
                        drawString(player1.func_70005_c_(),
                                -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                                -y + 2.4F + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                        .getPartialTicks()),
                                -z + (player1.field_70166_s + (player1.field_70161_v - player1.field_70166_s) * event.getPartialTicks()),
                                1.5F);
                        // Colour bands apply to the func_110143_aJ value: below 5 dark red, below
                        // 10 red, below 16 yellow. The percentage assumes 20 is full. Example: 13
                        // shows as yellow "65% Health".
                        drawString(
                                (
                                        player1.func_110143_aJ() < 5.0F ? ChatFormatting.DARK_RED.toString() :
                                                player1.func_110143_aJ() < 10.0F ? ChatFormatting.RED.toString() :
                                                        player1.func_110143_aJ() < 16.0F ? ChatFormatting.YELLOW.toString() :
                                                                ChatFormatting.RESET.toString()
                                ) + "" +
                                        Math.round(player1.func_110143_aJ() / 20.0F * 100.0F) + "%" + " Health",
                                -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                                -y + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                        .getPartialTicks()) + 2.15F, -z + (player1.field_70166_s + (player1.field_70161_v - player1
                                        .field_70166_s) * event.getPartialTicks()), 1.0F);
                        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    }
                    continue;
                }
                // Same-side players outside the viewer's squad get a badge and a health line, but
                // no class icon or name.
                if (player1 != player && ctbPlayer1.side == ctbPlayer.side && !ctbPlayer1.dead &&
                        ctbPlayer1.deathTime <= 0)
                {
                    if (!ctbPlayer1.battalion.isEmpty() && BattalionRegistry.getBattalion(ctbPlayer1.battalion) !=
                            null && BattalionRegistry.getBattalion(ctbPlayer1.battalion).alignment ==
                            ctbPlayer1.side)
                    {
                        glEnable(GL_DEPTH_TEST);
                        glEnable(GL_BLEND);
                        glBlendFunc(770, 771);
                        mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/battalions/" +
                                ctbPlayer1.battalion + ".png"));
                        glColor4f(1, 1, 1, 1);
                        drawPlayerIcon(player1, -x, -y - 0.3F, -z, event.getPartialTicks(), 0.3F);
                        glEnable(GL_TEXTURE_2D);
                        glEnable(GL_LIGHTING);
                        glEnable(GL_CULL_FACE);
                    }
                    glEnable(GL_DEPTH_TEST);
                    drawString(
                            (
                                    player1.func_110143_aJ() < 5.0F ? ChatFormatting.DARK_RED.toString() :
                                            player1.func_110143_aJ() < 10.0F ? ChatFormatting.RED.toString() :
                                                    player1.func_110143_aJ() < 16.0F ? ChatFormatting.YELLOW.toString() :
                                                            ChatFormatting.RESET.toString()
                            ) + "" +
                                    Math.round(player1.func_110143_aJ() / 20.0F * 100.0F) + "%" + " Health",
                            -x + (player1.field_70169_q + (player1.field_70165_t - player1.field_70169_q) * event.getPartialTicks()),
                            -y + (player1.field_70167_r + (player1.field_70163_u - player1.field_70167_r) * event
                                    .getPartialTicks()) + 2.15F, -z + (player1.field_70166_s + (player1.field_70161_v - player1
                                    .field_70166_s) * event.getPartialTicks()), 1.0F);
                    glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                    continue;
                }
                // Past this point, in ISOLATION only, same-side players not already handled get an
                // icon. This includes the viewer, except when field_74320_O is 0.
                if (player1 == mc.field_71439_g && mc.field_71474_y.field_74320_O == 0 ||
                        ctbPlayer1.side != ctbPlayer.side || CTBDataHandler.gameType != GameType.ISOLATION)
                {
                    continue;
                }
                // Isolation team colour
                switch (ctbPlayer.side)
                {
                    case 1:
                        glColor4f(1.0F, 0.25F, 0.25F, 1.0F);
                        break;
                    case 2:
                        glColor4f(0.5F, 1.0F, 0.5F, 1.0F);
                        break;
                    case 3:
                        glColor4f(0.5F, 0.5F, 1.0F, 1.0F);
                        break;
                    case 4:
                        glColor4f(0.75F, 0.25F, 1.0F, 1.0F);
                        break;
                    case 5:
                        glColor4f(1.0F, 0.5F, 0.75F, 1.0F);
                        break;
                    case 6:
                        glColor4f(1.0F, 1.0F, 0.5F, 1.0F);
                        break;
                    case 7:
                        glColor4f(0.75F, 0.75F, 0.75F, 1.0F);
                        break;
                    case 8:
                        glColor4f(0.1F, 0.1F, 0.1F, 1.0F);
                        break;
                    default:
                        break;
                }
                mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes/isolation_ally.png"));
                drawPlayerIcon(player1, -x, -y, -z, event.getPartialTicks(), 0.6F);
                glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }
        } catch (ConcurrentModificationException ex)
        {
        }

        glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        glEnable(GL_DEPTH_TEST);
        glEnable(GL_LIGHTING);

        // Editor-style labels appear only during a game, with player.field_71075_bZ.field_75098_d
        // and field_74330_P both set.
        if (CTBDataHandler.hasGame() && player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            Position lobbySpawn = CTBDataHandler.lobbySpawn;
            // A position of exactly 0,0,0 counts as unset and gets no label.
            if (lobbySpawn.x != 0.0 || lobbySpawn.y != 0.0 || lobbySpawn.z != 0.0)
            {
                drawString(ChatFormatting.YELLOW + "Lobby", -x + lobbySpawn.x + 0.5, -y + lobbySpawn.y + 1.0,
                        -z + lobbySpawn.z + 0.5);
            }
            Position centralPoint = CTBDataHandler.centralPoint;
            if (centralPoint.x != 0.0 || centralPoint.y != 0.0 || centralPoint.z != 0.0)
            {
                drawString(ChatFormatting.YELLOW + "Central Fighting Point", -x + centralPoint.x + 0.5,
                        -y + centralPoint.y + 1.0, -z + centralPoint.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allyPathPoints.size(); i++)
            {
                Position pos = CTBDataHandler.allyPathPoints.get(i);
                String s = ChatFormatting.BLUE + "\\/";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.axisPathPoints.size(); i++)
            {
                Position pos = CTBDataHandler.axisPathPoints.get(i);
                String s = ChatFormatting.DARK_RED + "\\/";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        if (CTBDataHandler.hasGame() &&
                (CTBDataHandler.gameType == GameType.FRONTLINE || CTBDataHandler.gameType == GameType.QUICKSKIRMISH) &&
                player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.axisSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.axisSpawns.get(i);
                String s = ChatFormatting.DARK_RED + "Axis Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allySpawns.size(); i++)
            {
                Position pos = CTBDataHandler.allySpawns.get(i);
                String s = ChatFormatting.BLUE + "Ally Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        if (CTBDataHandler.hasGame() && CTBDataHandler.gameType == GameType.QUICKSKIRMISH &&
                player.field_71075_bZ.field_75098_d && mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.axisSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.axisSpawns.get(i);
                String s = ChatFormatting.DARK_RED + "Axis Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.allySpawns.size(); i++)
            {
                Position pos = CTBDataHandler.allySpawns.get(i);
                String s = ChatFormatting.BLUE + "Ally Spawn";
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 0.5, -z + pos.z + 0.5);
            }
        }
        if (CTBDataHandler.hasGame() && (CTBDataHandler.gameType == GameType.ASSAULT ||
                CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND ||
                CTBDataHandler.gameType == GameType.FRONTLINE) && player.field_71075_bZ.field_75098_d &&
                mc.field_71474_y.field_74330_P)
        {
            for (int i = 0; i < CTBDataHandler.attackSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.attackSpawns.get(i);
                String s = ChatFormatting.DARK_BLUE + "Attacker Spawn";
                if (CTBDataHandler.gameType == GameType.FRONTLINE)
                {
                    // In FRONTLINE the label is replaced without a colour prefix, so it shows in
                    // the default text colour.
                    s = "Axis Vehicle Spawn";
                }
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 1.5, -z + pos.z + 0.5);
            }
            for (int i = 0; i < CTBDataHandler.defendSpawns.size(); i++)
            {
                Position pos = CTBDataHandler.defendSpawns.get(i);
                String s = ChatFormatting.DARK_GREEN + "Defender Spawn";
                if (CTBDataHandler.gameType == GameType.FRONTLINE)
                {
                    s = "Ally Vehicle Spawn";
                }
                drawString(s, -x + pos.x + 0.5, -y + pos.y + 1.5, -z + pos.z + 0.5);
            }
        }

        EntityParachute parachute = null;
        // Uses the first parachute among the passengers. Any others are ignored.
        List<Entity> passengers = player.func_184188_bt();
        for (int i = 0; i < passengers.size(); i++)
        {
            if (passengers.get(i) instanceof EntityParachute)
            {
                parachute = (EntityParachute) passengers.get(i);
                break;
            }
        }
        // Strings appear once the parachute's field_70173_aa is past 10, or earlier if its
        // field_70143_R is 5 or less.
        if (parachute != null && (parachute.field_70173_aa > 10 || parachute.field_70143_R <= 5.0F))
        {
            // Strings run from 1.3 above the anchor to eight points 1.2 out: the four corners and
            // four edge midpoints of a square around it.
            double par2 = 0.0;
            double par4 = 1.2999999523162842;
            double par6 = 0.0;
            float par9 = event.getPartialTicks();
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, 0.0F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, 0.0F);
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, 1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 1.2F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 0.0F, 1.2F);
            drawParaString(parachute, par2, par4, par6, par9, 0.0F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, -1.2F);
            drawParaString(parachute, par2, par4, par6, par9, -1.2F, 1.2F);
        }
        else if (ctbPlayer.parachuteDeployed && mc.field_71474_y.field_74320_O == 0)
        {
            // First-person canopy when no parachute entity is ridden
            glPushMatrix();
            mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/entity/parachute.png"));
            glTranslatef(0.0F, 2.8F, 0.0F);
            glScalef(0.9F, 0.6F, 0.9F);
            RenderParachute.renderModel();
            glPopMatrix();
            double par2 = 0.0;
            double par4 = 1.2999999523162842;
            double par6 = 0.0;
            float par9 = event.getPartialTicks();
            drawParaString(player, par2, par4, par6, par9, 1.2F, 0.0F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, 0.0F);
            drawParaString(player, par2, par4, par6, par9, 1.2F, 1.2F);
            drawParaString(player, par2, par4, par6, par9, 1.2F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, 0.0F, 1.2F);
            drawParaString(player, par2, par4, par6, par9, 0.0F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, -1.2F);
            drawParaString(player, par2, par4, par6, par9, -1.2F, 1.2F);
        }
        glDisable(GL_LIGHTING);
    }

}
