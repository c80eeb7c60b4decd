package ctb.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.entity.EntitySoldier;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.standin.Start;

public class BlockSpawnProtectionTest
{
	/** The block pushes a grounded bot standing in it one block out on its facing's side. */
	@Test
	public void aBotStandingInTheBlockIsPushedOut() throws Exception
	{
		Start server = Boot.server(null);
		World world = server.server.func_130014_f_();
		Boot.floor(world, 5);
		world.func_175656_a(new BlockPos(-3, 64, -3), CTB.spawnProtect.func_176203_a(0));
		EntitySoldier bot = new EntitySoldier(world);
		bot.func_70012_b(-2.3, 64, -2.5, 0, 0);
		world.func_72838_d(bot);
		Boot.run(server, "tick 3");
		assertEquals(-1.3, bot.field_70165_t, 0.01);
	}
}
