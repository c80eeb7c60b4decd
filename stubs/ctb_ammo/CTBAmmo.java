/* Stand-in for the maker's companion mod "ctb_ammo": the flag the mod reads, and a box of cartridges (the mod's ItemAmmoBox) for each of the mod's loose rounds, made in its pre-init after the mod's. */
package ctb_ammo;

import ctb.CTB;
import ctb.items.ItemAmmoBox;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

@Mod(modid = "ctb_ammo")
public class CTBAmmo
{
    public static boolean placeholder_mode = false;

    /** Each box, ctb_ammo:box<round>, holds a stack of its round. */
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        for (Item cartridge : new Item[] {CTB.mm9, CTB.rev38, CTB.sBullet, CTB.mmR74, CTB.trShell})
        {
            String name = "box" + cartridge.getRegistryName().func_110623_a();
            ItemAmmoBox box = new ItemAmmoBox(cartridge, cartridge.func_77639_j(), null);
            box.setRegistryName(new ResourceLocation("ctb_ammo", name));
            box.func_77655_b("ctb_ammo." + name);
            ForgeRegistries.ITEMS.register(box);
        }
    }
}
