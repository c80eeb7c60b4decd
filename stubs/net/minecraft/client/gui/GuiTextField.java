/* Stand-in for the game (Minecraft 1.12.2): a one-line text box that takes typed characters while focused; text is appended at the end. */
package net.minecraft.client.gui;

public class GuiTextField extends Gui
{
    private final FontRenderer font;
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean enabled = true;
    private boolean visible = true;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height)
    {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String func_146179_b()
    {
        return text;
    }

    public void func_146180_a(String newText)
    {
        text = newText.length() > maxLength ? newText.substring(0, maxLength) : newText;
    }

    public void func_146203_f(int length)
    {
        maxLength = length;
        func_146180_a(text);
    }

    public void func_146184_c(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void func_146189_e(boolean visible)
    {
        this.visible = visible;
    }

    public void func_146195_b(boolean focused)
    {
        this.focused = focused;
    }

    public boolean func_146206_l()
    {
        return focused;
    }

    /** A click focuses the box when it lands on it, and unfocuses it otherwise. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton)
    {
        boolean inside = visible && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        func_146195_b(inside);
        return inside;
    }

    /** Backspace removes the last character; a printable one is appended. */
    public boolean func_146201_a(char typedChar, int keyCode)
    {
        if (!focused)
            return false;
        // Only backspace and printable characters are handled here; the game's box also moves the
        // cursor, deletes forward and selects, copies and pastes.
        if (keyCode == 14)
        {
            if (enabled && !text.isEmpty())
                text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7')
            return false;
        if (enabled)
            func_146180_a(text + typedChar);
        return true;
    }

    public void func_146194_f()
    {
        // Only the text is drawn here, with no border, background or cursor, which the game's box
        // also draws.
        if (visible)
            font.func_175063_a(text, x + 4, y + (height - 8) / 2, enabled ? 0xE0E0E0 : 0x707070);
    }
}
