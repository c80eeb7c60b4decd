/* Stand-in for the game (Minecraft 1.12.2): a chat message. */
package net.minecraft.util.text;

public interface ITextComponent extends Iterable<ITextComponent>
{
    ITextComponent func_150255_a(Style style);

    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent sibling);

    /** This component's own text, without siblings or styles. */
    String func_150261_e();

    /** The whole text without styles. */
    String func_150260_c();

    /** The whole text with the styles' formatting codes. */
    String func_150254_d();
}
