/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.inventory;

import java.util.*;
import java.io.*;

public class Slot
{
    public Slot() {}
    public Slot(IInventory p0, int p1, int p2, int p3) {}
}
