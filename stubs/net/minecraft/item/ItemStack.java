/* Stand-in for the game (Minecraft 1.12.2): a stack of items with count, damage and tag. */
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    private final Item item;
    private int stackSize;
    private int itemDamage;
    private NBTTagCompound stackTagCompound;
    private int animationsToGo;

    public ItemStack(Block block) { this(block, 1); }
    public ItemStack(Block block, int count) { this(block, count, 0); }
    public ItemStack(Block block, int count, int meta) { this(Item.func_150898_a(block), count, meta); }
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this(item, count, 0); }

    public ItemStack(Item item, int count, int meta)
    {
        this.item = item;
        this.stackSize = count;
        this.itemDamage = Math.max(0, meta);
    }

    /** Reads a stack written by writeToNBT. */
    public ItemStack(NBTTagCompound tag)
    {
        Item i = Item.func_111206_d(tag.func_74779_i("id"));
        this.item = i == null ? Items.field_190931_a : i;
        this.stackSize = tag.func_74771_c("Count");
        this.itemDamage = Math.max(0, tag.func_74765_d("Damage"));
        if (tag.func_150297_b("tag", 10)) stackTagCompound = tag.func_74775_l("tag");
    }

    public boolean func_190926_b()
    {
        return this == field_190927_a || item == null || item == Items.field_190931_a || stackSize <= 0;
    }

    public Item func_77973_b() { return func_190926_b() ? Items.field_190931_a : item; }
    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
    public void func_190920_e(int count) { stackSize = count; }
    public void func_190917_f(int n) { func_190920_e(stackSize + n); }
    public void func_190918_g(int n) { func_190917_f(-n); }
    public ItemStack func_77979_a(int n) { n = Math.min(n, stackSize); ItemStack s = func_77946_l(); s.func_190920_e(n); func_190918_g(n); return s; }
    public void func_190915_d(int n) { animationsToGo = n; }

    public NBTTagCompound func_77955_b(NBTTagCompound tag)
    {
        ResourceLocation name = Item.field_150901_e.func_177774_c(item);
        tag.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        tag.func_74774_a("Count", (byte) stackSize);
        tag.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) tag.func_74782_a("tag", stackTagCompound);
        return tag;
    }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }
    public NBTTagCompound func_77978_p() { return stackTagCompound; }
    public void func_77982_d(NBTTagCompound tag) { stackTagCompound = tag; }

    public int func_77976_d() { return func_77973_b().getItemStackLimit(this); }
    public boolean func_77985_e() { return func_77976_d() > 1 && (!func_77984_f() || !func_77951_h()); }
    public boolean func_77981_g() { return func_77973_b().func_77614_k(); }
    /**
     * Unlike the game, an "Unbreakable" flag in the tag does not make the stack undamageable here.
     */
    public boolean func_77984_f() { return !func_190926_b() && item.getMaxDamage(this) > 0; }
    public boolean func_77951_h() { return func_77984_f() && itemDamage > 0; }
    public int func_77952_i() { return itemDamage; }
    public int func_77960_j() { return itemDamage; }

    public ItemStack func_77946_l()
    {
        ItemStack s = new ItemStack(item, stackSize, itemDamage);
        s.animationsToGo = animationsToGo;
        if (stackTagCompound != null) s.stackTagCompound = stackTagCompound.func_74737_b();
        return s;
    }

    public String func_77977_a() { return func_77973_b().func_77667_c(this); }

    public String func_82833_r()
    {
        NBTTagCompound display = stackTagCompound == null ? null : stackTagCompound.func_74775_l("display");
        // Only display.Name is read; the game also translates a display.LocName key before falling
        // back to the item's own name.
        return display != null && display.func_150297_b("Name", 8) ? display.func_74779_i("Name") : func_77973_b().func_77653_i(this);
    }


    public boolean func_77969_a(ItemStack o) { return !o.func_190926_b() && item == o.item && itemDamage == o.itemDamage; }

    public static boolean func_77970_a(ItemStack a, ItemStack b)
    {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        if (a.func_190926_b() || b.func_190926_b()) return false;
        return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b)
    {
        if (a.func_190926_b() && b.func_190926_b()) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.stackSize == b.stackSize && a.func_77969_a(b) && func_77970_a(a, b);
    }

    public ActionResult<ItemStack> func_77957_a(World world, EntityPlayer player, EnumHand hand) { return func_77973_b().func_77659_a(world, player, hand); }
    /** onItemUse: the item's use on a block face. */
    public EnumActionResult func_179546_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) { return func_77973_b().func_180614_a(player, world, pos, hand, side, hitX, hitY, hitZ); }
    public ItemStack func_77950_b(World world, EntityLivingBase entity) { return func_77973_b().func_77654_b(this, world, entity); }
    public int func_77988_m() { return func_77973_b().func_77626_a(this); }

    public void func_77945_a(World world, Entity entity, int slot, boolean selected)
    {
        if (animationsToGo > 0) animationsToGo--;
        if (item != null) item.func_77663_a(this, world, entity, slot, selected);
    }

    public String toString()
    {
        return stackSize + "x" + func_77973_b().func_77658_a() + "@" + itemDamage;
    }
}
