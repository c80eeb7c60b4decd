/* Stand-in for the game (Minecraft 1.12.2): colour and italics of a chat message. */
package net.minecraft.util.text;

public class Style
{
    private TextFormatting color;
    private Boolean italic;

    public Style func_150238_a(TextFormatting color)
    {
        this.color = color;
        return this;
    }

    public Style func_150217_b(Boolean italic)
    {
        this.italic = italic;
        return this;
    }

    /** The formatting codes that start text in this style. */
    public String func_150218_j()
    {
        return (color == null ? "" : color.toString()) + (Boolean.TRUE.equals(italic) ? TextFormatting.ITALIC.toString() : "");
    }
}
