/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.init;

import java.util.*;
import java.io.*;
import net.minecraft.util.SoundEvent;

public class SoundEvents
{
    public SoundEvents() {}
    public static SoundEvent field_187728_s;
}
