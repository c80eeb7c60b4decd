/* Stand-in for the game (Minecraft 1.12.2): the narrator; nothing is spoken. */
package net.minecraft.client.gui.chat;

public class NarratorChatListener
{
    public static final NarratorChatListener field_193643_a = new NarratorChatListener();

    public void func_193642_b()
    {
    }
}
