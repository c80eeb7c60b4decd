/* Stand-in for the game (Minecraft 1.12.2): a kind of potion effect (effects do nothing by themselves). */
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion>
{
    public static final RegistryNamespaced<ResourceLocation, Potion> field_188414_b = new RegistryNamespaced<ResourceLocation, Potion>();
    private final boolean isBadEffect;
    private final int liquidColor;
    private String name = "";

    public Potion(boolean isBadEffect, int liquidColor)
    {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }

    public static Potion func_188412_a(int id) { return field_188414_b.func_148754_a(id); }
    public static int func_188409_a(Potion potion) { return field_188414_b.func_148757_b(potion); }

    public static Potion register(int id, String name, Potion potion)
    {
        potion.setRegistryName(name);
        field_188414_b.func_177775_a(id, potion.getRegistryName(), potion);
        return potion;
    }

    public Potion func_76390_b(String name) { this.name = name; return this; }
    public String func_76393_a() { return name; }
    public boolean func_76398_f() { return isBadEffect; }
    public int func_76401_j() { return liquidColor; }
}
