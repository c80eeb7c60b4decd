/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.inventory;

import java.util.*;
import java.io.*;

public enum EntityEquipmentSlot
{
    CHEST, FEET, HEAD, LEGS;
}
