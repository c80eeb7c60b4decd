/* Stand-in for the game (Minecraft 1.12.2): counts the game ticks that have passed by the clock. */
package net.minecraft.util;

import net.minecraft.client.Minecraft;

public class Timer
{
    public int field_74280_b;
    public float field_194147_b;
    private final float tickLength;
    private long lastSyncSysClock = Minecraft.func_71386_F();

    public Timer(float ticksPerSecond)
    {
        this.tickLength = 1000.0F / ticksPerSecond;
    }

    public void func_74275_a()
    {
        long now = Minecraft.func_71386_F();
        field_194147_b += (now - lastSyncSysClock) / tickLength;
        lastSyncSysClock = now;
        field_74280_b = (int) field_194147_b;
        field_194147_b -= field_74280_b;
    }
}
