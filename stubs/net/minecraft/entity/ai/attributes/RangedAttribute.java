/* Stand-in for the game (Minecraft 1.12.2): an attribute whose value is kept within a range. */
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute
{
    private final String name;
    private final double defaultValue;
    private final double minimumValue;
    private final double maximumValue;

    /**
     * Ignores the parent; skips the game's throw for a default outside the range.
     */
    public RangedAttribute(IAttribute parent, String name, double defaultValue, double min, double max)
    {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimumValue = min;
        this.maximumValue = max;
    }

    public String func_111108_a() { return name; }
    public double func_111110_b() { return defaultValue; }
    public double func_111109_a(double v) { return Math.max(minimumValue, Math.min(maximumValue, v)); }
    public String toString() { return name; }
}
