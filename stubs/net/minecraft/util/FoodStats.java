/* Stand-in for the game (Minecraft 1.12.2): a player's hunger. */
package net.minecraft.util;

public class FoodStats
{
    private int foodLevel = 20;
    private float saturation = 5.0F;

    public int func_75116_a()
    {
        return foodLevel;
    }

    public void func_75122_a(int food, float saturationModifier)
    {
        foodLevel = Math.min(food + foodLevel, 20);
        saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel);
    }

    public float func_75115_e()
    {
        return saturation;
    }

    public void func_75114_a(int level)
    {
        foodLevel = level;
    }
}
