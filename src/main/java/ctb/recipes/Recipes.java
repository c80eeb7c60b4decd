/*
 * Stores the craft recipes per country, adding to each country's list in call order and creating a
 * list for a country's first recipe. ProgressionSystem reads these lists to build classes, so
 * recipes must be added before that runs.
 */
package ctb.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * The craft stations' recipe lists, one per country, in the order RecipeLoader adds them. The
 * client asks for a recipe by its index in its country's list.
 */
public class Recipes
{
	/**
	 * Keyed by country; each list keeps insertion order, which is what the recipe indices refer
	 * to.
	 */
	private static HashMap<String, ArrayList<Recipe>> recipes = new HashMap<String, ArrayList<Recipe>>();

	public static void addRecipeFor(String country, ItemStack result, ItemStack... requirements)
	{
		if (!recipes.containsKey(country))
		{
			recipes.put(country, new ArrayList<Recipe>());
		}
		// Duplicates are not checked; the same result added twice gives two entries.
		recipes.get(country).add(new Recipe(result, requirements));
	}

	public static void addRecipeFor(String country, Item result, ItemStack... requirements)
	{
		addRecipeFor(country, new ItemStack(result), requirements);
	}

	public static boolean countryHasRecipies(String country)
	{
		// A country with no entry and one with an empty list both count as having none.
		return recipes.containsKey(country) && !recipes.get(country).isEmpty();
	}

	/**
	 * Null for a country without recipes.
	 */
	public static List<Recipe> getRecipies(String country)
	{
		// Returns the stored list itself, not a copy.
		return recipes.get(country);
	}
}
