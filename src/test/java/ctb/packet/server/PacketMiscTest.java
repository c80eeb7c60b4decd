package ctb.packet.server;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.standin.Start;

/** What the server does for the client's PacketMisc: a medical item used on a teammate. */
public class PacketMiscTest
{
	@Test
	public void healingATeammateToFullHealthEarnsXP() throws Exception
	{
		Start game = Boot.client(true);
		EntityPlayerMP player = game.player, mate = game.login("Alex", false);
		SimpleNetworkWrapper.clientPlayer = player;
		CTBPlayer data = CTBPlayer.get(player);
		data.side = CTBPlayer.get(mate).side = 1;
		data.selClass = 0;
		mate.func_70606_j(10);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.medKit));
		int xp = data.getXP(data.getNation(), data.getClassName());
		CTB.ctbChannel.sendToServer(new PacketMisc(3, player, mate.func_145782_y(), 0));
		assertEquals(20, mate.func_110143_aJ(), 0.01);
		assertEquals(xp + 5, data.getXP(data.getNation(), data.getClassName()));
	}
}
