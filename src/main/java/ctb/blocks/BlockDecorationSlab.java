/*
 * Wraps a base block's material into a slab whose only variant is DEFAULT. A half slab and its
 * double therefore differ only by isDouble, and the constructor, the state container and the
 * metadata conversions all branch on it. Half slabs keep top or bottom in the metadata bit with
 * value 8 and sit in the blocks tab. The double form has no half property and no tab.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.Block;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IStringSerializable;

/**
 * A slab of one of the mod's decorative blocks, of its material. Half (and this class itself) is
 * the placeable half slab, Double the full block two halves make.
 */
public class BlockDecorationSlab extends BlockSlab
{
	public static final PropertyEnum<Variant> VARIANT = PropertyEnum.func_177709_a("variant", Variant.class);

	public enum Variant implements IStringSerializable
	{
		DEFAULT;

		@Override
		public String func_176610_l()
		{
			return "default";
		}
	}

	public BlockDecorationSlab(Block base)
	{
		super(base.func_176223_P().func_185904_a());
		IBlockState state = this.field_176227_L.func_177621_b().func_177226_a(VARIANT, Variant.DEFAULT);
		// This runs before a subclass constructor, which works because Double's override returns a
		// constant and reads no fields.
		if (!this.func_176552_j())
		{
			state = state.func_177226_a(field_176554_a, BlockSlab.EnumBlockHalf.BOTTOM);
			this.func_149647_a(CTB.tabblocks);
		}
		this.func_180632_j(state);
		CTB.blockList.add(this);
	}

	@Override
	public boolean func_176552_j()
	{
		return false;
	}

	@Override
	public String func_150002_b(int meta)
	{
		// Every metadata value shares one translation key, since there is only one variant.
		return this.func_149739_a();
	}

	@Override
	public IProperty<?> func_176551_l()
	{
		return VARIANT;
	}

	@Override
	public Comparable<?> func_176553_a(ItemStack stack)
	{
		return Variant.DEFAULT;
	}

	@Override
	protected BlockStateContainer func_180661_e()
	{
		// The half property exists only on single slabs, so the game would reject setting it on a
		// double.
		return this.func_176552_j() ? new BlockStateContainer(this, new IProperty[] { VARIANT }) : new BlockStateContainer(this, new IProperty[] { field_176554_a, VARIANT });
	}

	@Override
	public IBlockState func_176203_a(int meta)
	{
		IBlockState state = this.func_176223_P();
		// Example: meta 8 gives the top half and meta 0 the bottom; other bits are ignored.
		return this.func_176552_j() ? state : state.func_177226_a(field_176554_a, (meta & 8) == 0 ? BlockSlab.EnumBlockHalf.BOTTOM : BlockSlab.EnumBlockHalf.TOP);
	}

	@Override
	public int func_176201_c(IBlockState state)
	{
		return !this.func_176552_j() && state.func_177229_b(field_176554_a) == BlockSlab.EnumBlockHalf.TOP ? 8 : 0;
	}

	public static class Half extends BlockDecorationSlab
	{
		public Half(Block base)
		{
			super(base);
		}
	}

	public static class Double extends BlockDecorationSlab
	{
		public Double(Block base)
		{
			super(base);
		}

		@Override
		public boolean func_176552_j()
		{
			return true;
		}
	}
}
