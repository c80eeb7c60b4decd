/* Stand-in for the maker's companion mod "ctb_vehicles": a vehicle seat with the members the mod uses; a plain seat with no vehicle here. */
package ctb_vehicles.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntitySeat extends Entity
{
    public boolean isDriver, playerInvisible, standingSeat, crouchingSeat, isTurret, isScoped;
    public int mgAmmo;
    public float internalYaw, playerYawOffset;

    public EntitySeat(World world)
    {
        super(world);
    }

    public EntityVehicle getParentVehicle()
    {
        return null;
    }

    public boolean isMGSeat()
    {
        return false;
    }

    public Item getMGItem()
    {
        return Items.field_190931_a;
    }

    public void updateRiderPosition()
    {
    }

    protected void func_70088_a()
    {
    }

    protected void func_70037_a(NBTTagCompound compound)
    {
    }

    protected void func_70014_b(NBTTagCompound compound)
    {
    }
}
