package ctb.handlers.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import kitstore.KitStore;

import org.junit.jupiter.api.Test;

public class KitAPITest
{
	@Test
	public void playersOwnOnlyTheKitsTheStoreNames() throws Exception
	{
		KitStore store = new KitStore(0);
		try
		{
			KitAPI.storeAddress = store.address();
			assertTrue(KitAPI.fetchKits("Steve", false));
			assertEquals(Collections.emptyList(), KitAPI.getKits("Steve"));

			store.grant("Steve", 5, 12);
			assertTrue(KitAPI.fetchKits("Steve", false));
			assertEquals(Arrays.asList(5, 12), KitAPI.getKits("Steve"));
		}
		finally
		{
			store.stop();
		}
		assertFalse(KitAPI.fetchKits("Steve", false));
		assertEquals(Collections.emptyList(), KitAPI.getKits("Steve"));
	}
}
