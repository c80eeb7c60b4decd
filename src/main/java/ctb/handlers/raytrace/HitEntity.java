/*
 * Carries one hit's data: entity id, damage, damage type, username, player flag and fade-out flag.
 * One constructor takes these from a live Entity, and the other takes them as plain values and
 * leaves hitEntity null.
 */
package ctb.handlers.raytrace;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class HitEntity 
{
	public HitEntity(Entity hitEntity, float damage, String username, String damageType) 
	{
		super();
		this.hitEntity = hitEntity;
		this.damage = damage;
		this.damageType = damageType;
		this.isPlayer = hitEntity instanceof EntityPlayer;
		this.username = username;
		// hitEntity must not be null, since a method is called on it here; fadeOut stays false in
		// this constructor.
		this.entityID = hitEntity.func_145782_y();
	}

	public HitEntity(int id, float damage, boolean fadeOut, boolean isPlayer, String username, String damageType)
	{
		super();
		this.damage = damage;
		this.damageType = damageType;
		this.fadeOut = fadeOut;
		this.isPlayer = isPlayer;
		this.username = username;
		this.entityID = id;
	}
	public Entity hitEntity;
	public float damage;
	public String damageType;
	public String username;
	public boolean fadeOut;
	public boolean isPlayer;
	public int entityID;
}
