package ctb;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemAmmo;
import java.util.ArrayList;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import org.lwjgl.opengl.GL11;

public class ClientProxy extends CommonProxy  {

    static boolean validStack(ItemStack stack) {
        // The empty stack is matched by identity, then the air item and ammo are rejected.
        return stack != ItemStack.field_190927_a && stack.func_77973_b() != Items.field_190931_a && !(stack.func_77973_b() instanceof ItemAmmo);
    }

    private int getLivesForSide(int side) {

        return side == 1 ? CTBDataHandler.allyLives : CTBDataHandler.axisLives;
    }

    private float getLivesVSMaxForSide(int side) {

        int lives = getLivesForSide(side);
        if (CTBDataHandler.gameType == GameType.KOTH) {
            // King of the hill measures against a fixed 250. Side 1 reads the ally values and any
            // other side reads the axis values. Every branch divides in float, so a zero pool,
            // player count or garrison gives Infinity or NaN instead of throwing.
            return lives / 250f;
        } else if (CTBDataHandler.gameType == GameType.WARZONE || CTBDataHandler.gameType == GameType.FRONTLINE) {
            return lives / ((float) (side == 1 ? CTBDataHandler.allyLifePool : CTBDataHandler.axisLifePool));
        } else if ((CTBDataHandler.gameType == GameType.ASSAULT && side == CTBDataHandler.attackingSide) || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND) {
            // Lives are weighed against the pool times the total player count, so a pool of 10
            // with 4 players gives 40, and 20 lives give 0.5.
            return (float) lives / ((side == 1 ? CTBDataHandler.allyLifePool : CTBDataHandler.axisLifePool) * (CTBClientTicker.axisCount + CTBClientTicker.allyCount));
        } else {
            // Other modes, including the defending side in ASSAULT, compare against the first next
            // control point's garrison. They give 0 when no such point is left.
            ArrayList<CTBBase> bases = CTBClientTicker.getNextCP(side);
            if (!bases.isEmpty()) {
                return lives / ((float) bases.get(0).garrison);
            }
        }
        return 0;
    }

    public static int zLevel = 0;

    public static void drawFullRect(int startX, int startY, int sizeX, int sizeY) {

        ClientProxy.drawFullRect(startX, startY, sizeX, sizeY, false);
    }

