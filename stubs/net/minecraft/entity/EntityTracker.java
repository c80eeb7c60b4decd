/* Stand-in for the game (Minecraft 1.12.2): would send entities to the players near them; client and server share one process here, so nothing is sent. */
package net.minecraft.entity;

public class EntityTracker
{
    public void func_72786_a(Entity e) { }
    public void func_72790_b(Entity e) { }
}
