/* Stand-in for the maker's companion mod "ctb_vehicles": a vehicle hitbox, which contains no point here. */
package ctb_vehicles.common.entity.hitboxes;

import net.minecraft.util.math.Vec3d;

public class VehicleHitbox
{
    public boolean pointIntersects(Vec3d point)
    {
        return false;
    }
}
