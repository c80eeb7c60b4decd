/* Stand-in for the game (Minecraft 1.12.2): the horse model; nothing is drawn. */
package net.minecraft.client.model;

public class ModelHorse extends ModelBase
{
}
