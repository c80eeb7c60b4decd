/* Stand-in for the game (Minecraft 1.12.2): one entry of a user list. */
package net.minecraft.server.management;

public class UserListEntry<T>
{
    private final T value;

    public UserListEntry(T value) { this.value = value; }
    T getValue() { return value; }
}
