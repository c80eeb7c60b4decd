/* Stand-in for LWJGL 2: OpenGL 1.1 with the real constants; the calls draw nothing. */
package org.lwjgl.opengl;

import java.nio.ByteBuffer;

public final class GL11
{
    public static final int GL_ZERO = 0, GL_LINE_STRIP = 3, GL_QUADS = 7, GL_QUAD_STRIP = 8, GL_ONE_MINUS_SRC_COLOR = 769,
        GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771, GL_CULL_FACE = 2884, GL_LIGHTING = 2896, GL_COLOR_MATERIAL = 2903,
        GL_DEPTH_TEST = 2929, GL_NORMALIZE = 2977, GL_ALPHA_TEST = 3008, GL_BLEND = 3042, GL_TEXTURE_2D = 3553,
        GL_UNSIGNED_BYTE = 5121, GL_RGB = 6407, GL_ENABLE_BIT = 8192, GL_NEAREST = 9728, GL_TEXTURE_MAG_FILTER = 10240,
        GL_TEXTURE_MIN_FILTER = 10241;
    public static final int GL_TRIANGLES = 4, GL_COMPILE = 4864;
    private static int textures, lists;

    public static int glGenTextures()
    {
        // Names come from a counter as 1, 2, 3 and so on and are never reused, and no texture
        // exists behind them.
        return ++textures;
    }

    public static void glAlphaFunc(int func, float ref) {}
    public static void glBegin(int mode) {}
    public static void glEnd() {}
    public static void glBindTexture(int target, int texture) {}
    public static void glBlendFunc(int sfactor, int dfactor) {}
    public static void glCallList(int list) {}
    public static int glGenLists(int range)
    {
        // Each call reserves a block after the last one, so calls with 3 then 2 return 1 then 4; a
        // range of 0 returns lists + 1 here, where GL returns 0.
        lists += range;
        return lists - range + 1;
    }

    public static void glNewList(int list, int mode) {}
    public static void glEndList() {}
    public static void glTexCoord2f(float s, float t) {}
    public static void glColor3f(float r, float g, float b) {}
    public static void glColor4f(float r, float g, float b, float a) {}
    public static void glColor4d(double r, double g, double b, double a) {}
    public static void glCopyTexImage2D(int target, int level, int format, int x, int y, int width, int height, int border) {}
    public static void glDepthMask(boolean flag) {}
    public static void glEnable(int cap) {}
    public static void glDisable(int cap) {}
    public static void glLineWidth(float width) {}
    public static void glNormal3f(float x, float y, float z) {}
    public static void glPushAttrib(int mask) {}
    public static void glPopAttrib() {}
    public static void glPushMatrix() {}
    public static void glPopMatrix() {}
    public static void glRotatef(float angle, float x, float y, float z) {}
    public static void glScalef(float x, float y, float z) {}
    public static void glScaled(double x, double y, double z) {}
    public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {}
    public static void glTexParameteri(int target, int pname, int param) {}
    public static void glTranslatef(float x, float y, float z) {}
    public static void glTranslated(double x, double y, double z) {}
    public static void glVertex3f(float x, float y, float z) {}
    public static void glVertex3d(double x, double y, double z) {}
    public static void glViewport(int x, int y, int width, int height) {}
}
