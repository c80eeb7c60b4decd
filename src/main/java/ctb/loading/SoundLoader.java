package ctb.loading;

import java.util.ArrayList;
import java.util.HashMap;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * The mod's sounds, fetched by name ("ctb:click", or "click" for the ctb domain). A name is
 * turned into its SoundEvent the first time it is asked for, on either side, so sounds built from
 * gun, support or anthem names need no list; addSounds lists the fixed ones, which the client
 * registers.
 */
public class SoundLoader
{
	public static ArrayList<SoundEvent> sounds = new ArrayList<SoundEvent>();

	private static final HashMap<String, SoundEvent> byName = new HashMap<String, SoundEvent>();

	private static final String[] NAMES = {"block", "click", "fireMode", "melee2", "bipodDeploy", "bipodRetract", "parachute",
		"bulletfly", "levelup", "support3", "support3German", "support4", "support4Distant"};

	public static void addSounds()
	{
		for (String name : NAMES)
			sounds.add(getSoundEvent("ctb:" + name));
	}

	public static SoundEvent getSoundEvent(String name)
	{
		ResourceLocation location = new ResourceLocation(name.indexOf(':') < 0 ? "ctb:" + name : name);
		String key = location.toString();
		SoundEvent sound = byName.get(key);
		if (sound == null)
		{
			sound = new SoundEvent(location);
			sound.setRegistryName(location);
			byName.put(key, sound);
		}
		return sound;
	}

	public static void registerAllSounds()
	{
		for (SoundEvent sound : sounds)
			if (ForgeRegistries.SOUND_EVENTS.getValue(sound.getRegistryName()) == null)
				ForgeRegistries.SOUND_EVENTS.register(sound);
	}
}
