/* Stand-in for LWJGL 2: mouse button state, set by the client console. */
package org.lwjgl.input;

public final class Mouse
{
    private static final boolean[] DOWN = new boolean[16];

    public static boolean isButtonDown(int button)
    {
        return button >= 0 && button < DOWN.length && DOWN[button];
    }

    public static void setButtonDown(int button, boolean down)
    {
        DOWN[button] = down;
    }
}
