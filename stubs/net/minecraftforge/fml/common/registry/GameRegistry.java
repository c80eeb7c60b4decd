/* Stand-in for Forge: tile entity classes and crafting recipes, kept by name. */
package net.minecraftforge.fml.common.registry;

import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry
{
    public static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<ResourceLocation, Class<? extends TileEntity>>();
    /** Recipe name -> { output, pattern and ingredient arguments as given }. */
    public static final Map<ResourceLocation, Object[]> RECIPES = new LinkedHashMap<ResourceLocation, Object[]>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key)
    {
        TILE_ENTITIES.put(key, tileEntityClass);
        TileEntity.func_190560_a(key.toString(), tileEntityClass);
    }

    public static void addShapedRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Object... params)
    {
        // The group is ignored and the params stay raw; Forge parses them into a ShapedRecipes and
        // registers it, throwing on a bad pattern.
        addRecipe(name, output, params);
    }

    public static void addShapelessRecipe(ResourceLocation name, ResourceLocation group, ItemStack output, Ingredient... params)
    {
        addRecipe(name, output, params);
    }

    private static void addRecipe(ResourceLocation name, ItemStack output, Object[] params)
    {
        Object[] recipe = new Object[params.length + 1];
        recipe[0] = output;
        System.arraycopy(params, 0, recipe, 1, params.length);
        RECIPES.put(name, recipe);
    }
}
