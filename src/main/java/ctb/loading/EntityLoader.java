/*
 * Registers ten entity classes with Forge's EntityRegistry under the CTB mod instance. Each call
 * passes a resource name, a string name, a numeric ID, the tracking range in blocks, the update
 * interval in ticks and whether velocity is sent to clients. On a non-server side, bullets,
 * parachutes and horses also get a per-class value set right after they are registered.
 */
package ctb.loading;

import ctb.CTB;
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

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

/**
 *
 *
 * EntityLoader.
 *
 * This class is in charge of all entity registration.
 *
 *
 */
public class EntityLoader extends CTB {

    /*
     * Registers the entities.
     */
    public static void registerEntities() {

        //register entities.
        EntityRegistry.registerModEntity(new ResourceLocation("ctb:bullet"), EntityBullet.class, "ctbbullet"
                , 670, CTB.instance, 250, 1, true);

        // Grenades and artillery shells are only resent every 100 ticks, while velocity updates
        // stay on.
        EntityRegistry.registerModEntity(new ResourceLocation("ctb:grenade"), EntityGrenade.class, "ctbgrenade"
                , 671, CTB.instance, 80, 100, true);

        EntityRegistry.registerModEntity(new ResourceLocation("ctb:artillery"), EntityArtillery.class, "ctbartilleryshell"
                , 672, CTB.instance, 40, 100, true);

        EntityRegistry.registerModEntity(new ResourceLocation("ctb:mg"), EntityMachineGun.class, "ctbmachinegun"
                , 673, CTB.instance, 40, 5, true);

        EntityRegistry.registerModEntity(new ResourceLocation("ctb:parachute"), EntityParachute.class, "ctbparachute"
                , 674, CTB.instance, 40, 20, true);

        //client only: render distance weights.
        if (!CTB.isServer()) {
            // The bullet gets 10.0 and the parachute 20.0.
            EntityBullet.func_184227_b(10.0D);
            EntityParachute.func_184227_b(20.0D);
        }

        EntityRegistry.registerModEntity(new ResourceLocation("ctb:soldier"), EntitySoldier.class, "ctbsoldier"
                , 675, CTB.instance, 250, 3, true);

        // The horse is the only entity with velocity updates turned off, and its string name
        // "horse" has no ctb prefix.
        EntityRegistry.registerModEntity(new ResourceLocation("ctb:horse"), EntityCTBHorse.class, "horse"
                , 676, CTB.instance, 150, 1, false);

        if (!CTB.isServer()) {
            EntityCTBHorse.func_184227_b(40.0D);
        }

        EntityRegistry.registerModEntity(new ResourceLocation("ctb:fgcrate"), EntityFallschirmjagerCrate.class,
                "fallschirmjagercrate", 677, CTB.instance, 60, 1, true);

        // ID 700 breaks the 670–678 run. Forge mod entity IDs only need to be unique within this
        // mod, so the zombie can still use 678.
        EntityRegistry.registerModEntity(new ResourceLocation("ctb:fallingblock"), EntityCTBFallingBlock.class, "ctbfallingblock"
                , 700, CTB.instance, 160, 20, true);
        EntityRegistry.registerModEntity(new ResourceLocation("ctb:zombie"), EntityCTBZombie.class, "ctbzombie"
                , 678, CTB.instance, 80, 3, true);

    }
}
