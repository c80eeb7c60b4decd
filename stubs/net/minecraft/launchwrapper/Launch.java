/* Stand-in for LaunchWrapper: the launcher's blackboard; this is not a development environment. */
package net.minecraft.launchwrapper;

import java.util.*;

public class Launch
{
    public static Map<String, Object> blackboard = new HashMap<String, Object>();

    static
    {
        blackboard.put("fml.deobfuscatedEnvironment", Boolean.FALSE);
    }
}
