/* Stand-in for the maker's companion mod "ctbextras": its map-setup tool handler, which does nothing here. */
package ctbextras.api;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

public class ToolHelper
{
    public static void checkToolSettings(World world, EntityPlayer player, ItemStack stack, RayTraceResult look, int type)
    {
    }
}
