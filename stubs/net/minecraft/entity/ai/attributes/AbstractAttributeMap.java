/* Stand-in for the game (Minecraft 1.12.2): an entity's attributes by name. */
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AbstractAttributeMap
{
    private final Map<String, IAttributeInstance> attributesByName = new LinkedHashMap<String, IAttributeInstance>();

    public IAttributeInstance func_111151_a(IAttribute attribute) { return attributesByName.get(attribute.func_111108_a()); }

    public IAttributeInstance func_111150_b(IAttribute attribute)
    {
        if (attributesByName.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        // Builds the instance directly; the game's class is abstract and leaves this to
        // subclasses.
        IAttributeInstance i = new ModifiableAttributeInstance(this, attribute);
        attributesByName.put(attribute.func_111108_a(), i);
        return i;
    }
}
