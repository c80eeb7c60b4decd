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
import java.util.Properties;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The client's own options and the mod's key codes, kept in config/ctb_settings.properties. Key
 * codes -100, -99 and -98 are the left, right and middle mouse buttons.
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
		autoBolt = bool(p, "autoBolt", autoBolt);
		fancyScopes = bool(p, "fancyScopes", fancyScopes);
		airsoft_mode = bool(p, "airsoft_mode", airsoft_mode);
		randomSkin = bool(p, "randomSkin", randomSkin);
		swastikas = bool(p, "swastikas", swastikas);
		blood = bool(p, "blood", blood);
		bloodWeap = bool(p, "bloodWeap", bloodWeap);
		healthTact = bool(p, "healthTact", healthTact);
		lowSightSensitivity = bool(p, "lowSightSensitivity", lowSightSensitivity);
		maxRagdolls = num(p, "maxRagdolls", maxRagdolls);
		maxRagdollLife = num(p, "maxRagdollLife", maxRagdollLife);
		fireKey = num(p, "key.fire", fireKey);
		sightsKey = num(p, "key.sights", sightsKey);
		for (CTBKeyBind bind : KeyBindings.KeyInputHandler.keyBinds)
			bind.setKeyCode(num(p, "key." + bind.getKeyDescription(), bind.getKeyCode()));
	}

	public static void writeValues()
	{
		Properties p = new Properties();
		p.setProperty("autoBolt", "" + autoBolt);
		p.setProperty("fancyScopes", "" + fancyScopes);
		p.setProperty("airsoft_mode", "" + airsoft_mode);
		p.setProperty("randomSkin", "" + randomSkin);
		p.setProperty("swastikas", "" + swastikas);
		p.setProperty("blood", "" + blood);
		p.setProperty("bloodWeap", "" + bloodWeap);
		p.setProperty("healthTact", "" + healthTact);
		p.setProperty("lowSightSensitivity", "" + lowSightSensitivity);
		p.setProperty("maxRagdolls", "" + maxRagdolls);
		p.setProperty("maxRagdollLife", "" + maxRagdollLife);
		p.setProperty("key.fire", "" + fireKey);
		p.setProperty("key.sights", "" + sightsKey);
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
