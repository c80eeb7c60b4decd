/* Stand-in for the game (Minecraft 1.12.2): what a player may do (creative, flying) and how fast it walks. */
package net.minecraft.entity.player;

public class PlayerCapabilities
{
    public boolean field_75102_a;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    /**
     * Lacks the game's fly speed and allowEdit flag.
     */
    private float walkSpeed = 0.1F;

    public float func_75094_b() { return walkSpeed; }
    public void func_82877_b(float speed) { walkSpeed = speed; }
}
