/* Stand-in for the game (Minecraft 1.12.2): a change to an attribute (operation 0 adds, 1 adds a share of the base, 2 multiplies). */
package net.minecraft.entity.ai.attributes;

import java.util.UUID;
import net.minecraft.util.math.MathHelper;

public class AttributeModifier
{
    private final double amount;
    private final int operation;
    private final String name;
    private final UUID id;

    public AttributeModifier(String name, double amount, int operation)
    {
        this(MathHelper.func_188210_a(new java.util.Random()), name, amount, operation);
    }

    public AttributeModifier(UUID id, String name, double amount, int operation)
    {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID func_111167_a() { return id; }
    public int func_111169_c() { return operation; }
    public double func_111164_d() { return amount; }

    /**
     * Ignores the flag and keeps no saved state; the game's modifier stores it to decide whether
     * it is written out.
     */
    public AttributeModifier func_111168_a(boolean saved)
    {
        return this;
    }

    public String toString()
    {
        return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + '}';
    }
}
