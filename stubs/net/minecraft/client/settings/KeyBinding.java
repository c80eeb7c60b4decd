/* Stand-in for the game (Minecraft 1.12.2): a key binding with its code, held state and count of presses. */
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyBinding
{
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private static final Map<Integer, KeyBinding> BY_CODE = new HashMap<>();
    private final String description;
    private int keyCode;
    private boolean pressed;
    private int pressTime;

    public KeyBinding(String description, int keyCode, String category)
    {
        this.description = description;
        this.keyCode = keyCode;
        ALL.add(this);
        BY_CODE.put(keyCode, this);
    }

    public String getKeyDescription()
    {
        return description;
    }

    public int func_151463_i()
    {
        return keyCode;
    }

    public void func_151462_b(int code)
    {
        keyCode = code;
    }

    /** True once for each press not yet taken. */
    public boolean func_151468_f()
    {
        if (pressTime == 0)
            return false;
        pressTime--;
        return true;
    }

    public boolean func_151470_d()
    {
        // Only the held state is checked here. Forge's binding also requires its conflict context
        // and modifier key to be active.
        return pressed;
    }

    /** Rebuilds the code lookup after codes changed. */
    public static void func_74508_b()
    {
        BY_CODE.clear();
        for (KeyBinding k : ALL)
            BY_CODE.put(k.keyCode, k);
    }

    /** Sets the held state of the binding on this code (mouse buttons are -100 + button). */
    public static void func_74510_a(int code, boolean down)
    {
        // Only the binding last put on this code is reached, while Forge sets every binding that
        // shares the code.
        KeyBinding k = code == 0 ? null : BY_CODE.get(code);
        if (k != null)
            k.pressed = down;
    }

    /** Counts one press of the binding on this code, as the game does when the key goes down. */
    public static void onTick(int code)
    {
        KeyBinding k = code == 0 ? null : BY_CODE.get(code);
        if (k != null)
            k.pressTime++;
    }

    /** Every binding made so far, for the client console to find one by description. */
    public static List<KeyBinding> getAll()
    {
        return ALL;
    }
}
