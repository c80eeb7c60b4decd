/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.network;

import java.util.*;
import java.io.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.ITextComponent;

public class NetHandlerPlayServer implements ITickable
{
    public NetHandlerPlayServer() {}
    public EntityPlayerMP field_147369_b;
    public void func_147359_a(Packet<?> p0) { }
    public void func_147364_a(double p0, double p1, double p2, float p3, float p4) { }
    public void func_194028_b(ITextComponent p0) { }
    public void func_73660_a() { }
}
