/* Stand-in for LWJGL 2: the current GL context's capabilities. */
package org.lwjgl.opengl;

public final class GLContext
{
    private static final ContextCapabilities CAPS = new ContextCapabilities();

    public static ContextCapabilities getCapabilities()
    {
        return CAPS;
    }
}
