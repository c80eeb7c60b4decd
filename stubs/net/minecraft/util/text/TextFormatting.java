/* Stand-in for the game (Minecraft 1.12.2): only the members the mod uses, with plain behaviour. */
package net.minecraft.util.text;

import java.util.*;
import java.io.*;

public enum TextFormatting
{
    AQUA, BLUE, BOLD, DARK_GRAY, DARK_GREEN, DARK_RED, GOLD, GRAY, GREEN, ITALIC, RED, RESET, UNDERLINE, WHITE, YELLOW;
}
