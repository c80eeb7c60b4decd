package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.api.Kit;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import kitstore.KitStore;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;

public class PacketClassTest
{
	/**
	 * A spawn with a kit selected gives the kit's gun and uniform only to a player the kit store
	 * names as its owner; anyone else, even one whose client claims the kit, gets the selected
	 * class's loadout.
	 */
	@Test
	public void aKitsLoadoutGoesOnlyToItsOwner() throws Exception
	{
		EntityPlayerMP player = Boot.client(true).player;
		KitStore store = new KitStore(0);
		try
		{
			KitAPI.storeAddress = store.address();
			CTBPlayer data = CTBPlayer.get(player);
			data.side = 1;
			data.selClass = 0;
			data.selKit = 0;
			Kit kit = KitRegistry.kits_per_side.get("US").get(0);

			CTB.ctbChannel.sendToServer(new PacketKitSyncServer(new ArrayList<Integer>(Arrays.asList(kit.id))));
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertNotEquals(kit.gun, player.field_71071_by.func_70301_a(0).func_77973_b());
			assertNotEquals(kit.shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());

			store.grant(player.func_70005_c_(), kit.id);
			CTB.ctbChannel.sendToServer(new PacketVerifyKits());
			CTB.ctbChannel.sendToServer(new PacketClass(player, 0));
			assertEquals(kit.gun, player.field_71071_by.func_70301_a(0).func_77973_b());
			assertEquals(kit.shirt, player.func_184582_a(EntityEquipmentSlot.CHEST).func_77973_b());
		}
		finally
		{
			store.stop();
		}
	}
}
