package ctb.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import ctb.Boot;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.UserListBansEntry;
import net.minecraftforge.fml.standin.Start;

/** Players joining and leaving a running match, and the ban list, which the mod checks again at login. */
public class LoginTest
{
	@Test
	public void joinersGoToTheLobbyTheAttackersLivesFollowThePlayerCountAndABannedPlayerIsKicked() throws Exception
	{
		Start server = Boot.server("Steve");
		Boot.run(server, "tick 1", "/ctbGamerule allyLifePool 7", "/startGame", "/setSide 1", "tick 1");
		assertEquals(7, CTBDataHandler.allyLives);

		EntityPlayerMP alex = server.login("Alex", false);
		Boot.run(server, "tick 1");
		assertEquals(0, CTBPlayer.get(alex).side);
		assertEquals(CTBServerTicker.gamemode.getMatchID(), CTBPlayer.get(alex).matchId);
		assertEquals(14, CTBDataHandler.allyLives);
		server.server.func_184103_al().func_72367_e(alex);
		assertEquals(7, CTBDataHandler.allyLives);

		GameProfile bob = new GameProfile(EntityPlayer.func_146094_a(new GameProfile(null, "Bob")), "Bob");
		server.server.func_184103_al().func_152608_h().func_152687_a(new UserListBansEntry(bob, "griefing"));
		EntityPlayerMP banned = server.login("Bob", false);
		assertFalse(server.server.func_184103_al().func_181057_v().contains(banned));
	}
}
