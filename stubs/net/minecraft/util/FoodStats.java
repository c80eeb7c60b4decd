/* Stand-in for the game (Minecraft 1.12.2): a player's hunger. */
package net.minecraft.util;

public class FoodStats
{
    private int foodLevel = 20;

    public int func_75116_a()
    {
        return foodLevel;
    }

    public void func_75122_a(int food, float saturationModifier)
    {
        // Saturation is ignored here, while Minecraft raises it too.
        foodLevel = Math.min(food + foodLevel, 20);
    }
}
