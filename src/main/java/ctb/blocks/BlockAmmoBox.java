/*
 * On a server-side right click during a game, walks the player's whole inventory. For each gun it
 * finds the ammunition the gun is loaded with, or else the gun's first listed ammo, removes every
 * stack of it and adds a fresh supply. A list of handled ammo kinds keeps two guns that share
 * ammunition from being resupplied twice. The count in the chat message is the size of that list.
 */
package ctb.blocks;

import ctb.handlers.CTBDataHandler;
import ctb.items.AmmoType;
import ctb.items.ItemAmmo;
import ctb.items.ItemGun;

import java.util.ArrayList;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * The resupply crate: during a game it replaces a player's ammunition for every gun carried with a
 * fresh supply of the kind that gun is loaded with (1 belt, 4 magazines, 12 clips or 64 rounds).
 */
public class BlockAmmoBox extends BlockDecorationModeled
{
	public BlockAmmoBox(Material material, float height)
	{
		super(material, height);
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// Creative players, the client side and time outside a game get nothing, and false leaves
		// the click unhandled.
		if (player == null || player.field_71075_bZ.field_75098_d || !CTBDataHandler.hasGame() || world.field_72995_K)
			return false;
		ArrayList<ItemAmmo> done = new ArrayList<ItemAmmo>();
		for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
		{
			ItemStack stack = player.field_71071_by.func_70301_a(i);
			if (!(stack.func_77973_b() instanceof ItemGun))
				continue;
			ItemGun gun = (ItemGun) stack.func_77973_b();
			ItemAmmo ammo = gun.getAmmo(stack) != null ? gun.getAmmo(stack) : gun.ammo.length > 0 ? gun.ammo[0] : null;
			if (ammo == null || done.contains(ammo))
				continue;
			done.add(ammo);
			// Passing -1 for both meta and count removes all matching stacks, so the new supply
			// replaces what was carried instead of adding to it.
			player.field_71071_by.func_174925_a(ammo, -1, -1, null);
			player.field_71071_by.func_70441_a(new ItemStack(ammo, ammo.type == AmmoType.belt ? 1 : ammo.type == AmmoType.mag ? 4 : ammo.type == AmmoType.sclip ? 12 : 64));
		}
		// Pushes the changed inventory to the client straight away.
		player.field_71069_bz.func_75142_b();
		TextComponentString text = new TextComponentString("Replaced ammunition for " + done.size() + (done.size() == 1 ? " weapon" : " weapons"));
		Style style = new Style();
		style.func_150217_b(true);
		text.func_150255_a(style);
		player.func_145747_a(text);
		return false;
	}
}
