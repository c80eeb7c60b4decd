/*
 * Holds a named squad as a fixed array of five entity slots. Callers fill and clear slots by
 * index, and any index outside 0 to 4 is ignored on write and read as empty or closed.
 */
package ctb.handlers.squads;

import net.minecraft.entity.EntityLivingBase;

/**
 * A fireteam of five slots: slot 0 is the leader, 1 to 4 are members. Members may be players or
 * bots.
 */
public class Squad
{
	public String name;
	private final EntityLivingBase[] members = new EntityLivingBase[5];

	public Squad(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the live array, so writes through it change the squad directly.
	 */
	public EntityLivingBase[] getSquadMembers()
	{
		return members;
	}

	/**
	 * Null for an empty or out-of-range slot.
	 */
	public EntityLivingBase getMember(int slot)
	{
		return slot >= 0 && slot < members.length ? members[slot] : null;
	}

	/**
	 * A slot is open when nobody, or only a removed entity, holds it. Out-of-range slots are never
	 * open.
	 */
	public boolean isSlotOpen(int slot)
	{
		return slot >= 0 && slot < members.length && (members[slot] == null || members[slot].field_70128_L);
	}

	public void setMember(EntityLivingBase member, int slot)
	{
		if (slot >= 0 && slot < members.length)
			members[slot] = member;
	}

	public void removeMember(int slot)
	{
		setMember(null, slot);
	}
}
