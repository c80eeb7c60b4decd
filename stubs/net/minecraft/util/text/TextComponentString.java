/* Stand-in for the game (Minecraft 1.12.2): a chat message of plain text. */
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase
{
    private final String text;

    public TextComponentString(String text)
    {
        this.text = text;
    }

    public String func_150261_e()
    {
        return text;
    }
}
