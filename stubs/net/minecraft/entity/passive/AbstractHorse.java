/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.entity.passive;

import java.util.*;
import java.io.*;

public abstract class AbstractHorse extends EntityAnimal
{
    public AbstractHorse() {}
    public void func_110234_j(boolean p0) { }
    public void func_110251_o(boolean p0) { }
}
