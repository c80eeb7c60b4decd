/* Stand-in for the game (Minecraft 1.12.2): an entity's value of an attribute, with its modifiers. */
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public interface IAttributeInstance
{
    void func_111128_a(double base);

    AttributeModifier func_111127_a(UUID id);

    void func_111121_a(AttributeModifier modifier);

    void func_111124_b(AttributeModifier modifier);

    double func_111126_e();
}
