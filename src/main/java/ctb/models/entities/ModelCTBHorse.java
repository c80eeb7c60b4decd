package ctb.models.entities;

import net.minecraft.client.model.ModelHorse;

/**
 * The cavalry horse: the game's horse model, which draws the saddle, armour and the rest from the
 * horse's own state.
 */
public class ModelCTBHorse extends ModelHorse
{
}
