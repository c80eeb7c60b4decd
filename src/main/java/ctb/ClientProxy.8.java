package ctb;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.Position;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import org.lwjgl.opengl.GL11;

/**
 * Client-side world overlays: camera-facing icons, ribbons linking bases, and wireframe boxes.
 * Each icon method saves and restores the matrix, so callers only need to bind a texture first.
 */
public class ClientProxy extends CommonProxy {

	protected static final Minecraft mc = Minecraft.func_71410_x();
	
	/**
	 * Draws a square of half-size offSetY above the player, so offSetY 0.5 gives a 1x1 quad. It is
	 * placed at the player's interpolated position, shifted by posX/posY/posZ.
	 */
	private void drawPlayerIcon(EntityPlayer player, double posX, double posY, double posZ, float partialTicks, float offSetY) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(posX, posY, posZ);
		// Blending the previous and current positions by partialTicks keeps the icon in step with
		// the player between ticks. The local player gets 1.2 above its position, every other
		// player 2.8.
		GL11.glTranslated(player.field_70169_q + (player.field_70165_t - player.field_70169_q) * partialTicks, player.field_70167_r + (player.field_70163_u - player.field_70167_r) * partialTicks + (player == mc.field_71439_g ? 1.2F : 2.8F), player.field_70166_s + (player.field_70161_v - player.field_70166_s) * partialTicks);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		// Turns the quad about the vertical axis against the render manager's angle, so it keeps
		// facing the view.
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		// Culling is off so the flat quad shows from either side.
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		// Mode 7 is GL_QUADS. The vertices run top-left, bottom-left, bottom-right, top-right,
		// with texture v from 0 at the top to 1 at the bottom.
		bufferbuilder.func_181662_b(0.0F - offSetY, offSetY, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(0.0F - offSetY, 0.0F - offSetY, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSetY, 0.0F - offSetY, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSetY, offSetY, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glPopMatrix();
		// The colour is not part of the matrix stack, so it is reset by hand for later draws.
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Same icon as drawPlayerIcon, but fixed at a given entity position with a half-size of 0.5,
	 * giving a 1x1 quad.
	 */
	private void drawIcon(double posX, double posY, double posZ, double entityPX, double entityPY, double entityPZ) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(entityPX, entityPY, entityPZ);
		GL11.glTranslated(posX, posY, posZ);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		float offSet = 0.5F;
		bufferbuilder.func_181662_b(-offSet, offSet, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, offSet, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);		
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws a 6x6 icon centred over the base's block and 8 blocks above it. The first quad uses
	 * whatever texture the caller bound. The capture overlay then uses a country texture.
	 */
	private void drawBaseIcon(CTBBase base, double posX, double posY, double posZ) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glTranslated(posX, posY, posZ);
		// Adding 0.5 centres the icon on the block, not on its corner.
		GL11.glTranslated(base.position.x + 0.5D, base.position.y + 8D, base.position.z + 0.5D);
		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		GL11.glRotatef(-renderManager.field_78735_i + 180.0F, 0.0F, 1.0F, 0.0F);
		GL11.glDisable(GL11.GL_CULL_FACE);
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
		float offSet = 3F;
		bufferbuilder.func_181662_b(-offSet, offSet, 0.0D).func_187315_a(0.0, 0.0).func_181675_d();
		bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1, 1).func_181675_d();
		bufferbuilder.func_181662_b(offSet, offSet, 0.0D).func_187315_a(1, 0.0).func_181675_d();
		tessellator.func_78381_a();
		// On side 0 the sign of progress picks the texture: negative gives the axis icon,
		// otherwise the ally icon. Side 2 always gives the ally icon, and any other side gives the
		// axis icon.
		mc.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/" + (base.side == 0 ? base.progress < 0 ? CTBDataHandler.axisIcon : CTBDataHandler.allyIcon : base.side == 2 ? CTBDataHandler.allyIcon : CTBDataHandler.axisIcon) + "base.png"));
		int progress = Math.abs(base.progress);
		if(progress != 0) {
			// Fill the icon from the bottom up according to the capture progress.
			float progressX = (progress / 20F) / 25F;	
			float deativatedProgress = (progress / 20F) / 4.1666665F - (offSet);
			bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
			bufferbuilder.func_181662_b(-offSet, 0.0F + deativatedProgress, 0.0D).func_187315_a(0.0, 1.0F - progressX).func_181675_d();
			bufferbuilder.func_181662_b(-offSet, -offSet, 0.0D).func_187315_a(0.0, 1.0).func_181675_d();
			bufferbuilder.func_181662_b(offSet, -offSet, 0.0D).func_187315_a(1.0, 1.0).func_181675_d();
			bufferbuilder.func_181662_b(offSet, 0.0F + deativatedProgress, 0.0D).func_187315_a(1.0, 1.0F - progressX).func_181675_d();
			tessellator.func_78381_a();
		}
		GL11.glEnable(GL11.GL_CULL_FACE);
		GL11.glEnable(GL11.GL_LIGHTING);		
		GL11.glPopMatrix();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	}
	
