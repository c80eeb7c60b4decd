package ctb.loading;

import ctb.CTB;
import ctb.handlers.CTBKeyBind;
import ctb.handlers.KeyBindings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Properties;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The client's own options and the mod's key codes, kept in config/ctb_settings.properties. Key
 * codes -100, -99 and -98 are the left, right and middle mouse buttons. Every public field is an
 * option (a boolean or an int) kept in the file.
 */
public class Settings
{
	public static boolean autoBolt = false;
	public static boolean fancyScopes = false;
	public static boolean airsoft_mode = false;
	public static boolean randomSkin = true;
	public static boolean swastikas = false;
	public static boolean blood = true;
	public static boolean bloodWeap = true;
	public static boolean healthTact = false;
	public static boolean lowSightSensitivity = false;
	public static int maxRagdolls = 10;
	/** Seconds. */
	public static int maxRagdollLife = 30;
	public static int fireKey = -100;
	public static int sightsKey = -99;

	private static File file()
	{
		return new File(new File(CTB.mcDir, "config"), "ctb_settings.properties");
	}

	private static boolean isDown(int code)
	{
		return code < 0 ? Mouse.isButtonDown(code + 100) : Keyboard.isKeyDown(code);
	}

	public static boolean firePressed()
	{
		return isDown(fireKey);
	}

	public static boolean sightsPressed()
	{
		return isDown(sightsKey);
	}

	public static void readValues()
	{
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(file()))
		{
			p.load(in);
		}
		catch (IOException e)
		{
			return;
		}
		options(p, false);
		for (CTBKeyBind bind : KeyBindings.KeyInputHandler.keyBinds)
			bind.setKeyCode(num(p, "key." + bind.getKeyDescription(), bind.getKeyCode()));
	}

	public static void writeValues()
	{
		Properties p = new Properties();
		options(p, true);
		for (CTBKeyBind bind : KeyBindings.KeyInputHandler.keyBinds)
			p.setProperty("key." + bind.getKeyDescription(), "" + bind.getKeyCode());
		file().getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file()))
		{
			p.store(out, "ctb client settings");
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes every option into p, or reads them from it: each public field of this class under its
	 * name, fireKey and sightsKey as key.fire and key.sights.
	 */
	private static void options(Properties p, boolean write)
	{
		try
		{
			for (Field f : Settings.class.getFields())
			{
				String key = f.getName().endsWith("Key") ? "key." + f.getName().replace("Key", "") : f.getName();
				if (write)
					p.setProperty(key, "" + f.get(null));
				else if (f.getType() == boolean.class)
					f.setBoolean(null, bool(p, key, f.getBoolean(null)));
				else
					f.setInt(null, num(p, key, f.getInt(null)));
			}
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static boolean bool(Properties p, String key, boolean def)
	{
		return Boolean.parseBoolean(p.getProperty(key, "" + def));
	}

	private static int num(Properties p, String key, int def)
	{
		try
		{
			return Integer.parseInt(p.getProperty(key, "" + def).trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}
}
