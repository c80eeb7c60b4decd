/* Stand-in for Mojang's authlib GameProfile: a player's id and name. */
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile
{
    private final UUID id;
    private final String name;

    /**
     * Any pair is accepted here, while authlib throws IllegalArgumentException when the id is null
     * and the name is blank.
     */
    public GameProfile(UUID id, String name) { this.id = id; this.name = name; }
    public UUID getId() { return id; }
    public String getName() { return name; }

    public boolean equals(Object o)
    {
        return o instanceof GameProfile && java.util.Objects.equals(id, ((GameProfile) o).id) && java.util.Objects.equals(name, ((GameProfile) o).name);
    }

    public int hashCode() { return java.util.Objects.hash(id, name); }
}
