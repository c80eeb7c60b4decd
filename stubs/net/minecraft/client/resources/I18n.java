/* Stand-in for the game (Minecraft 1.12.2): translation; no language files are loaded, so a key formats to itself. */
package net.minecraft.client.resources;

public class I18n
{
    public static String func_135052_a(String key, Object... args)
    {
        try
        {
            return String.format(key, args);
        }
        catch (IllegalArgumentException e)
        {
            // The game returns "Format error: " plus the text.
            return key;
        }
    }
}
