/* Stand-in for Forge: the first-person hand is about to be drawn; canceling hides it. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class RenderHandEvent extends Event
{
}
