/*
 * Subscribes to Forge events to enforce match rules. It attaches per-player CTBPlayer data, blocks
 * block edits and item tosses during a game, filters and scales damage by side, stance, blocking
 * and spawn protection, and turns deaths into kill feed, XP, lives and an in-place revive.
 * CTBPlayer.get supplies the per-player state that most handlers read or write. Static fields on
 * CTBDataHandler and CTBServerTicker hold the match settings and counters shared with the rest of
 * the program. Changes to player state are pushed to clients through CTB.ctbChannel packets right
 * after they are made.
 */
package ctb.handlers;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.CTBServerTicker;
import ctb.CommonProxy;
import ctb.ctbplayer.CTBPlayer;
import ctb.ctbplayer.CTBPlayerProvider;
import ctb.entity.EntityCTBZombie;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntitySoldier;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.api.KitAPI;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.squads.Squad;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.loading.SoundLoader;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.packet.client.PacketKillFeed;
import ctb.packet.client.PacketSyncClass;
import ctb.packet.client.PacketSyncMatchData;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketClass;
import ctb.packet.server.PacketMGServer;
import ctb.packet.server.PacketStance;
import ctb.packet.squad.PacketSendSquads;
import ctb.progression.ProgressionSystem;
import ctb.renders.RenderTileEntities;

