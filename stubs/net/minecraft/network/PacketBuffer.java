/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.network;

import java.util.*;
import java.io.*;
import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.NBTTagCompound;

public class PacketBuffer extends io.netty.buffer.DuplicatedByteBuf
{
    public PacketBuffer(ByteBuf p0) { super(p0); }
    public PacketBuffer func_150786_a(NBTTagCompound p0) { return null; }
    public ByteBuf writeInt(int p0) { return null; }
}
