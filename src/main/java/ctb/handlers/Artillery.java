/*
 * Holds one support strike. The constructor fixes the caller's side and takes the strike's shell
 * count, scatter and tick delays from the table by type. The public fields then carry the strike's
 * state while it is worked off.
 */
package ctb.handlers;

import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.gamemodes.Position;

import net.minecraft.entity.player.EntityPlayer;

/**
 * One called-in support strike, worked off shell by shell in CTBServerTicker. The caller may be
 * null; the strike then belongs to side 0.
 */
public class Artillery
{
	/**
	 * Per type 0..6 (artillery, mortar, naval, bombing run, strafing run, nebelwerfer, banzai
	 * charge): shells, accuracy (scatter width in blocks), delayBase and delayMax (ticks between
	 * shells). A bombing run drops two bombs a shell and a strafing run uses two shells a pass.
	 * Other types, such as 1000, fire as artillery; 777 is a single shell.
	 */
	private static final int[][] DEFAULTS = {{10, 16, 20, 20}, {8, 10, 15, 15}, {8, 24, 30, 20}, {6, 6, 10, 5}, {8, 4, 10, 5}, {6, 14, 4, 4}, {6, 1, 10, 10}};

	public EntityPlayer caller;
	public Position pos;
	public int type, delay, fDelay, delayBase, delayMax, shells, accuracy, side;
	public boolean smoke;
	/**
	 * Run progress of a strafing run: its passes hit rp * 10 blocks along z from the target, 2
	 * down to -1.5 in steps of 0.5 (see AttackHelper).
	 */
	public float rp = 2;

	public Artillery(EntityPlayer caller, Position pos, int type)
	{
		this.caller = caller;
		this.pos = pos;
		this.type = type;
		// Read once here, so the strike keeps the side the caller had when it was called in.
		side = caller != null ? CTBPlayer.get(caller).side : 0;

		// Type 3 takes row {6, 6, 10, 5}: 6 shells, 6 blocks of scatter, and delays of 10 and 5. A
		// type of -1 or 1000 falls outside 0..6 and takes row 0.
		int[] values = type == 777 ? new int[]{1, 1, 1, 1} : DEFAULTS[type >= 0 && type < DEFAULTS.length ? type : 0];
		shells = values[0];
		accuracy = values[1];
		delayBase = values[2];
		delayMax = values[3];
	}
}
