/* Stand-in for Forge: one setting of a Configuration, kept as text. */
package net.minecraftforge.common.config;

public class Property
{
    private String value;

    /**
     * Forge's Property also takes a name and a type; this stub keeps only the text.
     */
    public Property(String value)
    {
        this.value = value;
    }

    public String getString()
    {
        return value;
    }

    public boolean getBoolean()
    {
        return Boolean.parseBoolean(value);
    }

    public boolean getBoolean(boolean def)
    {
        if ("true".equalsIgnoreCase(value) || "false".equalsIgnoreCase(value))
        {
            return getBoolean();
        }
        return def;
    }

    public int getInt(int def)
    {
        try
        {
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return def;
        }
    }

    public double getDouble(double def)
    {
        try
        {
            return Double.parseDouble(value.trim());
        }
        catch (NumberFormatException e)
        {
            return def;
        }
    }
}
