/*
 * Collects dead bots into the client's ragdoll list.
 */
package ctb.physics;

import ctb.CTBClientTicker;
import ctb.entity.EntitySoldier;
import ctb.loading.Settings;

import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * A bot that dies on the client is kept as a ragdoll, which CTBClientTicker updates and drops
 * again after Settings.maxRagdollLife or when more than Settings.maxRagdolls lie around.
 */
public class RagdollEventHandler
{
	@SubscribeEvent
	public void onDeath(LivingDeathEvent event)
	{
		// Adds only on the client world and only soldiers. A maxRagdolls of 0 or less turns
		// ragdolls off, and the contains check stops the same body from being added twice if the
		// event fires again.
		if (event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof EntitySoldier && Settings.maxRagdolls > 0 && !CTBClientTicker.ragdolls.contains(event.getEntity()))
			CTBClientTicker.ragdolls.add((EntitySoldier) event.getEntity());
	}
}
