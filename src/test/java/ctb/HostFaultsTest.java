package ctb;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.items.ItemCountrySeperator;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSlab;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.standin.Start;

/** What the mod gets from its host: its registry names, the client's own copies of the server's entities, its renderers. */
public class HostFaultsTest
{
	static Start client;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
	}

	@Test
	public void theModsBlocksAndItemsAreRegisteredUnderLowerCasedCtbNamesBesideTheGamesOwn()
	{
		assertSame(Blocks.field_150480_ab, Block.field_149771_c.func_82594_a(new ResourceLocation("fire")));
		assertSame(CTB.ctbFire, Block.field_149771_c.func_82594_a(new ResourceLocation("ctb:fire")));
		assertSame(CTB.burnPlank, Block.field_149771_c.func_82594_a(new ResourceLocation("ctb:burnedplank")));
		assertTrue(Item.func_111206_d("ctb:US_gun") instanceof ItemCountrySeperator);
		assertTrue(Item.func_150898_a(CTB.bricks_slab) instanceof ItemSlab);
		assertSame(Items.field_190931_a, Item.func_150898_a(CTB.bricks_slab_double), "the double slab has no item of its own");
		assertSame(Items.field_190931_a, Item.func_150898_a(CTB.bunkerDoor), "the door is placed by its ItemBunkerDoor");
	}
}
