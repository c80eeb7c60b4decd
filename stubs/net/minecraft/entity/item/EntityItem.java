/* Stand-in for the game (Minecraft 1.12.2) with FML's pickup event: an item lying in the world. */
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class EntityItem extends Entity
{
    private ItemStack item = ItemStack.field_190927_a;
    private int age;
    private int pickupDelay;
    public int lifespan = 6000;

    public EntityItem(World world)
    {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public EntityItem(World world, double x, double y, double z)
    {
        this(world);
        func_70107_b(x, y, z);
        field_70177_z = (float) (Math.random() * 360.0D);
        field_70159_w = Math.random() * 0.2D - 0.1D;
        field_70181_x = 0.2D;
        field_70179_y = Math.random() * 0.2D - 0.1D;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack)
    {
        this(world, x, y, z);
        func_92058_a(stack);
    }

    protected void func_70088_a() { }

    public ItemStack func_92059_d() { return item; }
    public void func_92058_a(ItemStack stack) { item = stack; }
    public void func_174867_a(int ticks) { pickupDelay = ticks; }
    public void func_174869_p() { pickupDelay = 10; }

    public void func_70071_h_()
    {
        if (item.func_190926_b())
        {
            func_70106_y();
            return;
        }
        super.func_70071_h_();
        if (pickupDelay > 0 && pickupDelay != 32767) pickupDelay--;
        field_70181_x -= 0.04D;
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
        // Ground friction is fixed for an ordinary block; the game scales 0.98 by the slipperiness
        // of the block below.
        float friction = field_70122_E ? 0.58800006F : 0.98F;
        field_70159_w *= friction;
        field_70181_x *= 0.98D;
        field_70179_y *= friction;
        if (field_70122_E) field_70181_x *= -0.5D;
        // Posts no expiry event; Forge's may extend the lifespan instead.
        if (!field_70170_p.field_72995_K && ++age >= lifespan) func_70106_y();
    }

    /** onCollideWithPlayer: the player picks the item up once the delay has passed. */
    public void func_70100_b_(EntityPlayer player)
    {
        // No Forge EntityItemPickupEvent or owner check precedes this, so nothing can cancel the
        // pickup.
        if (field_70170_p.field_72995_K || pickupDelay > 0 || field_70128_L) return;
        ItemStack copy = item.func_77946_l();
        int count = item.func_190916_E();
        if (player.field_71071_by.func_70441_a(item))
        {
            copy.func_190920_e(count - item.func_190916_E());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, copy));
            if (item.func_190926_b()) func_70106_y();
        }
    }

    public void func_70014_b(NBTTagCompound tag)
    {
        tag.func_74777_a("Age", (short) age);
        tag.func_74777_a("PickupDelay", (short) pickupDelay);
        if (!item.func_190926_b()) tag.func_74782_a("Item", item.func_77955_b(new NBTTagCompound()));
    }

    public void func_70037_a(NBTTagCompound tag)
    {
        age = tag.func_74765_d("Age");
        pickupDelay = tag.func_74765_d("PickupDelay");
        item = tag.func_150297_b("Item", 10) ? new ItemStack(tag.func_74775_l("Item")) : ItemStack.field_190927_a;
    }
}
