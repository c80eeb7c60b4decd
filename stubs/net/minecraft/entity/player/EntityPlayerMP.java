/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.player;

import java.util.*;
import java.io.*;
import net.minecraft.network.NetHandlerPlayServer;

public class EntityPlayerMP extends EntityPlayer
{
    public EntityPlayerMP() {}
    public NetHandlerPlayServer field_71135_a;
}
