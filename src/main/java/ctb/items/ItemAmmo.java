/*
 * Registers a round or round holder under the gun resource domain with its display name, and tells
 * how many rounds a stack holds. Holders count rounds down in their NBT, while a loose round
 * always counts as one.
 */
package ctb.items;

import ctb.CTB;
import ctb.loading.ItemLoader;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * A loose round, a stripper clip, a magazine or a belt. Anything but a round holds maxAmmo
 * cartridges and is crafted from them.
 */
public class ItemAmmo extends CTBItem
{
	public AmmoType type;
	public int maxAmmo;
	public ItemAmmo cartridge;
	public boolean antitank;
	public String sName;
	/** Model folder of the round, e.g. "rifle" for models/bullets/rifle.bmodel. */
	public String modelType;
	public String resourceName;

	public ItemAmmo(String resourceName, String sName, AmmoType type, int maxAmmo, ItemAmmo cartridge, String modelType)
	{
		super(new ResourceLocation(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, resourceName), CTB.tabammo);
		this.resourceName = resourceName;
		this.sName = sName;
		this.type = type;
		// A loose round is one cartridge, whatever count is passed.
		this.maxAmmo = type == AmmoType.bullet ? 1 : maxAmmo;
		this.cartridge = cartridge;
		this.modelType = modelType;
		// Stack sizes shrink as holders grow: 64 rounds, 16 clips, 8 magazines or 4 belts.
		this.func_77625_d(type == AmmoType.bullet ? 64 : type == AmmoType.sclip ? 16 : type == AmmoType.mag ? 8 : 4);
		ItemLoader.addName(ItemGun.GLOBAL_GUN_RESOURCE_LOCATION, resourceName, sName);
		CTB.itemList.add(this);
	}

	/**
	 * Rounds this stack holds: the count kept in its NBT, or full when it has none.
	 */
	public int getAmmo(ItemStack stack)
	{
		// A stack without an "ammo" entry, such as a freshly made magazine, reads as full.
		if (stack.func_77978_p() != null && stack.func_77978_p().func_74764_b("ammo"))
			return stack.func_77978_p().func_74762_e("ammo");
		return maxAmmo;
	}
}
