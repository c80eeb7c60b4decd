/*
 * Tracks one binding by polling. update() must run once a tick for isPressed() to see new presses,
 * and only the change from up to down counts.
 */
package ctb.handlers;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The mod's own key binding. Codes -100, -99 and -98 stand for the left, right and middle mouse
 * buttons, any other code for a keyboard key. update() polls the key once a tick; isPressed()
 * answers true once for a press the last poll saw (a later poll drops it).
 */
@SideOnly(Side.CLIENT)
public class CTBKeyBind
{
	private final String description;
	private int keyCode;
	private boolean down;
	private boolean pressed;

	public CTBKeyBind(String description, int keyCode, String category)
	{
		this.description = description;
		this.keyCode = keyCode;
	}

	public void update()
	{
		// Code -100 becomes mouse button 0, and code 0 is never down.
		boolean now = keyCode < 0 ? Mouse.isButtonDown(keyCode + 100) : keyCode > 0 && Keyboard.isKeyDown(keyCode);

		// Holding the key gives one press; it must be released and pressed again for the next one.
		pressed = now && !down;
		down = now;
	}

	public boolean isPressed()
	{
		boolean was = pressed;
		pressed = false;
		return was;
	}

	public int getKeyCode()
	{
		return keyCode;
	}

	public void setKeyCode(int keyCode)
	{
		this.keyCode = keyCode;
		// A press already seen on the old key is dropped.
		pressed = false;
	}

	public String getKeyDescription()
	{
		return description;
	}
}
