/* Stand-in for the maker's companion mod "ctb_vehicles": a vehicle entity with the members the mod uses; no seats or hitboxes here. */
package ctb_vehicles.common.entity;

import ctb_vehicles.common.entity.hitboxes.VehicleHitbox;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class EntityVehicle extends Entity
{
    public EntitySeat driversSeat;
    public List<EntitySeat> seats = new ArrayList<EntitySeat>();
    public List<VehicleHitbox> mainHitboxes = new ArrayList<VehicleHitbox>();
    public String resourceName = "";
    public long matchId;

    public EntityVehicle(World world)
    {
        super(world);
    }

    public void addSeats(World world)
    {
    }

    public void spawnSeats()
    {
    }

    public boolean rayCastIntersect(Vec3d start, Vec3d end)
    {
        return false;
    }

    public ArrayList<Vec3d> getIntersectionsComplex(Vec3d start, Vec3d end)
    {
        return new ArrayList<Vec3d>();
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
