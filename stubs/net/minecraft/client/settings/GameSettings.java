/* Stand-in for the game (Minecraft 1.12.2): the client options the mod reads and writes, with their default values. */
package net.minecraft.client.settings;

public class GameSettings
{
    public KeyBinding field_74312_F = new KeyBinding("key.attack", -100, "key.categories.gameplay");
    public KeyBinding field_74313_G = new KeyBinding("key.use", -99, "key.categories.gameplay");
    public KeyBinding field_74322_I = new KeyBinding("key.pickItem", -98, "key.categories.gameplay");
    public KeyBinding field_74316_C = new KeyBinding("key.drop", 16, "key.categories.inventory");
    public KeyBinding field_186718_X = new KeyBinding("key.swapHands", 33, "key.categories.inventory");
    public KeyBinding field_151445_Q = new KeyBinding("key.inventory", 18, "key.categories.inventory");
    public KeyBinding field_74311_E = new KeyBinding("key.sneak", 42, "key.categories.movement");
    public KeyBinding[] field_151456_ac = new KeyBinding[9];
    public int field_74320_O;
    public int field_74335_Z;
    public int field_74350_i = 120;
    public int field_151451_c = 12;
    public int field_192571_R;
    public float field_74334_X = 70.0F;
    public float field_74341_c = 0.5F;
    public float field_74333_Y;
    public boolean field_74319_N;
    public boolean field_74336_f = true;
    public boolean field_74330_P;
    public boolean field_74353_u;
    public boolean field_74352_v = true;

    /**
     * The game's constructor also reads the options file, so saved values replace these defaults;
     * here they always stay.
     */
    public GameSettings()
    {
        for (int i = 0; i < 9; i++)
            field_151456_ac[i] = new KeyBinding("key.hotbar." + (i + 1), 2 + i, "key.categories.inventory");
    }

    /** Options are not kept in a file here. */
    public void func_74303_b()
    {
    }
}
