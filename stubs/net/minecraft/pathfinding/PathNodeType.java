/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.pathfinding;

import java.util.*;
import java.io.*;

public enum PathNodeType
{
    BLOCKED, DAMAGE_FIRE, DOOR_OPEN, DOOR_WOOD_CLOSED, OPEN, WALKABLE;
}
