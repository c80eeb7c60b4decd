/*
 * Stores a placed machine gun's position, facing and gun stack in NBT and reads them back. Every
 * value goes under keys starting with key, so several guns can share one compound.
 */
package ctb.handlers.gamemodes;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

/**
 * A placed machine gun, put back by CTBServerTicker.resetBlocks. dir is its facing (0 to 3).
 */
public class SavedMG
{
	public ItemStack gunStack = ItemStack.field_190927_a;
	public Position pos = new Position();
	public int dir;

	public void writeToNBT(String key, NBTTagCompound nbt)
	{
		pos.writeToNBT(key, nbt);
		nbt.func_74768_a(key + "_dir", dir);
		// The item is saved by registry name, with an empty string for an empty stack.
		ResourceLocation name = gunStack.func_190926_b() ? null : Item.field_150901_e.func_177774_c(gunStack.func_77973_b());
		nbt.func_74778_a(key + "_item", name == null ? "" : name.toString());
		if (gunStack.func_77978_p() != null)
			nbt.func_74782_a(key + "_tag", gunStack.func_77978_p().func_74737_b());
	}

	public void readFromNBT(String key, NBTTagCompound nbt)
	{
		pos.readFromNBT(key, nbt);
		dir = nbt.func_74762_e(key + "_dir");
		Item item = Item.func_111206_d(nbt.func_74779_i(key + "_item"));
		gunStack = item == null ? ItemStack.field_190927_a : new ItemStack(item);
		// The tag is only restored onto a stack whose item was found.
		if (item != null && nbt.func_74764_b(key + "_tag"))
			gunStack.func_77982_d(nbt.func_74775_l(key + "_tag"));
	}
}
