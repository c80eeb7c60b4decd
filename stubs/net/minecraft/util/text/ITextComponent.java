/* Stand-in for the game (Minecraft 1.12.2): a chat message. */
package net.minecraft.util.text;

public interface ITextComponent
{
    ITextComponent func_150255_a(Style style);

    /** This component's own text, without styles. */
    String func_150261_e();

    /** The whole text without styles. */
    String func_150260_c();
}
