/* Stand-in for LWJGL 2: a display of fixed size; no native window, so the title is not kept. */
package org.lwjgl.opengl;

public final class Display
{
    public static void setTitle(String newTitle)
    {
    }

    /**
     * The size is fixed here, whereas LWJGL reports the window's current size.
     */
    public static int getWidth()
    {
        return 854;
    }

    public static int getHeight()
    {
        return 480;
    }
}
