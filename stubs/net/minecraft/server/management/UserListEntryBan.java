/* Stand-in for the game (Minecraft 1.12.2): a ban with its reason. */
package net.minecraft.server.management;

public abstract class UserListEntryBan<T> extends UserListEntry<T>
{
    private final String reason;

    public UserListEntryBan(T value, String reason)
    {
        super(value);
        this.reason = reason;
    }

    public String func_73686_f() { return reason; }
}
