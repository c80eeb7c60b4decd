/* Stand-in for the game (Minecraft 1.12.2): a kind of block, with Forge's additions. */
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block>
{
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<ResourceLocation, Block>();
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    public static final AxisAlignedBB field_185506_k = null;
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultBlockState;
    protected float field_149782_v;
    protected float field_149781_w;
    private CreativeTabs displayOnCreativeTab;
    private String unlocalizedName;

    /**
     * This stub ignores the map color argument, while Minecraft stores it as the block's map
     * color.
     */
    public Block(Material material, MapColor color)
    {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    public Block(Material material)
    {
        this(material, material.func_151565_r());
    }

    public static int func_149682_b(Block block) { return field_149771_c.func_148757_b(block); }
    public static int func_176210_f(IBlockState state) { return func_149682_b(state.func_177230_c()) + (state.func_177230_c().func_176201_c(state) << 12); }

    public static Block func_149729_e(int id)
    {
        Block air = Blocks.field_150350_a;
        Block b = field_149771_c.func_148754_a(id);
        return b == null ? air : b;
    }

    public static IBlockState func_176220_d(int stateId)
    {
        return func_149729_e(stateId & 4095).func_176203_a(stateId >> 12 & 15);
    }

    public static Block func_149634_a(Item item)
    {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public final IBlockState func_176223_P() { return defaultBlockState; }
    protected final void func_180632_j(IBlockState state) { defaultBlockState = state; }
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }
    /**
     * This stub always returns 0, whereas Minecraft throws IllegalArgumentException for any state
     * that has properties, so blocks with properties must override it there.
     */
    public int func_176201_c(IBlockState state) { return 0; }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer)
    {
        return func_176203_a(meta);
    }

    public Material func_149688_q(IBlockState state) { return field_149764_J; }
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public boolean func_149730_j(IBlockState state) { return func_149662_c(state); }
    public float func_185485_f(IBlockState state) { return func_149686_d(state) ? 0.2F : 1.0F; }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state.func_185900_c(world, pos); }

    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end)
    {
        return func_185503_a(pos, start, end, state.func_185900_c(world, pos));
    }

    protected RayTraceResult func_185503_a(BlockPos pos, Vec3d start, Vec3d end, AxisAlignedBB box)
    {
        Vec3d p = new Vec3d(pos);
        RayTraceResult r = box.func_72327_a(start.func_178788_d(p), end.func_178788_d(p));
        return r == null ? null : new RayTraceResult(r.field_72307_f.func_178787_e(p), r.field_178784_b, pos);
    }

    public Block func_149647_a(CreativeTabs tab) { displayOnCreativeTab = tab; return this; }
    public CreativeTabs func_149708_J() { return displayOnCreativeTab; }
    public Block func_149663_c(String name) { unlocalizedName = name; return this; }
    public String func_149739_a() { return "tile." + unlocalizedName; }

    public Block func_149711_c(float hardness)
    {
        field_149782_v = hardness;
        if (field_149781_w < hardness * 5.0F) field_149781_w = hardness * 5.0F;
        return this;
    }

    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3.0F; return this; }
    /**
     * This stub drops the light level; Minecraft stores it as a light value of 15 times the given
     * fraction.
     */
    public Block func_149715_a(float light) { return this; }
    public float func_149638_a(Entity exploder) { return field_149781_w / 5.0F; }
    public float getExplosionResistance(World world, BlockPos pos, Entity exploder, Explosion explosion) { return func_149638_a(exploder); }

    /** Forge: the tool that breaks the block; blocks break at once here, so it is not kept. */
    public void setHarvestLevel(String toolClass, int level) { }

    /**
     * This stub always returns false; Forge's version can return true, for instance for a plains
     * plant on grass or dirt.
     */
    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) { return false; }

    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }

    /** canCollideCheck: whether rays stop at this block (liquids only when asked). */
    public boolean func_176209_a(IBlockState state, boolean hitIfLiquid) { return !field_149764_J.func_76224_d() || hitIfLiquid; }

    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }

    public TileEntity createTileEntity(World world, IBlockState state)
    {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    /** updateTick: a tick the block asked for through World.scheduleUpdate. */
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) { }

    /** Called when this block is put into the world (onBlockAdded). */
    public void func_176213_c(World world, BlockPos pos, IBlockState state) { }

    /** Called when this block is replaced in the world (breakBlock). */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) { }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return false; }
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) { }
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) { }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
    public int func_180651_a(IBlockState state) { return 0; }

    /** dropBlockAsItem: drops this block's item where it stood. */
    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune)
    {
        // This stub drops exactly one item; Minecraft goes through dropBlockAsItemWithChance,
        // which uses quantityDropped, Forge's getDrops and the harvest event.
        Item item = func_180660_a(state, world.field_73012_v, fortune);
        if (item != Items.field_190931_a) func_180635_a(world, pos, new ItemStack(item, 1, func_180651_a(state)));
    }

    public static void func_180635_a(World world, BlockPos pos, ItemStack stack)
    {
        // Minecraft also skips the drop when the doTileDrops game rule is off, and it places the
        // item at a random point in the middle half of the block rather than at its exact center.
        if (world.field_72995_K || stack.func_190926_b()) return;
        EntityItem e = new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack);
        e.func_174869_p();
        world.func_72838_d(e);
    }

    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items)
    {
        items.add(new ItemStack(this));
    }

    public String toString()
    {
        return "Block{" + getRegistryName() + "}";
    }
}
