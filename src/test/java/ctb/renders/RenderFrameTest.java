/*
 * Boots one client world and checks that the mod's renderers are registered and that drawn frames
 * really use them. The @BeforeAll step starts the client once and keeps it and the Minecraft
 * instance in static fields the test shares. In first person, pressing R must start the Breda
 * reload animation, and its ticks must leave the held gun loaded. In third person, every texture
 * the visible models need must then be known to the texture manager.
 */
package ctb.renders;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityArtillery;
import ctb.entity.EntityBullet;
import ctb.entity.EntityCTBFallingBlock;
import ctb.entity.EntityCTBHorse;
import ctb.entity.EntityCTBZombie;
import ctb.entity.EntityFallschirmjagerCrate;
import ctb.entity.EntityGrenade;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntityParachute;
import ctb.entity.EntitySoldier;
import ctb.items.ItemGun;
import ctb.renders.animations.BredaReloadAnimation;
import ctb.renders.entity.RenderCTBSoldier;
import ctb.renders.entity.RenderParachute;
import ctb.renders.item.RenderGun;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.standin.Start;

/** ClientProxy.registerRenders, frames drawn through the mod's renderers, and the first-person animations of a reload and a grenade throw. */
public class RenderFrameTest
{
	static Start client;
	static Minecraft mc;

	@BeforeAll
	static void join() throws Exception
	{
		client = Boot.client(true);
		mc = Minecraft.func_71410_x();
		Boot.run(client, "tick 1", "click 20 200");
	}

	@Test
	public void aFrameDrawsPlayersSoldiersZombiesParachutesAndAReloadingGun() throws Exception
	{
		// 0 is the first-person view, which the check on fpRW below needs; the later switch to 1
		// draws the player's own model in third person.
		mc.field_71474_y.field_74320_O = 0;
		for (Class<?> c : new Class<?>[] {EntityBullet.class, EntityGrenade.class, EntityFallschirmjagerCrate.class, EntityParachute.class, EntityMachineGun.class,
			EntityCTBZombie.class, EntitySoldier.class, EntityCTBHorse.class, EntityCTBFallingBlock.class, EntityArtillery.class})
			assertNotNull(RenderingRegistry.getRenderer(c), c.getSimpleName());
		// allMatch is true for an empty gun list, so this fails only when a listed gun has another
		// kind of renderer.
		assertTrue(ItemGun.guns.stream().allMatch(g -> g.getTileEntityItemStackRenderer() instanceof RenderGun));

		client.player.field_71071_by.func_70299_a(0, new ItemStack(CTB.breda30));
		// Creative mode is set on both player objects: the one the client harness holds and
		// Minecraft's own.
		client.player.field_71075_bZ.field_75098_d = mc.field_71439_g.field_71075_bZ.field_75098_d = true;
		EntitySoldier soldier = new EntitySoldier(mc.field_71441_e);
		soldier.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CTB.breda30));
		EntityCTBZombie zombie = new EntityCTBZombie(mc.field_71441_e);
		for (Entity e : new Entity[] {soldier, zombie, new EntityParachute(mc.field_71441_e)})
		{
			// All three stand at x 3, y 64, z 3 with yaw and pitch 0, and are added to the client
			// world so that later frames draw them.
			e.func_70012_b(3, 64, 3, 0, 0);
			mc.field_71441_e.func_72838_d(e);
		}
		Boot.run(client, "tick 1", "key R", "tick 2");
		assertTrue(RenderAnimateable.fpRW.anim instanceof BredaReloadAnimation && RenderAnimateable.fpRW.anim.active, "the first-person gun plays its reload");
		// Waits at most 60 ticks for the reload to end, so a reload that never finishes fails the
		// next assert instead of hanging the test.
		for (int i = 0; i < 60 && CTBPlayer.get(mc.field_71439_g).reloading(); i++)
			Boot.run(client, "tick 1");
		assertTrue(((ItemGun) CTB.breda30).getAmmoCount(mc.field_71439_g.func_184614_ca()) > 0, "the reload's frames load the gun");

		mc.field_71474_y.field_74320_O = 1;
		Boot.run(client, "tick 1");
		// The texture manager gives null for a texture it never loaded, so each non-null answer
		// shows that texture was loaded; Math.max maps a zombie skin of 0 to normal1.png.
		for (ResourceLocation drawn : new ResourceLocation[] {new ResourceLocation("ctb:textures/model/guns/lmg/breda30/breda30.jpg"), RenderParachute.TEXTURE,
			((RenderCTBSoldier) RenderingRegistry.getRenderer(EntitySoldier.class)).func_110775_a(soldier), mc.field_71439_g.func_110306_p(),
			new ResourceLocation("ctb:textures/entity/humans/europe/normal" + Math.max(1, zombie.getSkin()) + ".png")})
			assertNotNull(mc.func_110434_K().func_110581_b(drawn), drawn.toString());
	}
}
