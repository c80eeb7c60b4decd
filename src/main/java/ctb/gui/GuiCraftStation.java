/*
 * The constructor fixes the country list once. selCountry indexes that list and page picks a slice
 * of the selected country's recipes. setButtons rebuilds every button from those two, then the
 * tick update enables rows the player can craft, so country or page changes must go through
 * setButtons. Recipe buttons carry 1000 plus the recipe's index in the full list, which the click,
 * tick and draw code use to find it again.
 */
package ctb.gui;

import ctb.CTB;
import ctb.blocks.BlockCraftStation;
import ctb.buttons.GuiCTBButton;
import ctb.buttons.GuiLoadoutButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.packet.server.PacketMisc;
import ctb.recipes.Recipe;
import ctb.recipes.Recipes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The crafting station's screen. A nation's station lists that nation's recipes; the shared one
 * lets the player page through every country with recipes, starting at the player's own. Each row
 * shows what a recipe makes and needs; a click on one the player can afford (or any, in creative)
 * asks the server to craft it (PacketMisc 1 with the recipe's index and the country's index in
 * CTB.nations, 1000 for Mexico).
 */
@SideOnly(Side.CLIENT)
public class GuiCraftStation extends GuiScreen
{
	/**
	 * Holds indices into CTB.nations, or 1000 for Mexico, in nations order; empty when no country
	 * has recipes.
	 */
	private final List<Integer> countries = new ArrayList<Integer>();
	private int selCountry = 0;
	private int page = 0;

	public GuiCraftStation(World world, int x, int y, int z)
	{
		Block block = world.func_180495_p(new BlockPos(x, y, z)).func_177230_c();
		// A block that is not a nation's station counts as the shared one (-1).
		int station = block instanceof BlockCraftStation ? ((BlockCraftStation)block).country : -1;

		for (int i = 0; i < CTB.nations.length; i++)
			if ((station < 0 || station == i) && Recipes.countryHasRecipies(CTB.nations[i]))
				countries.add(i);

		if (station < 0 && Recipes.countryHasRecipies("Mexico"))
			countries.add(1000);
	}

	private static String countryName(int index)
	{
		return index == 1000 ? "Mexico" : CTB.nations[index];
	}

	private List<Recipe> recipes()
	{
		return countries.isEmpty() ? new ArrayList<Recipe>() : Recipes.getRecipies(countryName(countries.get(selCountry)));
	}

	private int rows()
	{
		// Rows are 26 pixels each, between the 40-pixel top and the bottom buttons: height 240
		// gives (240 - 90) / 26 = 5 rows, and always at least one.
		return Math.max(1, (field_146295_m - 90) / 26);
	}

	@Override
	public boolean func_73868_f()
	{
		return false;
	}

	@Override
	public void func_73866_w_()
	{
		// The own country is picked only while still at the first country and page, so a resize
		// after paging keeps the choice; a nation without recipes is not listed, which leaves the
		// first country selected.
		if (page == 0 && selCountry == 0 && field_146297_k.field_71439_g != null)
		{
			int own = Arrays.asList(CTB.nations).indexOf(CTBPlayer.get(field_146297_k.field_71439_g).getNation());
			if (countries.contains(own))
				selCountry = countries.indexOf(own);
		}
		setButtons();
	}

