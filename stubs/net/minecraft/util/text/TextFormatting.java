/* Stand-in for the game (Minecraft 1.12.2): chat colours and styles with their real codes. */
package net.minecraft.util.text;

import java.util.regex.Pattern;

public enum TextFormatting
{
    /**
     * The game also has black, strikethrough and others, which this stub lacks.
     */
    DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), WHITE('f'),
    BOLD('l'), UNDERLINE('n'), ITALIC('o'), RESET('r');

    private static final Pattern CODES = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");
    private final String code;

    TextFormatting(char c)
    {
        this.code = "\u00a7" + c;
    }

    public String toString()
    {
        return code;
    }

    /** getTextWithoutFormattingCodes */
    public static String func_110646_a(String text)
    {
        return text == null ? null : CODES.matcher(text).replaceAll("");
    }
}
