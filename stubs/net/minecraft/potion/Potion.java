/* Stand-in for the game (Minecraft 1.12.2): a kind of potion effect (effects do nothing by themselves). */
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion>
{
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<ResourceLocation, Potion>();
    private String name = "";

    /**
     * Both arguments are dropped, where the game keeps whether the effect is harmful and its
     * colour.
     */
    public Potion(boolean isBadEffect, int liquidColor)
    {
    }


    public static Potion register(int id, String name, Potion potion)
    {
        potion.setRegistryName(new ResourceLocation(name));
        field_188414_b.func_177775_a(id, potion.getRegistryName(), potion);
        return potion;
    }

    public Potion func_76390_b(String name) { this.name = name; return this; }
    public String func_76393_a() { return name; }
}
