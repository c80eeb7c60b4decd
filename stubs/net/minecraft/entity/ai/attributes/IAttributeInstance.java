/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.ai.attributes;

import java.util.*;
import java.io.*;

public interface IAttributeInstance
{
    void func_111121_a(AttributeModifier p0);
    void func_111124_b(AttributeModifier p0);
    double func_111126_e();
    AttributeModifier func_111127_a(UUID p0);
    void func_111128_a(double p0);
}
