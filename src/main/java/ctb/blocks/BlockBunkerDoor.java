/*
 * Extends the vanilla door so each half carries a TileBunkerDoor whose locked flag governs
 * opening. The interaction handler always resolves the lower half and reads the lock from there.
 * It then toggles the lock on both halves, refuses with a chat message, or flips the door's open
 * state.
 */
package ctb.blocks;

import ctb.CTB;
import ctb.tileentity.TileBunkerDoor;

import net.minecraft.block.BlockDoor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

/**
 * A steel door opened by hand. Interacting while sneaking locks or unlocks it; a locked door
 * stays shut.
 */
public class BlockBunkerDoor extends BlockDoor
{
	public BlockBunkerDoor(Material material)
	{
		super(material);
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileBunkerDoor();
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// A click on the upper half is redirected to the lower half, which holds the open property
		// and the lock that count.
		BlockPos lower = state.func_177229_b(field_176523_O) == BlockDoor.EnumDoorHalf.LOWER ? pos : pos.func_177977_b();
		IBlockState lowerState = world.func_180495_p(lower);
		TileEntity tile = world.func_175625_s(lower);
		// If the lower block was replaced or lacks its tile, the click is left unhandled.
		if (lowerState.func_177230_c() != this || !(tile instanceof TileBunkerDoor))
			return false;
		boolean locked = ((TileBunkerDoor) tile).locked;
		// The client only reports success; every change happens on the server.
		if (world.field_72995_K)
			return true;
		if (player.func_70093_af())
		{
			// Both halves are updated and synced, so the lock reads the same whichever half is
			// clicked later.
			for (BlockPos half : new BlockPos[] { lower, lower.func_177984_a() })
				if (world.func_175625_s(half) instanceof TileBunkerDoor)
				{
					((TileBunkerDoor) world.func_175625_s(half)).locked = !locked;
					((TileBunkerDoor) world.func_175625_s(half)).sync();
				}
		}
		else if (locked)
			player.func_145747_a(new TextComponentString(TextFormatting.DARK_RED + "Bunker Door is locked"));
		else
		{
			boolean open = !lowerState.func_177229_b(field_176519_b);
			// Flag 10 is flags 2 and 8 combined: the change is sent to clients and re-rendered on
			// the main thread.
			world.func_180501_a(lower, lowerState.func_177226_a(field_176519_b, open), 10);
			world.func_180498_a(null, open ? 1005 : 1011, pos, 0);
		}
		return true;
	}
}
