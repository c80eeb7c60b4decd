/* Stand-in for LWJGL 2: direct buffers in native byte order. */
package org.lwjgl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class BufferUtils
{
    public static ByteBuffer createByteBuffer(int size)
    {
        return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }
}
