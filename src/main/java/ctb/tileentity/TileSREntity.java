package ctb.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * The tile of a modeled prop, and the base of the mod's tiles whose state the players around must
 * see (shop offer, door lock, pickup, crate contents): their whole NBT goes out as the update
 * tag and update packet.
 */
public class TileSREntity extends TileEntity
{
	@Override
	public NBTTagCompound func_189517_E_()
	{
		return this.func_189515_b(new NBTTagCompound());
	}

	@Override
	public SPacketUpdateTileEntity func_189518_D_()
	{
		return new SPacketUpdateTileEntity(this.func_174877_v(), 0, this.func_189517_E_());
	}

	/**
	 * The client's tile reads the state the update packet carries.
	 */
	@Override
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
	{
		this.func_145839_a(pkt.func_148857_g());
	}

	/**
	 * Marks the tile changed and sends its state to the players watching it.
	 */
	public void sync()
	{
		this.func_70296_d();
		if (this.field_145850_b != null && !this.field_145850_b.field_72995_K)
		{
			IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
			this.field_145850_b.func_184138_a(this.field_174879_c, state, state, 3);
		}
	}
}
