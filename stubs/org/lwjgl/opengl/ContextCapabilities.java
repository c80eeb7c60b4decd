/* Stand-in for LWJGL 2: which GL versions the context offers. */
package org.lwjgl.opengl;

public class ContextCapabilities
{
    /**
     * This is always true here, whereas LWJGL reports what the driver offers.
     */
    public final boolean OpenGL20 = true;
}
