package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.items.ItemGun;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.standin.Start;

/** The holster key right after a single shot. */
public class HolsterAfterShotTest
{
	@Test
	public void theHolsterKeyPutsAwayAPistolJustFired() throws Exception
	{
		Start client = Boot.client(true);
		EntityPlayerMP player = client.player;
		Boot.run(client, "tick 20");
		Minecraft.func_71410_x().field_71462_r.click(50, 200, 0);
		ItemGun gun = (ItemGun) CTB.colt;
		ItemStack stack = new ItemStack(gun);
		gun.createNBTData(stack);
		gun.setAmmoCount(stack, 7);
		gun.setOilAmount(stack, 5);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, stack);
		Boot.run(client, "tick 25", "key BUTTON0", "tick 3", "key H", "tick 2");
		assertEquals(6, gun.getAmmoCount(player.func_184614_ca()));
		assertTrue(CTBPlayer.get(Minecraft.func_71410_x().field_71439_g).holster);
	}
}
