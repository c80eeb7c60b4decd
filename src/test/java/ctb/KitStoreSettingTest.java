package ctb;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

import kitstore.KitStore;
import net.minecraftforge.fml.relauncher.Side;

public class KitStoreSettingTest
{
	/** The client's own kit lookup at pre-init asks the store that its "Kit Store" setting names. */
	@Test
	public void theClientsKitLookupAsksTheStoreTheSettingNames() throws Exception
	{
		KitStore store = new KitStore(0);
		store.grant("Player", 5);
		try
		{
			Boot.start(Side.CLIENT, "Player", "ctb.cfg", "general {", "Kit Store=" + store.address(), "}");
			assertEquals(Collections.singletonList(5), CTB.localKits);
		}
		finally
		{
			store.stop();
		}
	}
}