	public void setButtons()
	{
		field_146292_n.clear();
		List<Recipe> recipes = recipes();
		int rows = rows();

		// Only the current page's slice is built: page 1 with 5 rows gives ids 1005 to 1009.
		for (int i = page * rows; i < recipes.size() && i < (page + 1) * rows; i++)
		{
			ItemStack result = recipes.get(i).getCrafted();
			GuiLoadoutButton button = new GuiLoadoutButton(1000 + i, field_146294_l/2 - 200, 40 + 26*(i - page*rows), 170, 24, result.func_82833_r() + (result.func_190916_E() > 1 ? " x" + result.func_190916_E() : ""));
			button.item = result.func_77973_b();
			field_146292_n.add(button);
		}

		GuiCTBButton prevCountry = new GuiCTBButton(1, field_146294_l/2 - 200, 10, 20, 20, "<");
		GuiCTBButton nextCountry = new GuiCTBButton(2, field_146294_l/2 + 180, 10, 20, 20, ">");
		// Country arrows are hidden with one country or none; the page buttons stay visible but
		// are disabled at each end, which keeps page in range.
		prevCountry.field_146125_m = nextCountry.field_146125_m = countries.size() > 1;
		GuiCTBButton prevPage = new GuiCTBButton(3, field_146294_l/2 - 200, field_146295_m - 30, 60, 20, "Back");
		GuiCTBButton nextPage = new GuiCTBButton(4, field_146294_l/2 + 140, field_146295_m - 30, 60, 20, "Next");
		prevPage.field_146124_l = page > 0;
		nextPage.field_146124_l = (page + 1) * rows < recipes.size();
		field_146292_n.addAll(Arrays.asList(prevCountry, nextCountry, prevPage, nextPage));
		field_146292_n.add(new GuiCTBButton(0, field_146294_l/2 - 50, field_146295_m - 30, 100, 20, "Done"));
		func_73876_c();
	}

	/** Keeps each row's enabled state in step with the inventory. */
	@Override
	public void func_73876_c()
	{
		List<Recipe> recipes = recipes();
		boolean creative = field_146297_k.field_71439_g.field_71075_bZ.field_75098_d;

		for (GuiButton button : field_146292_n)
			if (button.field_146127_k >= 1000 && button.field_146127_k - 1000 < recipes.size())
				button.field_146124_l = creative || recipes.get(button.field_146127_k - 1000).canCraft(field_146297_k.field_71439_g);
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		int id = button.field_146127_k;

		if (id == 0)
			field_146297_k.field_71439_g.func_71053_j();
		else if ((id == 1 || id == 2) && !countries.isEmpty())
		{
			// Adding size minus one steps back with wraparound: with three countries, back from 0
			// gives (0 + 2) % 3 = 2. page resets because the new country may have fewer recipes.
			selCountry = (selCountry + (id == 1 ? countries.size() - 1 : 1)) % countries.size();
			page = 0;
			setButtons();
		}
		else if (id == 3 || id == 4)
		{
			page += id == 3 ? -1 : 1;
			setButtons();
		}
		else if (id >= 1000 && button.field_146124_l && id - 1000 < recipes().size())
		{
			// Sends the recipe index and the raw country code, not its position in the list.
			CTB.ctbChannel.sendToServer(new PacketMisc(1, field_146297_k.field_71439_g, id - 1000, countries.get(selCountry)));
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		func_146276_q_();
		String title = countries.isEmpty() ? "No recipes" : CTBPlayer.getNationFullName(countryName(countries.get(selCountry))) + " Crafting Station";
		func_73732_a(field_146289_q, TextFormatting.GOLD + title, field_146294_l/2, 16, 16777215);
		super.func_73863_a(mouseX, mouseY, partialTicks);

		List<Recipe> recipes = recipes();
		for (GuiButton button : field_146292_n)
		{
			// Each row's requirements are drawn to its right as "count name" pairs, green when the
			// row is enabled and red otherwise.
			if (button.field_146127_k >= 1000 && button.field_146127_k - 1000 < recipes.size())
			{
				StringBuilder needs = new StringBuilder();
				for (ItemStack req : recipes.get(button.field_146127_k - 1000).getRequirements())
					needs.append(needs.length() > 0 ? ", " : "").append(req.func_190916_E()).append(" ").append(req.func_82833_r());
				field_146289_q.func_175063_a((button.field_146124_l ? TextFormatting.GREEN : TextFormatting.RED) + needs.toString(), button.field_146128_h + button.field_146120_f + 8, button.field_146129_i + 8, 16777215);
			}
		}
	}
}
