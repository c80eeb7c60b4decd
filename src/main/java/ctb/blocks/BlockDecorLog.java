/*
 * Defines a log whose state holds an axis and a VARIANT flag. Its metadata stores only the axis,
 * in bits 2 and 3. As a result, VARIANT is always false in any state read back from metadata.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.BlockLog;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * A burned log, placed along an axis like any log. VARIANT only exists for the item models,
 * which ignore it.
 */
public class BlockDecorLog extends BlockLog
{
	public static final PropertyBool VARIANT = PropertyBool.func_177716_a("variant");

	public BlockDecorLog()
	{
		super();
		this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_176299_a, BlockLog.EnumAxis.Y).func_177226_a(VARIANT, false));
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		return new BlockStateContainer(this, new IProperty[] { VARIANT, field_176299_a });
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		// Example: meta 4 gives (4 >> 2) & 3 = 1, the second axis value; bits 0 and 1 are ignored.
		return this.func_176223_P().func_177226_a(field_176299_a, BlockLog.EnumAxis.values()[(meta >> 2) & 3]);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		// The inverse of the conversion above: the axis ordinal shifted left by two.
		return state.func_177229_b(field_176299_a).ordinal() << 2;
	}
}
