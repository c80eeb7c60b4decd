/* Stand-in for LWJGL 2: a display of fixed size that is always active; no native window. */
package org.lwjgl.opengl;

public final class Display
{
    private static String title = "";

    public static void setTitle(String newTitle)
    {
        title = newTitle;
    }

    public static String getTitle()
    {
        return title;
    }

    public static int getWidth()
    {
        return 854;
    }

    public static int getHeight()
    {
        return 480;
    }

    public static boolean isActive()
    {
        return true;
    }
}
