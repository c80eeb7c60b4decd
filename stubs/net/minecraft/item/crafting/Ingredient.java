/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.item.crafting;

import java.util.*;
import java.io.*;
import net.minecraft.item.Item;

public class Ingredient
{
    public Ingredient() {}
    public static Ingredient func_193367_a(Item p0) { return null; }
}