import ctbextras.CTBExtras;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.server.management.UserListBansEntry;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class CTBEventHandler {

	/**
	 * Key under which attachCapability registers a CTBPlayerProvider on each player entity.
	 */
	public static final ResourceLocation CTBPLAYER_CAPABILITY = new ResourceLocation("ctb", "ctbplayer");

	@SubscribeEvent
	public void attachCapability(AttachCapabilitiesEvent<Entity> event) {

		// Only players receive the capability, so CTBPlayer.get in the handlers below is only used
		// with EntityPlayer instances.
		if (!(event.getObject() instanceof EntityPlayer))
			return;

		event.addCapability(CTBPLAYER_CAPABILITY, new CTBPlayerProvider());
	}

	@SubscribeEvent
	public void onMissingItemMappings(RegistryEvent.MissingMappings<Item> event) {

		// Mappings outside the listed names keep their default handling; only the listed ctb item
		// names are marked ignore.
		for (RegistryEvent.MissingMappings.Mapping<Item> mapping : event.getMappings()) {

			// Only keys whose func_110624_b() equals ctb are considered; all others are skipped
			// without printing.
			if (mapping.key.func_110624_b().equals("ctb")) {
				// Every ctb mapping name is printed to standard output, whether or not it is
				// ignored below.
				System.out.println(mapping.key.func_110623_a());

				// Matching mixes exact equals with equalsIgnoreCase, so AG42 is not matched while
				// SOLOMAG matches soloMag.
				if (mapping.key.func_110623_a().equals("ag42") || mapping.key.func_110623_a().equals("kar98trench") || mapping.key.func_110623_a().equals("grnb41")
						|| mapping.key.func_110623_a().equals("svtconversion") || mapping.key.func_110623_a().equals("g17mag")
						|| mapping.key.func_110623_a().equalsIgnoreCase("soloMag") || mapping.key.func_110623_a().equalsIgnoreCase("m1para")
						|| mapping.key.func_110623_a().equalsIgnoreCase("welgun_folded") || mapping.key.func_110623_a().equalsIgnoreCase("beaumont88")
						|| mapping.key.func_110623_a().equalsIgnoreCase("mm20") || mapping.key.func_110623_a().equalsIgnoreCase("m3Scope")
						|| mapping.key.func_110623_a().equalsIgnoreCase("fixbase") || mapping.key.func_110623_a().equals("hitbox")) {

					mapping.ignore();
				}
			}
		}
	}

	@SubscribeEvent
	public void onMissingBlockMappings(RegistryEvent.MissingMappings<Block> event) {

		for (RegistryEvent.MissingMappings.Mapping<Block> mapping : event.getMappings()) {

			if (mapping.key.func_110624_b().equals("ctb")) {
				System.out.println(mapping.key.func_110623_a());

				// Same filter as the item handler, but hitbox is the only block name ignored.
				if (mapping.key.func_110623_a().equals("hitbox")) {
					mapping.ignore();
				}
			}
		}
	}

	@SubscribeEvent
	public void forceUpdate(EntityEvent.CanUpdate event) {
		// During a game, soldiers are forced to update; outside a game the event keeps whatever
		// value it already had.
		if (CTBDataHandler.hasGame() && event.getEntity() instanceof EntitySoldier)
			event.setCanUpdate(true);
	}

	@SubscribeEvent
	public void onLivingJump(LivingEvent.LivingJumpEvent event) {
		// Runs only where field_72995_K is true, the side on which the local Minecraft player can
		// be compared below.
		if (event.getEntity() instanceof EntityPlayer && event.getEntity().field_70170_p.field_72995_K) {
			EntityPlayer player = (EntityPlayer) event.getEntity();
			CTBPlayer data = CTBPlayer.get(player);

			// A jump made in a non-zero stance or while CTBClientTicker.mg is set loses its
			// vertical motion and ends that state instead.
			if (data.getStance() != 0 || CTBClientTicker.mg != null) {
				player.field_70181_x = 0.0;

				// State changes and packets come only from the local player; other players' jumps
				// seen here only lose their vertical motion.
				if (player == Minecraft.func_71410_x().field_71439_g) {
					data.bipodOut = 0;
					// With mg set, only mg is cleared and the stance is left as is; otherwise the
					// stance is reset to 0 and the server is told.
					if (CTBClientTicker.mg == null) {
						data.setStance(0);
						CTB.ctbChannel.sendToServer(new PacketStance(player, 0));
					} else {
						CTBClientTicker.mg = null;
					}

					// Sent in both cases so the server also sees bipodOut reset to 0.
					CTB.ctbChannel.sendToServer(new PacketCTBPlayer(player));
				}
			}
		}
	}

	@SubscribeEvent
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		CTBPlayer ctbPlayer = CTBPlayer.get(event.player);

		// The START phase runs tick and the END phase endTick, so each player's CTBPlayer is
		// advanced twice per game tick, in that order.
		if (event.phase == TickEvent.Phase.END)
			ctbPlayer.endTick();
		else
			ctbPlayer.tick();
	}

	@SubscribeEvent
	public void cancelItemToss(ItemTossEvent event) {
		ItemStack droppedStack = event.getEntityItem().func_92059_d();
		// The mgItem tag is checked first, so machine-gun items cannot be tossed even in the modes
		// excluded below or outside a game.
		if (droppedStack.func_77978_p() != null && droppedStack.func_77978_p().func_74767_n("mgItem"))
			event.setCanceled(true);
		else if (CTBDataHandler.hasGame() && CTBDataHandler.gameType != GameType.ISOLATION && CTBDataHandler.gameType != GameType.ZOMBIESURV
				&& CTBDataHandler.gameType != GameType.ZOMBIEASSAULT && !event.getPlayer().field_71075_bZ.field_75098_d) {
			ItemStack stack = event.getEntityItem().func_92059_d();

			// Outside the isolation and zombie modes, a toss by a player without field_75098_d is
			// undone only when func_70441_a returns true for the stack. Because that call comes
			// last in the condition, it only runs for stacks other than panzerfaust and einstoss.
			if (stack != ItemStack.field_190927_a && stack.func_77973_b() != CTB.panzerfaust && stack.func_77973_b() != CTB.einstoss && event.getPlayer().field_71071_by.func_70441_a(event.getEntityItem().func_92059_d()))
				event.setCanceled(true);
		}
	}

	@SubscribeEvent
	public void extinguishCustomFire(PlayerInteractEvent.LeftClickBlock event) {
		// Targets the block next to the clicked face, falling back to the block above when no face
		// is given.
		BlockPos pos = event.getPos().func_177972_a(event.getFace() != null ? event.getFace() : EnumFacing.UP);

		if (event.getWorld().func_180495_p(pos).func_177230_c() == CTB.ctbFire) {
			// World event 1009 is played for the player at that position before the fire block is
			// removed.
			event.getWorld().func_180498_a(event.getEntityPlayer(), 1009, pos, 0);
			event.getWorld().func_175698_g(pos);
		}
	}

	@SubscribeEvent
	public void onBreakBlock(BlockEvent.BreakEvent event) {
		// During a game, only players with field_75098_d set may break blocks.
		if (event.getPlayer() != null && !event.getPlayer().field_71075_bZ.field_75098_d && CTBDataHandler.hasGame())
			event.setCanceled(true);

		// Independently of the game state, a player seated through CTBVConnector cannot break
		// blocks when ctbvInstalled is true, even with field_75098_d set.
		if (event.getPlayer() != null && CTB.ctbvInstalled && CTBVConnector.inSeat(event.getPlayer()))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public void onPlaceBlock(BlockEvent.PlaceEvent event) {
		// Placing follows the same in-game rule as breaking, without the seat check.
		if (event.getPlayer() != null && !event.getPlayer().field_71075_bZ.field_75098_d && CTBDataHandler.hasGame())
			event.setCanceled(true);
	}

	@SubscribeEvent
	public void onEntityAttack(LivingAttackEvent event) {
		// All filtering below happens only where field_72995_K is false; elsewhere the attack
		// proceeds unchanged.
		if (event.getEntity().field_70170_p.field_72995_K)
			return;

		// Seated entities ignore suffocation damage before any other rule is checked.
		if (CTB.ctbvInstalled && CTBVConnector.inSeat(event.getEntity()) && event.getSource().field_76373_n.equalsIgnoreCase("suffocation")) {
			event.setCanceled(true);
			return;
		}

		if (event.getEntity() instanceof EntityPlayer) {
			CTBPlayer data = CTBPlayer.get((EntityPlayer) event.getEntity());

			// Stance 1 ignores DamageSource.field_76368_d.
			if (data.getStance() == 1 && event.getSource() == DamageSource.field_76368_d) {
				event.setCanceled(true);
				return;
			}

			// Players in training take no damage at all.
			if (data.training) {
				event.setCanceled(true);
				return;
			}

			EntityPlayer player = (EntityPlayer) event.getEntity();

			// A player marked dead ignores every source except outOfWorld; players with
			// field_75098_d are not shielded by this rule.
			if (data.dead && !player.field_71075_bZ.field_75098_d && !event.getSource().field_76373_n.equalsIgnoreCase("outOfWorld")) {
				event.setCanceled(true);
				return;
			}
		}

		// Self-inflicted damage skips the attacker rules entirely.
		if (event.getSource().func_76346_g() instanceof EntityPlayer && event.getEntity() != event.getSource().func_76346_g()) {
			EntityPlayer src = (EntityPlayer) event.getSource().func_76346_g();
			CTBPlayer sP = CTBPlayer.get(src);
			// An attacker who is dead or still has deathTime above 0 deals no damage. The method
			// still continues, and the later steps see the event as cancelled.
			if (sP.dead || sP.deathTime > 0)
				event.setCanceled(true);

			// Friendly fire is blocked unless teamDamage is on or the attacker has field_75098_d.
			// Side 0 only counts as a team in co-op: two side-0 players outside co-op can hurt
			// each other, while two side-1 players cannot.
			if (!src.field_71075_bZ.field_75098_d && !CTBDataHandler.teamDamage) {
				if (event.getEntity() instanceof EntityPlayer) {
					CTBPlayer wp = CTBPlayer.get((EntityPlayer) event.getEntity());

					if (sP.side == wp.side && (sP.side != 0 || CTBDataHandler.isCoOp())) {
						event.setCanceled(true);
					} else {
						EntityPlayer play = (EntityPlayer) event.getEntity();
						// An enemy within 10 blocks of lobbySpawn is protected. The attacker
						// receives the same amount as suicide damage, and the hit itself is
						// cancelled.
						double dist = CTBDataHandler.distBetween(play, CTBDataHandler.lobbySpawn);
						if (dist < 10.0D) {
							src.func_70097_a(CTB.causeSuicDamage(src), event.getAmount());
							event.setCanceled(true);
						}
					}
				} else if (event.getEntity() instanceof EntitySoldier) {
					if (sP.side == ((EntitySoldier) event.getEntity()).getSide() && (sP.side != 0 || CTBDataHandler.isCoOp())) {
						event.setCanceled(true);
					}
				} else if (event.getEntity() instanceof EntityCTBZombie) {
					// Players on side 3 cannot hurt zombies.
					if (sP.side == 3) {
						event.setCanceled(true);
					}
				} else if (CTBVConnector.isVehicle(event.getEntity())) {
					// A vehicle is protected from its player driver's side; a vehicle whose driver
					// is not a player stays hittable here.
					Entity driver = CTBVConnector.getDriver(event.getEntity());
					if (driver instanceof EntityPlayer && CTBPlayer.get((EntityPlayer) driver).side == sP.side) {
						event.setCanceled(true);
					}
				}
			}
			// A close gun or gun-melee hit that survives the checks adds one blood to the
			// attacker's held ItemGun, capped at 7: blood 6 becomes 7, and 7 stays 7.
			if (!event.isCanceled()
					&& (event.getSource().func_76355_l().equals(CTB.gun.field_76373_n) || event.getSource().func_76355_l().equals(CTB.gmelee.field_76373_n))) {
				float distance = src.func_70032_d(event.getEntity());
				ItemStack stack = src.func_184614_ca();
				if (distance < 3.0F && stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun) {
					int blood = ((ItemGun) stack.func_77973_b()).getBloodAmount(stack);
					if (blood < 7)
						((ItemGun) stack.func_77973_b()).setBloodAmount(stack, blood + 1);
				}
			}
		} else if (event.getSource().func_76346_g() != null && event.getSource().func_76346_g() instanceof EntitySoldier) {
			// Soldier attackers follow the same team rules as players, but with no dead-attacker
			// check, no vehicle rule and no field_75098_d exemption.
			EntitySoldier src = (EntitySoldier) event.getSource().func_76346_g();

			if (!CTBDataHandler.teamDamage) {
				if (event.getEntity() instanceof EntityPlayer) {
					CTBPlayer wp = CTBPlayer.get((EntityPlayer) event.getEntity());

					if (src.getSide() == wp.side && (src.getSide() != 0 || CTBDataHandler.isCoOp())) {
						event.setCanceled(true);
					} else {
						EntityPlayer play = (EntityPlayer) event.getEntity();
						double dist = CTBDataHandler.distBetween(play, CTBDataHandler.lobbySpawn);
						if (dist < 10.0D) {
							// Here the attacking soldier takes the reflected suicide damage.
							src.func_70097_a(CTB.causeSuicDamage(src), event.getAmount());
							event.setCanceled(true);
						}
					}
				} else if (event.getEntity() instanceof EntitySoldier) {
					if (src.getSide() == ((EntitySoldier) event.getEntity()).getSide() && (src.getSide() != 0 || CTBDataHandler.isCoOp())) {
						event.setCanceled(true);
					}
				} else if (event.getEntity() instanceof EntityCTBZombie) {
					if (src.getSide() == 3) {
						event.setCanceled(true);
					}
				}
			}
		}
		// Victim-side rules run after the attacker rules, and only if nothing has cancelled the
		// attack yet.
		if (!event.isCanceled() && event.getEntity() instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer) event.getEntity();
			CTBPlayer data = CTBPlayer.get((EntityPlayer) event.getEntity());

			// Explosions foul the victim's held gun. With old mud m below 7, the stored mud
			// becomes a random value from 1 to 7 minus m, so old mud 5 gives 1 or 2.
			if (event.getSource().func_76355_l().equals("explosion")) {
				ItemStack stack = player.func_184614_ca();
				if (stack != ItemStack.field_190927_a && stack.func_77973_b() instanceof ItemGun) {
					int mud = ((ItemGun) stack.func_77973_b()).getMudAmount(stack);
					if (mud < 7) {
						Random rand = new Random();
						((ItemGun) stack.func_77973_b()).setMudAmount(stack, rand.nextInt(7 - mud) + 1);
					}
				}

				int side = data.side;
				// Players on a side above 0 ignore explosions near the spawns of their next
				// control points and, when their side is attacking, near the attack spawns.
				if (side > 0) {
					ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(side);
					for (CTBBase base : bases) {
						if (base.side == 0)
							continue;
						// For a base that started neutral, owner side 1 uses spawns and any other
						// owner uses enSpawns. Otherwise spawns are used while the base is still
						// held by its original side. Neutral bases are skipped.
						ArrayList<Position> spawns = (base.originalSide == 0) ? ((base.side == 1) ? base.spawns : base.enSpawns)
								: ((base.side == base.originalSide) ? base.spawns : base.enSpawns);
						if (CTBDataHandler.nearSpawnArty(player, spawns)) {
							event.setCanceled(true);
							break;
						}
					}
					if (CTBDataHandler.attackingSide == side && CTBDataHandler.nearSpawnArty(player, CTBDataHandler.attackSpawns)) {
						event.setCanceled(true);
					}
				}
			}

			// Spawn protection blocks everything except suic, inWall and outOfWorld damage.
			if (data.spawnProtect > 0 && !event.getSource().field_76373_n.equalsIgnoreCase("suic") && !event.getSource().field_76373_n.equalsIgnoreCase("inWall")
					&& !event.getSource().field_76373_n.equalsIgnoreCase("outOfWorld")) {
				event.setCanceled(true);
				return;
			}
			// A blocking player holding an ItemMelee parries melee and gmelee hits: the block
			// sound plays, field_70172_ad becomes 20, and the hit is cancelled.
			if (data.blocking && player.func_184614_ca() != ItemStack.field_190927_a && player.func_184614_ca().func_77973_b() instanceof ItemMelee
					&& (event.getSource().field_76373_n.equalsIgnoreCase("melee") || event.getSource().field_76373_n.equalsIgnoreCase("gmelee"))) {
				player.field_70170_p.func_184133_a(player, new BlockPos(player), SoundLoader.getSoundEvent("ctb:block"), SoundCategory.PLAYERS, 1.0F, 1.0F);
				CTBPlayer data2 = (CTBPlayer) event.getSource().func_76346_g().getCapability(CTBPlayerProvider.CTBPLAYER_CAPABILITY, null);
				// A player attacker with weaponSwingType 1 breaks the block. The defender takes a
				// tenth of the damage as block-melee damage (a 12-point swing deals 1.2), loses
				// blocking, and all clients are told.
				if (event.getSource().func_76346_g() instanceof EntityPlayer && data2.weaponSwingType == 1) {
					player.func_70097_a(CTB.causeBlockMeleeDamage(event.getSource().func_76346_g()), event.getAmount() / 10.0F);
					data.blocking = false;
					CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(player));
				}
				player.field_70172_ad = 20;
				event.setCanceled(true);
				return;
			}
			if (event.getSource() == DamageSource.field_76368_d && data.stance == 1) {
				event.setCanceled(true);
				return;
			}

		} else if (!event.isCanceled() && event.getEntity() instanceof EntitySoldier) {
			EntitySoldier soldier = (EntitySoldier) event.getEntity();
			// Blocking soldiers parry the same way, and also pass a living attacker to
			// func_70624_b when func_70638_az is not already that attacker.
			if (soldier.getBlocking() && soldier.func_184614_ca() != ItemStack.field_190927_a && soldier.func_184614_ca().func_77973_b() instanceof ItemMelee
					&& (event.getSource().field_76373_n.equalsIgnoreCase("melee") || event.getSource().field_76373_n.equalsIgnoreCase("gmelee"))) {
				soldier.field_70170_p.func_184134_a(soldier.field_70165_t, soldier.field_70163_u + 1.0D, soldier.field_70161_v, SoundLoader.getSoundEvent("ctb:block"),
						SoundCategory.PLAYERS, 1.0F, 1.0F, false);
				CTBPlayer data2 = (CTBPlayer) event.getSource().func_76346_g().getCapability(CTBPlayerProvider.CTBPLAYER_CAPABILITY, null);
				// Unlike the player path, a soldier's block is not lowered when broken; the
				// soldier only takes the tenth of the damage.
				if (event.getSource().func_76346_g() instanceof EntityPlayer && data2.weaponSwingType == 1)
					soldier.func_70097_a(CTB.causeBlockMeleeDamage(event.getSource().func_76346_g()), event.getAmount() / 10.0F);
				soldier.field_70172_ad = 20;
				if (event.getSource().func_76346_g() instanceof EntityLivingBase && soldier.func_70638_az() != event.getSource().func_76346_g())
					soldier.func_70624_b((EntityLivingBase) event.getSource().func_76346_g());
				event.setCanceled(true);
			}
		}
	}

	// Throws the stack away from the player with the yaw turned around, so it lands behind them.
	public EntityItem entityDropItem(EntityPlayer p, ItemStack itemStackIn, float offsetY) {
		// A stack with size 0 or no item spawns nothing and returns null.
		if (itemStackIn.func_190916_E() != 0 && itemStackIn.func_77973_b() != null) {
			// The yaw is turned only for the velocity maths and restored before returning, so the
			// player's facing ends where it began.
			p.field_70177_z -= 180.0F;
			Random rand = new Random();
			EntityItem entityitem = new EntityItem(p.field_70170_p, p.field_70165_t, p.field_70163_u + offsetY, p.field_70161_v, itemStackIn);
			entityitem.func_174867_a(10);
			float angle = rand.nextFloat() * 3.1415927F * 2.0F;
			float speed = 0.3F;
			// Base velocity follows the turned yaw and pitch at speed 0.3, plus 0.1 upward;
			// looking level, this gives 0.3 horizontally and 0.1 vertically.
			entityitem.field_70159_w = -MathHelper.func_76126_a(p.field_70177_z / 180.0F * 3.1415927F) * MathHelper.func_76134_b(p.field_70125_A / 180.0F * 3.1415927F)
					* speed;
			entityitem.field_70179_y = MathHelper.func_76134_b(p.field_70177_z / 180.0F * 3.1415927F) * MathHelper.func_76134_b(p.field_70125_A / 180.0F * 3.1415927F)
					* speed;
			entityitem.field_70181_x = -MathHelper.func_76126_a(p.field_70125_A / 180.0F * 3.1415927F) * speed + 0.1F;
			// A random fraction of that speed is added in a random horizontal direction, plus up
			// to 0.1 of vertical jitter either way, scattering where the item lands.
			speed *= rand.nextFloat();
			entityitem.field_70159_w += Math.cos(angle) * speed;
			entityitem.field_70181_x += (rand.nextFloat() - rand.nextFloat()) * 0.1F;
			entityitem.field_70179_y += Math.sin(angle) * speed;
			p.field_70170_p.func_72838_d(entityitem);
			p.field_70177_z += 180.0F;
			return entityitem;
		}

		return null;
	}

	@SubscribeEvent
	public void onEntityHurt(LivingHurtEvent event) {
		// Damage scaling applies only during a game.
		if (CTBDataHandler.hasGame()) {
			// DamageSource.field_76379_h damage below 4 is zeroed. At 4 or more it passes
			// unchanged, because the else branch holding the other rules is skipped.
			if (event.getSource() == DamageSource.field_76379_h && event.getAmount() < 4.0F) {
				event.setAmount(0.0F);
			} else {
				if (event.getSource().func_76355_l().equalsIgnoreCase(CTB.gun.func_76355_l()) && event.getEntityLiving() instanceof EntityPlayer
						&& event.getSource().func_76346_g() instanceof EntityLivingBase) {
					EntityPlayer player = (EntityPlayer) event.getEntityLiving();
					EntityLivingBase attacker = (EntityLivingBase) event.getSource().func_76346_g();
					CTBPlayer ctbPlayer = CTBPlayer.get(player);
					ItemStack heldItem = player.func_184614_ca();
					if (heldItem.func_77973_b() instanceof ItemGun) {
						ItemGun gun = (ItemGun) player.func_184614_ca().func_77973_b();
						double dist = CTBDataHandler.distBetween(player, attacker);
						// A victim with bipodOut 1 who is holding a gun resists gun hits with a
						// base of 2.5 for an mgItem, 1.5 for an mg-type gun, and 0.5 otherwise.
						if (ctbPlayer.bipodOut == 1) {
							float base;
							if (player.func_184614_ca().func_77978_p() != null && player.func_184614_ca().func_77978_p().func_74767_n("mgItem")) {
								base = 2.5F;
							} else if (gun.gType == ItemGun.GunType.mg) {
								base = 1.5F;
							} else {
								base = 0.5F;
							}

							// Beyond 15 blocks damage is divided by 2 plus base, otherwise by 1
							// plus base. For 10 damage on a deployed mg-type gun, 20 blocks gives
							// 10 / 3.5 ≈ 2.86 and 10 blocks gives 10 / 2.5 = 4.
							if (dist > 15.0D) {
								event.setAmount(event.getAmount() / (2.0F + base));
							} else {
								event.setAmount(event.getAmount() / (1.0F + base));
							}
						}
					}
				}
				// Seated players who are not isISG take a third of the damage while driving and
				// half otherwise; this comes after the bipod scaling, so both can apply to one
				// hit.
				if (CTB.ctbvInstalled && CTBVConnector.inSeat(event.getEntityLiving()) && event.getEntityLiving() instanceof EntityPlayer
						&& !CTBVConnector.isISG((EntityPlayer) event.getEntityLiving())) {
					if (CTBVConnector.drivingVehicle((EntityPlayer) event.getEntityLiving())) {
						event.setAmount(event.getAmount() / 3.0F);
					} else {
						event.setAmount(event.getAmount() / 2.0F);
					}
				}
			}
		}
	}

	@SubscribeEvent
	public void chat(ClientChatReceivedEvent event) {
		// Any received message whose string form contains multiplayer.player.left is hidden.
		String messageContext = event.getMessage().toString();
		if (messageContext.contains("multiplayer.player.left"))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public void playerLogInEvent(PlayerEvent.PlayerLoggedInEvent event) {
		MinecraftServer minecraftserver = FMLCommonHandler.instance().getMinecraftServerInstance();
		// Banned profiles are disconnected with the ban reason, and nothing else in this handler
		// runs for them.
		boolean banned = minecraftserver.func_184103_al().func_152608_h().func_152702_a(event.player.func_146103_bH());
		if (banned) {
			UserListBansEntry userlistbansentry = minecraftserver.func_184103_al().func_152608_h().func_152683_b(event.player.func_146103_bH());
			((EntityPlayerMP) event.player).field_71135_a.func_194028_b(new TextComponentString("You are banned from this server!\nReason:" + userlistbansentry.func_73686_f()));
			return;
		}

		MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
		boolean isServerAllowed = false;
		// isServerAllowed stays false when CTBExtras cannot be linked, because the LinkageError is
		// caught and dropped.
		try {
			if (CTBExtras.class != null)
				isServerAllowed = CTBExtras.isServerAllowed();
		} catch (LinkageError _ignore) {
		}
		// Squads are sent first; then the game reset, the DataRecieveClient setup and the gamemode
		// notification follow in that order.
		CTB.ctbChannel.sendTo(new PacketSendSquads(), (EntityPlayerMP) event.player);
		if (CTBDataHandler.hasGame()) {
			// The joining player is reset by CTBServerTicker only while a game is running.
			CTBServerTicker.resetPlayer(event.player);
		}
		new DataRecieveClient(true, (EntityPlayerMP) event.player);
		if (CTBServerTicker.gamemode != null) {
			CTBServerTicker.gamemode.playerJoined();
		}
		// Kits are fetched from KitAPI by profile name only when CTBExtras did not allow this
		// server.
		if (!isServerAllowed) {
			if (server.func_71262_S() || (server instanceof IntegratedServer && ((IntegratedServer) server).func_71344_c())) {//dedicated server or integrated server opened to LAN
				KitAPI.fetchKits(event.player.func_146103_bH().getName(), false);
			}
		}
		// The login time is keyed by func_110124_au and removed again in playerLogOut.
		CTBServerTicker.loginTimes.put(event.player.func_110124_au(), System.currentTimeMillis());
	}

	@SubscribeEvent
	public void playerLogOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.player != null) {
			EntityPlayer player = event.player;
			CTBPlayer ctbPlayer = CTBPlayer.get(player);
			// Side 2 uses the axis squads; every other side, 0 included, uses the ally squads.
			Squad[] squads = ctbPlayer.side == 2 ? CTBDataHandler.axisSquads : CTBDataHandler.allySquads;
			// If that array is null or empty the method returns here, so the squad fields, client
			// sync, playerLeft and loginTimes entry are left untouched.
			if (squads == null || squads.length <= 0)
				return;
			// The index is range-checked before removal; -1 means no squad, and then only the
			// fields below are reset.
			if (ctbPlayer.squad >= 0 && ctbPlayer.squad < squads.length) {
				Squad prev_squad = squads[ctbPlayer.squad];
				prev_squad.removeMember(ctbPlayer.squadSlot);
			}
			ctbPlayer.squad = -1;
			ctbPlayer.squadSlot = -1;
			CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(player));
			if (CTBServerTicker.gamemode != null) {
				CTBServerTicker.gamemode.playerLeft();
			}
			CTBServerTicker.loginTimes.remove(event.player.func_110124_au());
		}
	}

	/**
	 * Shared generator for picking a random free-for-all spawn in setSpawnLob.
	 */
	private static final Random random = new Random();

	@SubscribeEvent
	public void onEntityJoinWorld(EntityJoinWorldEvent event) {
		if (event.getEntity() instanceof EntityPlayer) {
			// Any player entering a world sets CTBServerTicker.search, on either side.
			CTBServerTicker.search = true;

			EntityPlayer p = (EntityPlayer) event.getEntity();
			CTBPlayer ctbPlayer = CTBPlayer.get(p);

			if (!event.getEntity().field_70170_p.field_72995_K) {
				// Death and fade state are cleared each time a player entity enters a world, so a
				// new entity does not start dead.
				ctbPlayer.deathTime = 0;
				ctbPlayer.dead = false;
				ctbPlayer.fadeOut = 0;

				// A player whose matchId differs from the current gamemode's loses their side.
				if (CTBServerTicker.gamemode != null)
					if (ctbPlayer.matchId != CTBServerTicker.gamemode.getMatchID())
						ctbPlayer.side = 0;

				// The data goes to everyone, then straight to the player together with the class
				// sync.
				CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient(p));

				CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(p), (EntityPlayerMP) p);
				CTB.ctbChannel.sendTo(new PacketSyncClass(p), (EntityPlayerMP) p);

				// sendPlayers holds the player with the value 20 for CTBServerTicker.
				CTBServerTicker.sendPlayers.put(p, 20);
			}

			// On the local client, the current stance is sent to the server with sendBack set, and
			// RenderTileEntities.canUpdate is set to 100.
			if (p.field_70170_p.field_72995_K && p == Minecraft.func_71410_x().field_71439_g) {
				PacketStance stance = new PacketStance(p.func_145782_y(), ctbPlayer.stance);
				stance.sendBack = true;
				CTB.ctbChannel.sendToServer(stance);

				RenderTileEntities.canUpdate = 100;
			}

			if (!p.field_70170_p.field_72995_K) {
				new DataRecieveClient(true, (EntityPlayerMP) event.getEntity());

				// During a game with a non-zero lobby spawn, players without field_75098_d are
				// placed. In quick skirmish, with a side, a class and spawns for both teams, they
				// go to their team's first spawn (axis for side 2, allies otherwise), unless it is
				// zero. Everyone else goes through setSpawnLob.
				if (CTBDataHandler.hasGame() && !CTBDataHandler.lobbySpawn.isZero() && !p.field_71075_bZ.field_75098_d) {
					if (CTBDataHandler.gameType == GameType.QUICKSKIRMISH && ctbPlayer.side != 0 && ctbPlayer.selClass != -1 && !CTBDataHandler.allySpawns.isEmpty() && !CTBDataHandler.axisSpawns.isEmpty()) {
						Position pos = (ctbPlayer.side == 2) ? CTBDataHandler.axisSpawns.get(0) : CTBDataHandler.allySpawns.get(0);
						if (!pos.isZero())
							p.func_70634_a((int) pos.x, (int) pos.y, (int) pos.z);
					} else {
						CTBEventHandler.setSpawnLob(p, true);
					}
				}

				// Outside the zombie modes, a player already in a game with a side and class has
				// it reapplied by calling the PacketClass handler directly with new PacketClass(p,
				// 0).
				if (CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT) {
					if (CTBDataHandler.hasGame() && ctbPlayer.side != 0 && ctbPlayer.selClass != -1 && !CTBDataHandler.allySpawns.isEmpty() && !CTBDataHandler.axisSpawns.isEmpty())
						PacketClass.Handler.readMessage(new PacketClass(p, 0), (EntityPlayerMP) p);
				}
			}

			// With giveCraftStation on and no game running, players without field_75098_d get one
			// craft station only if their inventory lacks one, so rejoining does not add another.
			if (CTB.giveCraftStation && !CTBDataHandler.hasGame()) {
				ItemStack craftStationStack = new ItemStack(CTB.craftStation);
				if (!p.field_71075_bZ.field_75098_d && !p.field_71071_by.func_70431_c(craftStationStack)) {
					p.field_71071_by.func_70441_a(craftStationStack);
				}
			}
		}

		if (event.getEntity() instanceof EntitySoldier) {
			EntitySoldier soldier = (EntitySoldier) event.getEntity();
			// Living soldiers are registered once; the contains check stops duplicates when the
			// same soldier enters a world again.
			if (!EntitySoldier.soldiers.contains(soldier) && soldier.func_70089_S())
				EntitySoldier.soldiers.add(soldier);
		}
	}

	public static void setSpawnLob(EntityPlayer p, boolean now) {
		// In free-for-all a random TDM spawn is used, teleporting the player and setting their
		// spawn point whatever now is. An empty list or a zero position leaves the player where
		// they are.
		if (CTBDataHandler.isFFA()) {
			ArrayList<Position> positions = CTBDataHandler.spawnPosTDM;
			if (!positions.isEmpty()) {
				Position pos = CTBDataHandler.spawnPosTDM.get(random.nextInt(positions.size()));
				if (!pos.isZero()) {
					p.func_70634_a((int) pos.x, (int) pos.y, (int) pos.z);
					p.setSpawnChunk(new BlockPos((int) pos.x, (int) pos.y, (int) pos.z), true, p.field_71093_bK);
				}
			}
			CTBPlayer.get(p);
		} else
		if (CTBDataHandler.hasGame()) {
			// The lobby is used unless it sits at the origin. With now true and none of the three
			// capability flags set the player is teleported; otherwise only the spawn point is
			// set.
			Position pos = CTBDataHandler.lobbySpawn;
			if (pos.x != 0.0D || pos.y != 0.0D || pos.z != 0.0D) {
				if (now && !p.field_71075_bZ.field_75098_d && !p.field_71075_bZ.field_75101_c && !p.field_71075_bZ.field_75100_b) {
					p.func_70634_a((int) pos.x, (int) pos.y, (int) pos.z);
				} else {
					p.setSpawnChunk(new BlockPos((int) pos.x, (int) pos.y, (int) pos.z), true, p.field_71093_bK);
				}
			}
		}
	}

	/**
	 * receiveCanceled lets this run even after another handler cancelled the death.
	 */
	@SubscribeEvent(receiveCanceled = true)
	public void onLivingDeathEvent(LivingDeathEvent event) {
		// Seated entities are dismounted before anything else.
		if (CTB.ctbvInstalled && CTBVConnector.inSeat(event.getEntity()))
			event.getEntity().func_184210_p();

		if (event.getSource().func_76346_g() != null)
			if (event.getSource().func_76346_g() instanceof EntityPlayer) {
				CTBPlayer data = CTBPlayer.get((EntityPlayer) event.getSource().func_76346_g());
				// With giveMoney on, each death caused by a player earns that player one money,
				// including self-kills and kills of non-player entities.
				if (CTBDataHandler.giveMoney)
					data.setMoney(data.money + 1);

				// XP needs a victim that is another player or a non-charging soldier, and is never
				// given for killing oneself.
				if (event.getEntity() instanceof EntityPlayer || (event.getEntity() instanceof EntitySoldier && !((EntitySoldier) event.getEntity()).charging))
					if (event.getSource().func_76346_g() != event.getEntity()) {
						boolean objective_kill = false;
						// A kill is an objective kill when the victim stands strictly inside a
						// base zone that is among the next control points for that base's side; in
						// final stand, bases held by the attacking side are skipped. The zone is
						// the min/max box when both corners are non-zero, otherwise ±7
						// horizontally and ±2 vertically: a base at (100, 64, 100) covers x and z
						// from 93 to 107 and y from 62 to 66.
						if (!CTBDataHandler.bases.isEmpty()) {
							for (int chia = 0; chia < CTBDataHandler.bases.size(); chia++) {
								CTBBase base = CTBDataHandler.bases.get(chia);
								if (CTBDataHandler.gameType == GameType.FINALSTAND && base.side == CTBDataHandler.attackingSide)
									continue;
								if (CTBServerTicker.getNextCP(base.side).contains(base)) {
									int crange = 7;
									int cyrange = 2;

									AxisAlignedBB aabb;
									if (!base.min.isZero() && !base.max.isZero()) {
										double minx = Math.min(base.min.x, base.max.x);
										double miny = Math.min(base.min.y, base.max.y);
										double minz = Math.min(base.min.z, base.max.z);
										double maxx = Math.max(base.min.x, base.max.x);
										double maxy = Math.max(base.min.y, base.max.y);
										double maxz = Math.max(base.min.z, base.max.z);

										aabb = new AxisAlignedBB(minx, miny, minz, maxx, maxy, maxz);
									} else {
										aabb = new AxisAlignedBB(base.position.x - crange, base.position.y - cyrange, base.position.z - crange, base.position.x + crange,
												base.position.y + cyrange, base.position.z + crange);
									}

									if (event.getEntity().field_70165_t > aabb.field_72340_a && event.getEntity().field_70165_t < aabb.field_72336_d
											&& event.getEntity().field_70163_u > aabb.field_72338_b && event.getEntity().field_70163_u < aabb.field_72337_e
											&& event.getEntity().field_70161_v > aabb.field_72339_c && event.getEntity().field_70161_v < aabb.field_72334_f) {
										objective_kill = true;
										break;
									}
								}
							}
						}
						if (objective_kill) {
							ProgressionSystem.addXP(data.player, "objective_kill", event.getEntity().func_70005_c_());
						} else {
							// Otherwise the key is melee_kill when the damage type contains melee,
							// gmelee included, and kill in every other case.
							ProgressionSystem.addXP(data.player, event.getSource().field_76373_n.contains("melee") ? "melee_kill" : "kill", event.getEntity().func_70005_c_());
						}
						// Players in the world from func_130014_f_ are scanned for teammates near
						// the killer.
						List players = FMLCommonHandler.instance().getMinecraftServerInstance().func_130014_f_().field_73010_i;
						for (int i = 0; i < players.size(); i++) {
							EntityPlayer player = (EntityPlayer) players.get(i);
							CTBPlayer otherPlayer = CTBPlayer.get(player);

							// A match needs the same squad, the same side and under 15 blocks from
							// the killer. Squad -1 equals squad -1, so squadless teammates nearby
							// also count. Seated drivers gain effective_driving. A slot-0 teammate
							// earns the killer protected_squad_leader and gains effective_leading;
							// any other slot earns the killer protected_squad_member.
							if (event.getSource().func_76346_g() != player && otherPlayer.squad == data.squad && otherPlayer.side == data.side && event.getSource().func_76346_g().func_70032_d(player) < 15.0F) {
								if (CTB.ctbvInstalled && CTBVConnector.inSeat(player)) {
									if (otherPlayer.drivingVehicle()) {
										ProgressionSystem.addXP(otherPlayer.player, "effective_driving");
									}
								}

								if (otherPlayer.squadSlot == 0) {
									ProgressionSystem.addXP(data.player, "protected_squad_leader");
									ProgressionSystem.addXP(otherPlayer.player, "effective_leading");
								} else {
									ProgressionSystem.addXP(data.player, "protected_squad_member");
								}
							}
						}
					}
			} else if (event.getSource().func_76346_g() instanceof EntitySoldier) {
				// A soldier killer only has its kill counter raised.
				EntitySoldier soldier = (EntitySoldier) event.getSource().func_76346_g();
				soldier.setKills(soldier.getKills() + 1);
			}

		// Bot deaths change lives only during a game, with countBotDeaths on, a non-charging
		// soldier, a mode other than warzone and field_72995_K false. In KOTH the opposing side
		// gains a life; in other modes the soldier's own side loses one.
		if (CTBDataHandler.hasGame())
			if (event.getEntity() instanceof EntitySoldier) {
				EntitySoldier ww2player = (EntitySoldier) event.getEntity();
				if (CTBDataHandler.countBotDeaths && !ww2player.charging && CTBDataHandler.gameType != GameType.WARZONE && !ww2player.field_70170_p.field_72995_K) {
					if (CTBDataHandler.gameType == GameType.KOTH) {
						if (ww2player.getSide() == 1) {
							CTBDataHandler.axisLives++;
						} else if (ww2player.getSide() == 2) {
							CTBDataHandler.allyLives++;
						}
					} else if (ww2player.getSide() == 1) {
						CTBDataHandler.allyLives--;
					} else if (ww2player.getSide() == 2) {
						CTBDataHandler.axisLives--;
					}
					CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
				}
			}

		if (event.getEntity() instanceof EntityPlayer) {
			EntityPlayer p = (EntityPlayer) event.getEntity();
			CTBPlayer ctbPlayer = CTBPlayer.get(p);
			// Stance and killing are reset on every player death, in a game or not.
			ctbPlayer.setStance(0);
			ctbPlayer.killing = false;
			// A gunner leaves his gun before his inventory drops, so it takes back his copy.
			for (EntityMachineGun mg : EntityMachineGun.placed_mgs)
				if (mg.gunner == p)
					PacketMGServer.Handler.setGunner(mg, p, false);

			if (CTBDataHandler.hasGame()) {
				// The kill feed goes to the victim's dimension when there is an attacker entity or
				// the damage type matches DamageSource.field_76367_g.
				if (event.getSource().func_76346_g() != null || event.getSource().field_76373_n.equals(DamageSource.field_76367_g.field_76373_n)) {
					CTB.ctbChannel.sendToDimension(
							new PacketKillFeed(p, event.getSource().func_76346_g() instanceof EntityLivingBase ? (EntityLivingBase) event.getSource().func_76346_g() : null,
									event.getSource()),
							p.field_71093_bK);
				}
				// KOTH gives the opposing side 1 life, frontline 10 and warzone 5. Other modes
				// take one life from the victim's side unless the death was suic. Side 0 changes
				// no counter, but match data is still synced in each branch that runs.
				if (CTBDataHandler.gameType == GameType.KOTH) {
					if (ctbPlayer.side == 1) {
						CTBDataHandler.axisLives++;
					} else if (ctbPlayer.side == 2) {
						CTBDataHandler.allyLives++;
					}
					CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
				} else if (CTBDataHandler.gameType == GameType.FRONTLINE) {
					if (ctbPlayer.side == 1) {
						CTBDataHandler.axisLives += 10;
					} else if (ctbPlayer.side == 2) {
						CTBDataHandler.allyLives += 10;
					}
					CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
				} else if (CTBDataHandler.gameType == GameType.WARZONE) {
					if (ctbPlayer.side == 1) {
						CTBDataHandler.axisLives += 5;
					} else if (ctbPlayer.side == 2) {
						CTBDataHandler.allyLives += 5;
					}
					CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
				} else if (!event.getSource().field_76373_n.equalsIgnoreCase("suic") && CTBDataHandler.gameType != GameType.KOTH) {
					if (ctbPlayer.side == 1) {
						CTBDataHandler.allyLives--;
					} else if (ctbPlayer.side == 2) {
						CTBDataHandler.axisLives--;
					}
					CTB.ctbChannel.sendToAll(new PacketSyncMatchData());
				}
				p.field_71071_by.func_174888_l();

				// When the class cooldown is above 0, selClass falls back to prevSelClass, and
				// then to -1 if the vehicle or Marksman check still matches.
				if ((ctbPlayer.isVehicleClass() ||
						ctbPlayer.getClassName().equalsIgnoreCase("Marksman") ||
						ctbPlayer.getClassName().equalsIgnoreCase("Marksman")) && ctbPlayer.getCooldownForClass() > 0) {
					ctbPlayer.selClass = ctbPlayer.prevSelClass;
					if (ctbPlayer.isVehicleClass() || ctbPlayer.getClassName().equalsIgnoreCase("Marksman"))
						ctbPlayer.selClass = -1;
				}
			}

			// A player who was fading is synced directly with fadeOut cleared.
			if (ctbPlayer.fadeOut > 0 && event.getEntity() instanceof EntityPlayerMP) {
				ctbPlayer.fadeOut = 0;
				CTB.ctbChannel.sendTo(new PacketCTBPlayerClient((EntityPlayer) event.getEntity()), (EntityPlayerMP) p);
			}
			// Outside free-for-all the lobby only becomes the spawn point here, since now is
			// false.
			if (!CTBDataHandler.isFFA())
				CTBEventHandler.setSpawnLob(p, false);
			// During a game the death is cancelled and the player is revived in place. The mount's
			// riders are released with func_184226_ay and the player with func_184210_p. Health is
			// set to func_110138_aP and func_70066_B is called. func_75122_a adds 20 minus
			// func_75116_a, bringing that value to 20. Fall distance is cleared, and dead is set
			// and broadcast.
			if (CTBDataHandler.hasGame()) {
				if (p.func_184187_bx() != null) {
					p.func_184187_bx().func_184226_ay();
					p.func_184210_p();
				}

				event.setCanceled(true);
				event.getEntityLiving().func_70606_j(event.getEntityLiving().func_110138_aP());
				event.getEntityLiving().func_70066_B();
				p.func_71024_bL().func_75122_a(20 - p.func_71024_bL().func_75116_a(), 0.0F);

				p.field_70143_R = 0.0F;
				ctbPlayer.fadeOut = 0;
				ctbPlayer.dead = true;
				CTB.ctbChannel.sendToAll(new PacketCTBPlayerClient((EntityPlayer) event.getEntity()));
			}
		}

		// Where field_72995_K is false, CommonProxy.matchId takes the dying player's matchId.
		if (!event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof EntityPlayer) {
			CTBPlayer ctbPlayer = CTBPlayer.get((EntityPlayer) event.getEntity());
			CommonProxy.matchId = ctbPlayer.matchId;
		}
	}

	@SubscribeEvent(receiveCanceled = true)
	public void playerCloneEvent(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
		EntityPlayer player = event.getEntityPlayer();
		CTBPlayer data = (CTBPlayer) player.getCapability(CTBPlayerProvider.CTBPLAYER_CAPABILITY, null);
		CTBPlayer oldData = (CTBPlayer) event.getOriginal().getCapability(CTBPlayerProvider.CTBPLAYER_CAPABILITY, null);

		// The new player's CTBPlayer is filled from the old one through an NBT round trip, so it
		// holds whatever saveNBTData writes. receiveCanceled keeps the copy running even for a
		// cancelled clone event.
		data.loadNBTData(oldData.saveNBTData(new NBTTagCompound()));
	}

}
