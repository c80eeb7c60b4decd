/*
 * Builds a gun's stats. forType picks per-kind base values, and the constructor converts the rate
 * and stores one damage and speed row. modes then turns the base rate and bot delay into per-mode
 * arrays, and the chained setters adjust single fields afterwards.
 */
package ctb.items;

import ctb.items.ItemGun.GunType;

/**
 * Handling and ballistic stats of a gun. forType gives the plain defaults of a kind of gun; the
 * setters change them and return this builder, so ItemLoader can chain them.
 */
public class GunBuilder
{
	public enum FireModes
	{
		single, auto, burst, bolt, pump
	}

	public FireModes[] fireModes;
	/** Rounds per second for each fire mode. */
	public float[] rpm;
	/** Ticks a bot waits between shots for each fire mode. */
	public int[] delay;
	/** Spread of a shot in degrees. */
	public float accuracy;
	public float vertRecoil;
	/** For each ammo type: damage of a hit, then the bullet's speed in blocks per tick. */
	public float[][] balDamage;
	public boolean openBolt;
	public boolean suppressed;
	public float length;
	/** Rounds the gun holds when loaded with loose rounds or clips, or the magazine it is built for. */
	public int maxAmmo;
	/** Reach of a shot in blocks. */
	public float range;
	/** Projectiles per shot. */
	public int pellets = 1;
	/** Radius of the explosion of an exploding shot, 0 for none. */
	public float explosion;

	/**
	 * Rounds per second that the constructor gets from its per-minute rate, e.g. 600 becomes 10;
	 * modes derives each mode's rate from it.
	 */
	private float baseRpm;

	public GunBuilder(float rpm, int delay, float accuracy, float vertRecoil, float damage, float speed, int maxAmmo, float length, float range, FireModes... modes)
	{
		this.baseRpm = rpm / 60F;
		this.accuracy = accuracy;
		this.vertRecoil = vertRecoil;
		this.balDamage = new float[][] {{damage, speed}};
		this.maxAmmo = maxAmmo;
		this.length = length;
		this.range = range;
		// Holds the bot delay only until modes reads it and replaces the array with one entry per
		// mode.
		this.delay = new int[] {delay};
		modes(modes);
	}

	/**
	 * The plain defaults for a kind of gun.
	 */
	public static GunBuilder forType(GunType type)
	{
		switch (type)
		{
		// Pistol: 300 a minute gives 5 a second, which single fire keeps, and its delay of 8 stays
		// above the floor of 6.
		case pistol: return new GunBuilder(300, 8, 4, 3, 6, 6, 8, 0.6F, 50, FireModes.single);
		case revolver: return new GunBuilder(240, 10, 4, 4, 7, 6, 6, 0.7F, 50, FireModes.single);
		case smg: return new GunBuilder(600, 2, 6, 1.5F, 5, 6, 32, 1.3F, 60, FireModes.auto);
		case shotgun: GunBuilder b = new GunBuilder(60, 16, 8, 6, 3, 5, 6, 2F, 30, FireModes.pump);
			b.pellets = 8;
			return b;
		case lmg: return new GunBuilder(550, 2, 5, 1.5F, 10, 9, 30, 2.2F, 150, FireModes.auto);
		case mg: return new GunBuilder(600, 1, 4, 1, 10, 9, 250, 2.4F, 150, FireModes.auto);
		case rocket: return new GunBuilder(12, 60, 3, 8, 40, 2, 1, 1.5F, 100, FireModes.single).explodes(3);
		case flamethrower: return new GunBuilder(600, 1, 10, 0, 4, 1.5F, 100, 1.5F, 15, FireModes.auto);
		case mortar: return new GunBuilder(20, 40, 5, 0, 50, 2, 1, 1F, 150, FireModes.single).explodes(4);
		// Rifles and any other kind: 60 a minute cycles the bolt once a second, with a bot delay
		// of 20 ticks.
		default: return new GunBuilder(60, 20, 1, 5, 16, 10, 5, 2.2F, 150, FireModes.bolt);
		}
	}

	/**
	 * Sets the fire modes. Bolt and pump cycle once a second, single fire at most five times a
	 * second, and auto and burst at the gun's rate, at least an lmg's (550 a minute, a bot's shot
	 * every 2 ticks): a rifle's plain rate is a bolt's.
	 */
	public GunBuilder modes(FireModes... modes)
	{
		fireModes = modes;
		rpm = new float[modes.length];
		// Reads the first mode's delay as the bot delay, so a second call starts from the value
		// the first call left.
		int bot = delay[0];
		delay = new int[modes.length];
		for (int i = 0; i < modes.length; i++)
		{
			// Example: an smg's 10 a second stays 10 in auto, while a rate below about 9.17 a
			// second is raised to it.
			rpm[i] = modes[i] == FireModes.auto || modes[i] == FireModes.burst ? Math.max(baseRpm, 550 / 60F) : modes[i] == FireModes.single ? Math.min(baseRpm, 5) : 1;
			// Auto and burst cap the bot delay at 2 ticks; every other mode waits at least 6.
			delay[i] = modes[i] == FireModes.auto || modes[i] == FireModes.burst ? Math.min(bot, 2) : Math.max(bot, 6);
		}
		return this;
	}

	public GunBuilder damage(float damage)
	{
		// Only the first ammo type's damage row changes.
		balDamage[0][0] = damage;
		return this;
	}

	public GunBuilder maxAmmo(int rounds)
	{
		maxAmmo = rounds;
		return this;
	}

	public GunBuilder suppressed()
	{
		suppressed = true;
		return this;
	}

	public GunBuilder explodes(float radius)
	{
		explosion = radius;
		return this;
	}
}
