/*
 * Holds one kill feed entry with the names, sides, weapon and damage source of a kill, and the age
 * it has been shown.
 */
package ctb.handlers.gamemodes;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

/**
 * One line of the kill feed; existoTimo is its age in ticks.
 */
public class KillFeedItem
{
	public String killer, victim;
	public int victimSide, killerSide, existoTimo;
	public ItemStack item;
	public DamageSource damagesource;

	public KillFeedItem(String killer, String victim, int victimSide, int killerSide, Item item, DamageSource damagesource, boolean scoped)
	{
		// Missing names become empty strings, so the feed never holds null text.
		this.killer = killer == null ? "" : killer;
		this.victim = victim == null ? "" : victim;
		this.victimSide = victimSide;
		this.killerSide = killerSide;
		// No item becomes the empty stack rather than null.
		this.item = item == null ? ItemStack.field_190927_a : new ItemStack(item);
		this.damagesource = damagesource;
	}
}
