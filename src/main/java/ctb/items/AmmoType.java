/*
 * Lists the four ways a round or its holder loads into a gun.
 */
package ctb.items;

/**
 * How an ItemAmmo goes into a gun: a loose round, a stripper clip of rounds, a magazine or a belt.
 */
public enum AmmoType
{
	bullet, sclip, mag, belt
}
