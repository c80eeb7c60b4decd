/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.tileentity;

import java.util.*;
import java.io.*;
import net.minecraft.block.Block;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;

public abstract class TileEntity
{
    public TileEntity() {}
    public Block func_145838_q() { return null; }
    public BlockPos func_174877_v() { return null; }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
}
