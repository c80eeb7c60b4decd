/* Stand-in for the game (Minecraft 1.12.2): the new-player tutorial; there is none to stop. */
package net.minecraft.client.tutorial;

public class Tutorial
{
    public void func_193300_b()
    {
    }
}
