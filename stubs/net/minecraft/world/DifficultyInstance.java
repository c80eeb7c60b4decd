/* Stand-in for the game (Minecraft 1.12.2): how hard a place is (normal difficulty, growing with world age). */
package net.minecraft.world;

public class DifficultyInstance
{
    private final float additionalDifficulty;

    public DifficultyInstance(long worldTime)
    {
        this.additionalDifficulty = 2.0F * (0.75F + Math.max(0.0F, Math.min(1.0F, (worldTime - 72000.0F) / 1440000.0F)) * 0.25F);
    }

    public float func_180168_b() { return additionalDifficulty; }
    public float func_180170_c() { return additionalDifficulty < 2.0F ? 0.0F : additionalDifficulty > 4.0F ? 1.0F : (additionalDifficulty - 2.0F) / 2.0F; }
}
