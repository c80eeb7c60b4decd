/*
 * Every new tile, even one about to read a saved crate, starts with its 12 slots handed to
 * EntityFallschirmjagerCrate.fill.
 */
package ctb.tileentity;

import ctb.entity.EntityFallschirmjagerCrate;

/**
 * The placed form of the paratroopers' weapons crate, packed like an airdropped one. Weapons are
 * taken from it through the crate screen.
 */
public class TileFallschirmjagerCrate extends TileCrate
{
	public TileFallschirmjagerCrate()
	{
		super(12);
		EntityFallschirmjagerCrate.fill(this.items);
	}
}
