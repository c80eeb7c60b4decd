/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.server.management;

import java.util.*;
import java.io.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public abstract class PlayerList
{
    public PlayerList() {}
    public void func_148539_a(ITextComponent p0) { }
    public void func_148540_a(Packet<?> p0) { }
    public UserListBans func_152608_h() { return null; }
    public List<EntityPlayerMP> func_181057_v() { return null; }
}
