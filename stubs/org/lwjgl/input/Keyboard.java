/* Stand-in for LWJGL 2: key codes, key names and key state, set by the client console. */
package org.lwjgl.input;

import java.util.Arrays;

public final class Keyboard
{
    public static final int KEY_TAB = 15, KEY_I = 23, KEY_F = 33, KEY_CAPITAL = 58;
    /** LWJGL's key names, indexed by key code (0 to 83, the main block and the keypad). */
    private static final String[] NAMES = ("NONE ESCAPE 1 2 3 4 5 6 7 8 9 0 MINUS EQUALS BACK TAB Q W E R T Y U I O P LBRACKET RBRACKET"
        + " RETURN LCONTROL A S D F G H J K L SEMICOLON APOSTROPHE GRAVE LSHIFT BACKSLASH Z X C V B N M COMMA PERIOD SLASH RSHIFT"
        + " MULTIPLY LMENU SPACE CAPITAL F1 F2 F3 F4 F5 F6 F7 F8 F9 F10 NUMLOCK SCROLL NUMPAD7 NUMPAD8 NUMPAD9 SUBTRACT NUMPAD4"
        + " NUMPAD5 NUMPAD6 ADD NUMPAD1 NUMPAD2 NUMPAD3 NUMPAD0 DECIMAL").split(" ");
    private static final boolean[] DOWN = new boolean[256];

    public static boolean isCreated()
    {
        return true;
    }

    public static boolean isKeyDown(int key)
    {
        return key >= 0 && key < DOWN.length && DOWN[key];
    }

    public static void setKeyDown(int key, boolean down)
    {
        DOWN[key] = down;
    }

    public static String getKeyName(int key)
    {
        // Codes above 83, such as F11, give null here, though LWJGL names them.
        return key >= 0 && key < NAMES.length ? NAMES[key] : null;
    }

    /** The code of a key name, or 0 (KEY_NONE) when unknown. */
    public static int getKeyIndex(String name)
    {
        return Math.max(0, Arrays.asList(NAMES).indexOf(name));
    }

    /**
     * This does nothing, so repeat events are never produced.
     */
    public static void enableRepeatEvents(boolean enable)
    {
    }
}
