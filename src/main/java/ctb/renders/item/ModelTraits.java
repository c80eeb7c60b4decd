/*
 * Copies the muzzle position from an OBJ model's flame object into a ModelBeardieBase. With no OBJ
 * or no flame mark, the model is left unchanged; gun is not read.
 */
package ctb.renders.item;

import ctb.items.ItemGun;
import ctb.models.ModelBeardieBase;
import ctb.renders.utility.Model;

/**
 * Placement of guns drawn from an OBJ model, whose model file has no offsets: the muzzle comes
 * from the OBJ's flame mark. No gun has placements of its own here, so the rest is what its
 * .bmodel gave, or the defaults.
 */
public class ModelTraits
{
	/**
	 * Example: a flame object with offsets X 1, Y 2, Z 3 gives setFlamePos(-2, -3, -1).
	 */
	public static void SetModelTraitsFor(ModelBeardieBase model, Model bmod, ItemGun gun)
	{
		// The OBJ is turned 180 degrees about X and 90 about Y into the gun model's frame.
		if (bmod != null && bmod.flamePos != null)
			model.setFlamePos(-bmod.flamePos.offsetY, -bmod.flamePos.offsetZ, -bmod.flamePos.offsetX);
	}
}
