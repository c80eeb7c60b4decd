/* Stand-in for the game (Minecraft 1.12.2): a name made of domain and path ("domain:path"), both lower-cased. */
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation>
{
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String name)
    {
        int i = name.indexOf(':');
        // Both parts are lower-cased in the default locale, where the game uses Locale.ROOT, so
        // under a locale such as Turkish they can differ.
        this.field_110626_a = (i > 0 ? name.substring(0, i) : "minecraft").toLowerCase();
        this.field_110625_b = (i >= 0 ? name.substring(i + 1) : name).toLowerCase();
    }

    public ResourceLocation(String domain, String path)
    {
        this.field_110626_a = (domain == null || domain.isEmpty() ? "minecraft" : domain).toLowerCase();
        this.field_110625_b = path.toLowerCase();
    }

    public String func_110623_a() { return field_110625_b; }
    public String func_110624_b() { return field_110626_a; }
    public String toString() { return field_110626_a + ':' + field_110625_b; }

    public boolean equals(Object o)
    {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    public int hashCode() { return toString().hashCode(); }

    public int compareTo(ResourceLocation o)
    {
        int i = field_110626_a.compareTo(o.field_110626_a);
        return i != 0 ? i : field_110625_b.compareTo(o.field_110625_b);
    }
}