    public static void drawFullRect(int startX, int startY, int sizeX, int sizeY, boolean invert) {

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // Invert flips both U and V, turning the texture by 180 degrees. Mode 7 is GL_QUADS, with
        // one quad per four vertices.
        bufferbuilder.func_181662_b(startX, startY + sizeY, ClientProxy.zLevel).func_187315_a(invert ? 1f : 0f, invert ? 0f : 1f).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, ClientProxy.zLevel).func_187315_a(invert ? 0f : 1f, invert ? 0f : 1f).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, ClientProxy.zLevel).func_187315_a(invert ? 0f : 1f, invert ? 1f : 0f).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, ClientProxy.zLevel).func_187315_a(invert ? 1f : 0f, invert ? 1f : 0f).func_181675_d();
        tessellator.func_78381_a();
    }
    private static void drawRectPartUV(int left, int top, int width, int height, float su, float eu, float sv, float ev) {

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(left, top + height, ClientProxy.zLevel).func_187315_a(su, ev).func_181675_d();
        bufferbuilder.func_181662_b(left + width, top + height, ClientProxy.zLevel).func_187315_a(eu, ev).func_181675_d();
        bufferbuilder.func_181662_b(left + width, top, ClientProxy.zLevel).func_187315_a(eu, sv).func_181675_d();
        bufferbuilder.func_181662_b(left, top, ClientProxy.zLevel).func_187315_a(su, sv).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void drawFullRectUV(int startX, int startY, int sizeX, int sizeY, boolean invert, double minU, double maxU, double minV, double maxV) {

        // This local shadows the static zLevel, so the quad always sits at depth 0.
        int zLevel = 0;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(startX, startY + sizeY, zLevel).func_187315_a(invert ? maxU : minU, invert ? minV : maxV).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, zLevel).func_187315_a(invert ? minU : maxU, invert ? minV : maxV).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, zLevel).func_187315_a(invert ? minU : maxU, invert ? maxV : minV).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, zLevel).func_187315_a(invert ? maxU : minU, invert ? maxV : minV).func_181675_d();
        tessellator.func_78381_a();
    }

    // Draws the rectangle as four quads around the mask area, leaving the mask itself empty.
    public static void drawMaskedRectUV(int startX, int startY, int sizeX, int sizeY, int maskX, int maskY, int maskWidth, int maskHeight, int textureSize) {

        int zLevel = 0;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = tessellator.func_178180_c();
        // Texture coordinates are pixel distance over textureSize, so a 512 wide rect on a 256
        // texture gets u up to 2.
        double uScale = (double) sizeX / (double) textureSize;
        double vScale = (double) sizeY / (double) textureSize;
        double maskUStart = (double) (maskX - startX) / (double) textureSize;
        double maskUEnd = (double) ((maskX + maskWidth) - startX) / (double) textureSize;
        double maskVStart = (double) (maskY - startY) / (double) textureSize;
        double maskVEnd = (double) ((maskY + maskHeight) - startY) / (double) textureSize;
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);

        bufferbuilder.func_181662_b(startX, maskY, zLevel).func_187315_a(0, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY, zLevel).func_187315_a(uScale, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY, zLevel).func_187315_a(uScale, 0).func_181675_d();
        bufferbuilder.func_181662_b(startX, startY, zLevel).func_187315_a(0, 0).func_181675_d();

        bufferbuilder.func_181662_b(startX, startY + sizeY, zLevel).func_187315_a(0, vScale).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), startY + sizeY, zLevel).func_187315_a(uScale, vScale).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY + maskHeight, zLevel).func_187315_a(uScale, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(startX, maskY + maskHeight, zLevel).func_187315_a(0, maskVEnd).func_181675_d();

        bufferbuilder.func_181662_b(startX, maskY + maskHeight, zLevel).func_187315_a(0, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(maskX, maskY + maskHeight, zLevel).func_187315_a(maskUStart, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b(maskX, maskY, zLevel).func_187315_a(maskUStart, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b(startX, maskY, zLevel).func_187315_a(0, maskVStart).func_181675_d();

        bufferbuilder.func_181662_b((maskX + maskWidth), maskY + maskHeight, zLevel).func_187315_a(maskUEnd, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY + maskHeight, zLevel).func_187315_a(uScale, maskVEnd).func_181675_d();
        bufferbuilder.func_181662_b((startX + sizeX), maskY, zLevel).func_187315_a(uScale, maskVStart).func_181675_d();
        bufferbuilder.func_181662_b((maskX + maskWidth), maskY, zLevel).func_187315_a(maskUEnd, maskVStart).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void drawResponsiveModalRect(int x, int y, int textureX, int textureY, int width, int height, int imgX, int imgY) {

        // 0.00390625 is 1/256, so a textureX of 128 maps to u 0.5.
        float f = 0.00390625F;
        float f1 = 0.00390625F;
        float h, w;
        h = w = 1;
        // The ratio is an integer quotient, so 300 by 200 gives 1 and 400 by 200 gives 2. Division
        // happens only when the sizes differ, and a zero in the smaller one throws
        // ArithmeticException.
        if (imgY > imgX) {
            h = imgY / imgX;
        } else if (imgX > imgY) {
            w = imgX / imgY;
        }

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        bufferbuilder.func_181662_b(x, y + height, zLevel).func_187315_a(textureX * f, h).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y + height, zLevel).func_187315_a(w, h).func_181675_d();
        bufferbuilder.func_181662_b(x + width, y, zLevel).func_187315_a(w, textureY * f1).func_181675_d();
        bufferbuilder.func_181662_b(x, y, zLevel).func_187315_a(textureX * f, textureY * f1).func_181675_d();
        tessellator.func_78381_a();
    }

    public static void drawRect(int left, int top, int right, int bottom, int color, float transparency) {

        // Swap so left and top hold the larger values, allowing the corners to be given in either
        // order.
        if (left < right) {
            int j1 = left;
            left = right;
            right = j1;
        }
        if (top < bottom) {
            int j1 = top;
            top = bottom;
            bottom = j1;
        }

        // Only the RGB bytes of color are used. Alpha comes from transparency.
        float f = (float) (color >> 16 & 255) / 255.0F;
        float f1 = (float) (color >> 8 & 255) / 255.0F;
        float f2 = (float) (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.func_178181_a();
        GL11.glEnable(GL11.GL_BLEND);
        // Texturing is off because this vertex format carries position only. Afterwards texturing
        // is turned on and blending off, whatever they were before, and the GL colour stays as set
        // here.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        // These are GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA for colour and GL_ONE, GL_ZERO for alpha.
        OpenGlHelper.func_148821_a(770, 771, 1, 0);
        GL11.glColor4f(f, f1, f2, transparency);
        BufferBuilder bufferbuilder = Tessellator.func_178181_a().func_178180_c();
        bufferbuilder.func_181668_a(7, DefaultVertexFormats.field_181705_e);
        bufferbuilder.func_181662_b(left, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, bottom, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(right, top, 0.0D).func_181675_d();
        bufferbuilder.func_181662_b(left, top, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

}
