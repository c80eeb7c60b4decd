/*
 * Stores a block's position and state so a changed block can be written to NBT and read back for
 * restoring.
 */
package ctb.handlers.gamemodes;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;

/**
 * A block changed during a match, restored by CTBServerTicker.resetBlocks.
 */
public class SavedBlock
{
	public IBlockState blockState;
	public Position pos = new Position();

	public void writeToNBT(String key, NBTTagCompound nbt)
	{
		pos.writeToNBT(key, nbt);
		// The state is stored as a single int id under key + "_state"; readFromNBT must be given
		// the same key.
		nbt.func_74768_a(key + "_state", Block.func_176210_f(blockState));
	}

	public void readFromNBT(String key, NBTTagCompound nbt)
	{
		pos.readFromNBT(key, nbt);
		blockState = Block.func_176220_d(nbt.func_74762_e(key + "_state"));
	}
}
