/* Stand-in for Forge: the OBJ model loader; keeps the domains it is asked to load for. */
package net.minecraftforge.client.model.obj;

import java.util.*;

public enum OBJLoader
{
    INSTANCE;

    private final Set<String> domains = new HashSet<String>();

    public void addDomain(String domain)
    {
        domains.add(domain.toLowerCase(Locale.ROOT));
    }
}
