/* Stand-in for the game (Minecraft 1.12.2): a player's 36 main slots (0-8 the hotbar), 4 armour slots (36-39) and the offhand slot (40). */
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.inventory.IInventory;

public class InventoryPlayer implements IInventory
{
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> allInventories = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack itemStack = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player)
    {
        this.field_70458_d = player;
    }

    public static boolean func_184435_e(int index) { return index >= 0 && index < 9; }
    public ItemStack func_70448_g() { return func_184435_e(field_70461_c) ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }
    public ItemStack func_70445_o() { return itemStack; }
    public void func_70437_b(ItemStack stack) { itemStack = stack; }

    public int func_70447_i()
    {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    private boolean canMergeStacks(ItemStack a, ItemStack b)
    {
        return !a.func_190926_b() && a.func_77973_b() == b.func_77973_b() && (!a.func_77981_g() || a.func_77960_j() == b.func_77960_j()) && ItemStack.func_77970_a(a, b)
            && a.func_77985_e() && a.func_190916_E() < a.func_77976_d() && a.func_190916_E() < func_70297_j_();
    }

    /** storeItemStack: a slot that can take more of this stack, or -1. */
    public int func_70432_d(ItemStack stack)
    {
        if (canMergeStacks(func_70301_a(field_70461_c), stack)) return field_70461_c;
        if (canMergeStacks(func_70301_a(40), stack)) return 40;
        for (int i = 0; i < field_70462_a.size(); i++) if (canMergeStacks(field_70462_a.get(i), stack)) return i;
        return -1;
    }

    /** addItemStackToInventory: stores what fits; the stack keeps what is left. */
    public boolean func_70441_a(ItemStack stack)
    {
        if (stack.func_190926_b()) return false;
        boolean creative = field_70458_d.field_71075_bZ.field_75098_d;
        if (stack.func_77951_h())
        {
            int slot = func_70447_i();
            if (slot < 0 && !creative) return false;
            if (slot >= 0)
            {
                field_70462_a.set(slot, stack.func_77946_l());
                field_70462_a.get(slot).func_190915_d(5);
            }
            stack.func_190920_e(0);
            return true;
        }
        int last;
        do
        {
            last = stack.func_190916_E();
            int slot = func_70432_d(stack);
            if (slot < 0) slot = func_70447_i();
            if (slot >= 0) store(slot, stack);
        }
        while (!stack.func_190926_b() && stack.func_190916_E() < last);
        // as the game: a stack that only partly fits gives false
        if (stack.func_190916_E() == last && creative)
        {
            stack.func_190920_e(0);
            return true;
        }
        return stack.func_190916_E() < last;
    }

    private void store(int slot, ItemStack stack)
    {
        ItemStack there = func_70301_a(slot);
        int n = Math.min(stack.func_190916_E(), Math.min(stack.func_77976_d(), func_70297_j_()) - (there.func_190926_b() ? 0 : there.func_190916_E()));
        if (n <= 0) return;
        if (there.func_190926_b())
        {
            there = stack.func_77946_l();
            there.func_190920_e(n);
            func_70299_a(slot, there);
        }
        else
        {
            there.func_190917_f(n);
        }
        there.func_190915_d(5);
        stack.func_190918_g(n);
    }

    /** clearMatchingItems: removes up to count matching items (all when count is 0 or less); returns how many matched. */
    public int func_174925_a(Item item, int meta, int count, NBTTagCompound tag)
    {
        int found = 0;
        // Only the 41 slots are searched here; the game also counts and clears the stack held on
        // the cursor.
        for (int j = 0; j < func_70302_i_(); j++)
        {
            ItemStack s = func_70301_a(j);
            if (!s.func_190926_b() && (item == null || s.func_77973_b() == item) && (meta <= -1 || s.func_77960_j() == meta) && (tag == null || contains(s.func_77978_p(), tag)))
            {
                int k = count <= 0 ? s.func_190916_E() : Math.min(count - found, s.func_190916_E());
                found += k;
                if (count != 0)
                {
                    s.func_190918_g(k);
                    if (s.func_190926_b()) func_70299_a(j, ItemStack.field_190927_a);
                    if (count > 0 && found >= count) return found;
                }
            }
        }
        return found;
    }

    private static boolean contains(NBTTagCompound in, NBTTagCompound wanted)
    {
        if (in == null) return false;
        for (String key : wanted.func_150296_c())
        {
            NBTBase w = wanted.func_74781_a(key), t = in.func_74781_a(key);
            // A list here must equal the wanted list; in the game, a wanted list matches when each
            // of its entries is found in the item's list.
            if (w instanceof NBTTagCompound ? !(t instanceof NBTTagCompound) || !contains((NBTTagCompound) t, (NBTTagCompound) w) : !w.equals(t)) return false;
        }
        return true;
    }

    public boolean func_70431_c(ItemStack stack)
    {
        for (List<ItemStack> list : allInventories) for (ItemStack s : list) if (!s.func_190926_b() && s.func_77969_a(stack)) return true;
        return false;
    }

    /** decrementAnimations: ticks every carried stack (Item.onUpdate). */
    public void func_70429_k()
    {
        for (List<ItemStack> list : allInventories)
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (!list.get(i).func_190926_b()) list.get(i).func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
            }
        }
    }

    public void func_70436_m()
    {
        for (List<ItemStack> list : allInventories)
        {
            for (int i = 0; i < list.size(); i++)
            {
                if (!list.get(i).func_190926_b())
                {
                    field_70458_d.func_146097_a(list.get(i), true, false);
                    list.set(i, ItemStack.field_190927_a);
                }
            }
        }
    }

    private List<ItemStack> listFor(int index)
    {
        return index < 36 ? field_70462_a : index < 40 ? field_70460_b : field_184439_c;
    }

    private int offset(int index)
    {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    public int func_70302_i_() { return 41; }
    public ItemStack func_70301_a(int index) { return index >= 0 && index < 41 ? listFor(index).get(offset(index)) : ItemStack.field_190927_a; }
    /** changeCurrentItem: the scroll wheel moves the held slot one along the hotbar, round at its ends. */
    public void func_70453_c(int direction)
    {
        field_70461_c = ((field_70461_c - Integer.signum(direction)) % 9 + 9) % 9;
    }

    /**
     * An index above 40 throws here, since the offhand list has one slot; the game ignores such an
     * index.
     */
    public void func_70299_a(int index, ItemStack stack) { listFor(index).set(offset(index), stack); }

    public ItemStack func_70304_b(int index)
    {
        ItemStack s = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return s;
    }

    public void func_174888_l() { for (List<ItemStack> list : allInventories) list.clear(); }
    public int func_70297_j_() { return 64; }
    public void func_70296_d() { }
    public boolean func_191420_l() { for (List<ItemStack> list : allInventories) for (ItemStack s : list) if (!s.func_190926_b()) return false; return true; }
    public ItemStack func_70298_a(int index, int count) { ItemStack s = func_70301_a(index).func_77979_a(count); if (func_70301_a(index).func_190926_b()) func_70299_a(index, ItemStack.field_190927_a); return s; }
    public boolean func_94041_b(int index, ItemStack stack) { return true; }
    public int func_174887_a_(int id) { return 0; }
    public void func_174885_b(int id, int value) { }
    public int func_174890_g() { return 0; }
    public String func_70005_c_() { return "container.inventory"; }
    public boolean func_145818_k_() { return false; }
    /**
     * Gives the untranslated key as plain text; the game gives a translation component, so the
     * name shows translated.
     */
    public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }
    public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L && player.func_70068_e(field_70458_d) <= 64.0D; }
    public void func_174889_b(EntityPlayer player) { }
    public void func_174886_c(EntityPlayer player) { }
}
