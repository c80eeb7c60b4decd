/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.passive;

import java.util.*;
import java.io.*;
import net.minecraft.entity.EntityCreature;

public abstract class EntityAnimal extends EntityCreature
{
    public EntityAnimal() {}
}
