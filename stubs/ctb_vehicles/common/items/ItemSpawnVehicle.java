/* Stand-in for the maker's companion mod "ctb_vehicles": a vehicle spawn item; it spawns a bare vehicle here. */
package ctb_vehicles.common.items;

import ctb_vehicles.common.entity.EntityVehicle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.world.World;

public class ItemSpawnVehicle extends Item
{
    public static List<ItemSpawnVehicle> vehicles = new ArrayList<ItemSpawnVehicle>();
    public String resourceName = "";

    public EntityVehicle getVehicleToSpawn(World world, double x, double y, double z)
    {
        EntityVehicle vehicle = new EntityVehicle(world);
        vehicle.func_70107_b(x, y, z);
        return vehicle;
    }
}
