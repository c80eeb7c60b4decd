/* Stand-in for the game (Minecraft 1.12.2): a kind of item, with Forge's additions. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item>
{
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<ResourceLocation, Item>();
    private static final Map<Block, Item> field_179220_a = new HashMap<Block, Item>();
    protected int field_77777_bU = 64;
    private int field_77699_b;
    protected boolean field_77787_bX;
    private CreativeTabs tabToDisplayOn;
    private String unlocalizedName;
    private TileEntityItemStackRenderer teisr;

    public static int func_150891_b(Item item) { return item == null ? 0 : field_150901_e.func_148757_b(item); }
    public static Item func_150899_d(int id)
    {
        bootstrap();
        return field_150901_e.func_148754_a(id);
    }

    public static Item func_111206_d(String id)
    {
        bootstrap();
        Item item = field_150901_e.func_82594_a(new ResourceLocation(id));
        // A digit string too large for int throws NumberFormatException here; the game catches it
        // and returns null.
        if (item == null && id.matches("\\d+")) item = func_150899_d(Integer.parseInt(id));
        return item;
    }

    public static Item func_150898_a(Block block)
    {
        Item air = bootstrap();
        Item item = field_179220_a.get(block);
        return item == null ? air : item;
    }

    /** The game's own items register themselves when Items is loaded; lookups load it first. */
    private static Item bootstrap()
    {
        return Items.field_190931_a;
    }

    /** Makes the item that stands for a block (ItemBlock calls this). */
    static void registerBlockItem(Block block, Item item)
    {
        field_179220_a.put(block, item);
    }

    public Item func_77625_d(int size) { field_77777_bU = size; return this; }
    public int func_77639_j() { return field_77777_bU; }
    public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }
    /**
     * Nothing here ever sets field_77699_b, while the game's Item has a setter for it, so it stays
     * 0 and the base func_77645_m always returns false.
     */
    public int func_77612_l() { return field_77699_b; }
    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }
    public Item func_77627_a(boolean subtypes) { field_77787_bX = subtypes; return this; }
    public boolean func_77614_k() { return field_77787_bX; }
    public boolean func_77645_m() { return field_77699_b > 0 && (!field_77787_bX || field_77777_bU == 1); }
    public int func_77647_b(int damage) { return 0; }

    public Item func_77637_a(CreativeTabs tab) { tabToDisplayOn = tab; return this; }
    public CreativeTabs func_77640_w() { return tabToDisplayOn; }
    public CreativeTabs[] getCreativeTabs() { return new CreativeTabs[] {func_77640_w()}; }

    protected boolean func_194125_a(CreativeTabs target)
    {
        for (CreativeTabs tab : getCreativeTabs()) if (tab == target) return true;
        return func_77640_w() != null && target == CreativeTabs.field_78027_g;
    }

    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items)
    {
        if (func_194125_a(tab)) items.add(new ItemStack(this));
    }

    public Item func_77655_b(String name) { unlocalizedName = name; return this; }
    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    /** No translations are loaded: the display name is the translation key. */
    public String func_77653_i(ItemStack stack) { return (func_77667_c(stack) + ".name").trim(); }

    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) { }
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) { return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand)); }
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) { return EnumActionResult.PASS; }
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }
    public int func_77626_a(ItemStack stack) { return 0; }
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) { }

    public boolean isRepairable() { return func_77645_m(); }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) { return !oldStack.equals(newStack); }
    public String getArmorTexture(ItemStack stack, Entity entity, EntityEquipmentSlot slot, String type) { return null; }
    public ModelBiped getArmorModel(EntityLivingBase entity, ItemStack stack, EntityEquipmentSlot slot, ModelBiped defaultModel) { return null; }
    public void setTileEntityItemStackRenderer(TileEntityItemStackRenderer renderer) { teisr = renderer; }

    public TileEntityItemStackRenderer getTileEntityItemStackRenderer()
    {
        // With no renderer set, Forge returns its shared TileEntityItemStackRenderer.instance;
        // this stub instead builds a new renderer and keeps it for each item.
        if (teisr == null) teisr = new TileEntityItemStackRenderer();
        return teisr;
    }

    public String toString()
    {
        return "Item{" + getRegistryName() + "}";
    }
}
