/* Stand-in for the game (Minecraft 1.12.2): an attribute value worked out from its base and modifiers. */
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance
{
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<UUID, AttributeModifier>();
    private double baseValue;

    /**
     * The map is not kept, so changes are never reported to it; the game's instance stores it and
     * flags itself there on each change.
     */
    public ModifiableAttributeInstance(AbstractAttributeMap map, IAttribute attribute)
    {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    public void func_111128_a(double base) { baseValue = base; }
    public AttributeModifier func_111127_a(UUID id) { return modifiers.get(id); }
    public void func_111124_b(AttributeModifier m) { modifiers.remove(m.func_111167_a()); }

    public void func_111121_a(AttributeModifier m)
    {
        if (modifiers.containsKey(m.func_111167_a())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(m.func_111167_a(), m);
    }

    public double func_111126_e()
    {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 0) value += m.func_111164_d();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 1) result += value * m.func_111164_d();
        for (AttributeModifier m : modifiers.values()) if (m.func_111169_c() == 2) result *= 1.0D + m.func_111164_d();
        return attribute.func_111109_a(result);
    }
}
