/*
 * Makes melee weapons work for the local player. Each update of the held main-hand item reads the
 * fire and sights keys, keeps a shared swing cooldown, and marks blocking and swinging in
 * CTBPlayer. That state goes to the server only when it changes. A new swing traces the look
 * direction up to range and reports the first target with this item's damage, or plays a miss
 * sound.
 */
package ctb.items;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.raytrace.AttackHelper;
import ctb.handlers.raytrace.HitEntity;
import ctb.loading.ItemLoader;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;
import ctb.packet.server.PacketAttackEntities;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketSound;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A melee weapon, or a bayonet that also fits on the barrel of the guns in guns. Held in the main
 * hand, the fire key swings it (sneaking gives the heavy swing, type 1, that breaks a block) and
 * hits what the player looks at within range; the sights key blocks a holdable one.
 */
public class ItemMelee extends ItemAttachment
{
	public static ArrayList<ItemMelee> melees = new ArrayList<ItemMelee>();

	public boolean holdable;
	public float range;
	public float damage;

	/**
	 * These are static, so the last fire key state and the cooldown are shared by every melee item
	 * on the client.
	 */
	private static boolean prevFire;
	private static int swingCooldown;

	public ItemMelee(String resourceName, String sName, Item[] guns, float damage, float range, boolean holdable)
	{
		super(AttachmentType.barrel, guns, 0, 0, resourceName, sName);
		this.damage = damage;
		this.range = range;
		this.holdable = holdable;
		ItemLoader.addName(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, resourceName, sName);
		melees.add(this);
	}

	@Override
	public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held)
	{
		// Runs only on the client, and only for the stack in the main hand, compared by identity.
		if (world.field_72995_K && entity instanceof EntityPlayer && ((EntityPlayer) entity).func_184614_ca() == stack)
			onUpdateClient(stack, (EntityPlayer) entity);
	}

	@SideOnly(Side.CLIENT)
	public void onUpdateClient(ItemStack stack, EntityPlayer player)
	{
		CTBPlayer data = CTBPlayer.get(player);
		boolean fire = Settings.firePressed() && Minecraft.func_71410_x().field_71462_r == null;
		// Blocking needs a holdable weapon and no swing in progress.
		boolean block = holdable && Settings.sightsPressed() && !data.weaponSwinging;
		boolean changed = block != data.blocking;
		data.blocking = block;
		// The cooldown counts down once per update; reaching 0 ends a running swing and marks the
		// state as changed.
		if (swingCooldown > 0 && --swingCooldown == 0 && data.weaponSwinging)
		{
			data.weaponSwinging = false;
			changed = true;
		}
		// Only a fresh press starts a swing: holding the key does not repeat it, and blocking
		// prevents it.
		if (fire && !prevFire && swingCooldown <= 0 && !block)
		{
			data.weaponSwinging = true;
			data.weaponSwingType = player.func_70093_af() ? 1 : 2;
			data.weaponSwingTime = 40;
			// A heavy swing locks out further swings for 20 updates, a light one for 12.
			swingCooldown = data.weaponSwingType == 1 ? 20 : 12;
			changed = true;
			swing(player);
		}
		prevFire = fire;
		if (changed)
			CTB.ctbChannel.sendToServer(new PacketCTBPlayer(player));
	}

	/**
	 * Hits the nearest entity the player looks at within range, or plays the miss sound.
	 */
	@SideOnly(Side.CLIENT)
	private void swing(EntityPlayer player)
	{
		Vec3d eye = player.func_174824_e(1F);
		// The trace runs from the eye along the look vector, scaled to range.
		List<Entity> targets = AttackHelper.trace(player.field_70170_p, player, eye, eye.func_178787_e(player.func_70676_i(1F).func_186678_a(range)), false);
		if (!targets.isEmpty())
		{
			ArrayList<HitEntity> hits = new ArrayList<HitEntity>();
			// Only the first traced entity is hit.
			hits.add(new HitEntity(targets.get(0), damage, targets.get(0).func_70005_c_(), "melee"));
			CTB.ctbChannel.sendToServer(new PacketAttackEntities(hits, player));
		}
		else
		{
			player.func_184185_a(SoundLoader.getSoundEvent("ctb:melee2"), 1.0F, 1.0F);
			// The miss sound plays locally and also goes to the server through PacketSound.
			CTB.ctbChannel.sendToServer(new PacketSound("ctb:melee2", player));
		}
	}

	/**
	 * Use does nothing: the weapon swings and blocks through the fire and sights keys.
	 */
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
	{
		return new ActionResult(EnumActionResult.FAIL, player.func_184586_b(hand));
	}
}