	/**
	 * Draws a flat ribbon from base to requiredBase, without texture. Deactivated ribbons are red
	 * and rise from 0.2-0.4 above base to 0.4-0.6 above requiredBase. Active ones are green and
	 * run from 0.8-1.0 down to 0.6-0.8.
	 */
	private void drawBasePointer(CTBBase base, CTBBase requiredBase, double posX, double posY, double posZ, boolean deactivated) {
		GL11.glPushMatrix();
		Tessellator tessellator = Tessellator.func_178181_a();
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_LIGHTING);		
		BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
		bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181705_e);
		if(deactivated) {
			bufferbuilder.func_178972_a(200, 50, 50, 255);
			GL11.glColor4f(1.0F, 0.5F, 0.5F, 1.0F);
		}
		else GL11.glColor4f(0.5F, 1.0F, 0.5F, 1.0F);
		if(deactivated) {
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.2F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.4F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.4F, posZ + requiredBase.position.z).func_181675_d();
			// The same strip again with reversed winding. Culling stays on here, so this second
			// quad is what makes the ribbon visible from the other side.
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.2F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.4F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.4F, posZ + base.position.z).func_181675_d();
		}
		else {
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.8F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 1D, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.8F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 0.8F, posZ + base.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.6F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + requiredBase.position.x, posY + requiredBase.position.y + 0.8F, posZ + requiredBase.position.z).func_181675_d();
			bufferbuilder.func_181662_b(posX + base.position.x, posY + base.position.y + 1D, posZ + base.position.z).func_181675_d();
		}
		tessellator.func_78381_a();
		GL11.glEnable(GL11.GL_LIGHTING);	
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glPopMatrix();
	}
	
	/**
	 * Type 0 outlines the destruction bounds in dark red. Any other type outlines the physics
	 * bounds in yellow.
	 */
	private void drawDestructionBounds(double x, double y, double z, int type) {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        // With depth testing and depth writes off, the outlines show through blocks.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        // 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, so the 0.7 alpha blends.
        GL11.glBlendFunc(770, 771);
        if(type == 0) GL11.glColor4f(0.5F, 0.0F, 0.0F, 0.7F);
        else GL11.glColor4f(0.5F, 0.5F, 0.0F, 0.7F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        if(type == 0) {
	        if(CTBDataHandler.destructionBounds != null && !CTBDataHandler.destructionBounds.isEmpty()) {
	        	for(int i = 0; i < CTBDataHandler.destructionBounds.size(); i++) {
	        		// Each entry needs two corners, min then max. Entries with fewer are skipped,
	        		// and any extra positions are ignored.
	        		if(CTBDataHandler.destructionBounds.get(i).size() > 1) {
	        			Position min = CTBDataHandler.destructionBounds.get(i).get(0);
	        			Position max = CTBDataHandler.destructionBounds.get(i).get(1);
	        			AxisAlignedBB boundingBox = new AxisAlignedBB(min.x, min.y, min.z, max.x, max.y, max.z);
	    				// Subtracting x, y and z moves the box into coordinates relative to the
	    				// render origin.
	    				drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
	        		}
	        	}
	        }
        }
        else {
	        if(CTBDataHandler.physicsBounds != null && !CTBDataHandler.physicsBounds.isEmpty()) {
	        	for(int i = 0; i < CTBDataHandler.physicsBounds.size(); i++) {
	        		if(CTBDataHandler.physicsBounds.get(i).size() > 1) {
	        			Position min = CTBDataHandler.physicsBounds.get(i).get(0);
	        			Position max = CTBDataHandler.physicsBounds.get(i).get(1);
	        			AxisAlignedBB boundingBox = new AxisAlignedBB(min.x, min.y, min.z, max.x, max.y, max.z);
	    				drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
	        		}
	        	}
	        }
        }
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);
	}
	
	/**
	 * Outlines the base's min-max area in blue, using the same overlay state as
	 * drawDestructionBounds.
	 */
	private void drawBaseCap(CTBBase base, double x, double y, double z) {
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDepthMask(false);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        GL11.glColor4f(0, 0F, 0.5F, 0.7F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
		AxisAlignedBB boundingBox = new AxisAlignedBB(base.min.x, base.min.y, base.min.z, base.max.x, base.max.y, base.max.z);
		drawOutlinedBoundingBox(boundingBox.func_72317_d(-x, -y, -z));
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_LIGHTING);	
	}

    /**
     * Draws the 12 edges as separate two-point strips: four on the bottom face, four on the top
     * face, then four verticals. It uses immediate mode, so it must not run while a BufferBuilder
     * draw is open.
     */
    public static void drawOutlinedBoundingBox(AxisAlignedBB boundingBox) // LWJGL drawing.
    {
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72339_c);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72339_c);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72340_a, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72338_b, boundingBox.field_72334_f);
        GL11.glVertex3d(boundingBox.field_72336_d, boundingBox.field_72337_e, boundingBox.field_72334_f);
        GL11.glEnd();
    }
}
