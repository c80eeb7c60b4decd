/* Stand-in for Forge: a player interacts with a block. */
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent
{
    private final BlockPos pos;
    private final EnumFacing face;

    /**
     * Forge's event also records the hand used and its item; this stub keeps neither.
     */
    public PlayerInteractEvent(EntityPlayer player, BlockPos pos, EnumFacing face)
    {
        super(player);
        this.pos = pos;
        this.face = face;
    }

    public BlockPos getPos()
    {
        return pos;
    }

    public EnumFacing getFace()
    {
        return face;
    }

    public World getWorld()
    {
        return getEntityPlayer().field_70170_p;
    }

    /** The player starts breaking (left-clicks) a block; canceling stops it. */
    @Cancelable
    public static class LeftClickBlock extends PlayerInteractEvent
    {
        public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face)
        {
            super(player, pos, face);
        }
    }
}
