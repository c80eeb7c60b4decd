/* Stand-in for the game (Minecraft 1.12.2): a chat message with siblings and a style. */
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextComponentBase implements ITextComponent
{
    protected List<ITextComponent> field_150264_a = new ArrayList<ITextComponent>();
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

    public ITextComponent func_150257_a(ITextComponent sibling)
    {
        field_150264_a.add(sibling);
        return this;
    }

    public Iterator<ITextComponent> iterator()
    {
        List<ITextComponent> all = new ArrayList<ITextComponent>();
        all.add(this);
        for (ITextComponent c : field_150264_a) for (ITextComponent d : c) all.add(d);
        return all.iterator();
    }

    public String func_150260_c()
    {
        StringBuilder sb = new StringBuilder();
        for (ITextComponent c : this) sb.append(c.func_150261_e());
        return sb.toString();
    }

    public String func_150254_d()
    {
        StringBuilder sb = new StringBuilder();
        for (ITextComponent c : this) sb.append(c.func_150256_b().func_150218_j()).append(c.func_150261_e()).append(TextFormatting.RESET);
        return sb.toString();
    }

    public String toString()
    {
        return func_150254_d();
    }
}
