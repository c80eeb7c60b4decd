/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.ai.attributes;

import java.util.*;
import java.io.*;

public class AttributeModifier
{
    public AttributeModifier() {}
    public AttributeModifier(UUID p0, String p1, double p2, int p3) {}
    public AttributeModifier(String p0, double p1, int p2) {}
    public AttributeModifier func_111168_a(boolean p0) { return null; }
}
