/* Stand-in for the game (Minecraft 1.12.2): a chat message with a style (the mod appends no siblings). */
package net.minecraft.util.text;


public abstract class TextComponentBase implements ITextComponent
{
    private Style style;

    public ITextComponent func_150255_a(Style style)
    {
        this.style = style;
        return this;
    }

    public Style func_150256_b()
    {
        if (style == null) style = new Style();
        return style;
    }

    public String func_150260_c()
    {
        return func_150261_e();
    }

    public String func_150254_d()
    {
        return func_150256_b().func_150218_j() + func_150261_e() + TextFormatting.RESET;
    }

    public String toString()
    {
        // Gives the formatted text; the game's toString gives a debug form instead.
        return func_150254_d();
    }
}
