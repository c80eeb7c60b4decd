/*
 * Checks, on a client joined to its world, that entities the server spawns reach the client with
 * their data and are drawn by the mod's renderers. A thrown frag grenade keeps its kind, and a
 * rifle shot shows up as a bullet. The grenade's model texture is loaded, and so are a bot's
 * soldier skin and chest armour textures once the bot is drawn. A single test sets up a KOTH match
 * with one bot per side, then waits in bounded loops for the bullet and for a drawable bot.
 */
package ctb;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.entity.EntityBullet;
import ctb.entity.EntityGrenade;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemCTBArmor;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.renders.entity.RenderCTBSoldier;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.standin.Start;

/** What the mod gets from its host: the client's own copies of the server's entities, its renderers. */
public class HostFaultsTest
{
	static Start client;
	static EntityPlayerMP player;
	static Minecraft mc;

	@BeforeAll
	static void boot() throws Exception
	{
		client = Boot.client(true);
		player = client.player;
		mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1", "click 20 200");
	}

	@Test
	public void botsBulletsAndAGrenadeTheClientSeesAreDrawnByTheModsRenderersInTheirArmour() throws Exception
	{
		Boot.config(CTB.mcDir, "ctbextras_mapmakers.txt", "Player");
		// Bot counts stay at zero while the match starts and go to one each only right before
		// /spawnBots, so exactly one bot per side comes, at the spawns 6 blocks on either side of
		// the player.
		Boot.run(client, "/ctbGamerule gameType KOTH", "/ctbGamerule allyBotCount 0", "/ctbGamerule axisBotCount 0");
		CTBDataHandler.allySpawns.add(new Position(-6, 64, 0));
		CTBDataHandler.axisSpawns.add(new Position(6, 64, 0));
		Boot.run(client, "/startGame", "/ctbGamerule allyBotCount 1", "/ctbGamerule axisBotCount 1", "/spawnBots");
		player.field_71075_bZ.field_75102_a = true; // out of the bots' fight
		// The grenades go into the selected hotbar slot, so BUTTON1 uses them without a slot
		// change.
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, new ItemStack(CTB.fragGrenade, 3));
		// Placed at the centre and pitched 30 degrees up, so the grenade flies clear of the
		// ground.
		player.func_70012_b(0.5, 64, 0.5, 0, -30);
		Boot.run(client, "tick 2", "key BUTTON1", "tick 6");
		assertTrue(mc.field_71441_e.field_72996_f.stream().anyMatch(e -> e instanceof EntityGrenade && ((EntityGrenade) e).gIt == CTB.fragGrenade), "the client's copy of the grenade has its kind");
		// A new kar98 stack gets its gun data created and 5 rounds loaded before it goes into the
		// hand, so BUTTON0 fires it.
		ItemStack gun = new ItemStack(CTB.kar98);
		((ItemGun) CTB.kar98).createNBTData(gun);
		((ItemGun) CTB.kar98).setAmmoCount(gun, 5);
		player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, gun);
		Boot.run(client, "tick 25", "key BUTTON0");
		boolean bullet = false;
		// Checks after each of up to five ticks, since a bullet may exist only briefly.
		for (int i = 0; i < 5 && !bullet; i++)
		{
			Boot.run(client, "tick 1");
			bullet = mc.field_71441_e.field_72996_f.stream().anyMatch(e -> e instanceof EntityBullet);
		}
		assertTrue(bullet, "the shot reaches the client");
		assertNotNull(mc.func_110434_K().func_110581_b(new ResourceLocation("ctb:textures/model/grenades/" + ((ItemGrenade) CTB.fragGrenade).resourceName + ".png")));
		assertNull(mc.func_110434_K().func_110581_b(new ResourceLocation("ctb:textures/entity/grenades/stielgrenade.png")), "the grenade drawn with its model, not the fallback");
		EntitySoldier bot = null;
		for (int i = 0; i < 200 && bot == null; i++) // a bot is drawn once its spawn protection is over
		{
			Boot.run(client, "tick 1");
			bot = (EntitySoldier) mc.field_71441_e.field_72996_f.stream().filter(e -> e instanceof EntitySoldier && e.func_70089_S() && ((EntitySoldier) e).getSpawnTimer() < 1).findFirst().orElse(null);
		}
		// The texture the soldier renderer picks for this bot is present in the texture manager.
		assertNotNull(mc.func_110434_K().func_110581_b(((RenderCTBSoldier) RenderingRegistry.getRenderer(EntitySoldier.class)).func_110775_a(bot)));
		// The chest armour's model object exists, and the texture it names for this bot has been
		// loaded.
		ItemStack shirt = bot.func_184582_a(EntityEquipmentSlot.CHEST);
		assertNotNull(((ItemCTBArmor) shirt.func_77973_b()).armor, "the shirt's model was made");
		assertNotNull(mc.func_110434_K().func_110581_b(new ResourceLocation(((ItemCTBArmor) shirt.func_77973_b()).getArmorTexture(shirt, bot, EntityEquipmentSlot.CHEST, null))));
	}
}
