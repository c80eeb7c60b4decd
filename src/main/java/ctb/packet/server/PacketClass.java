/*
 * Carries a loadout request from client to server and, when id is 0, rebuilds the sending player's
 * inventory, armor and perks for the chosen kit or class. The message holds only an int id and a
 * training nation string, which toBytes and fromBytes handle in the same order. Handler.onMessage
 * defers readMessage, which reads the CTBPlayer selections and the static tables in
 * ProgressionSystem, KitRegistry and CTBDataHandler. A valid, owned kit is handed out and the
 * method returns early. Otherwise the class loadout is built in a fixed order: primary, sidearm,
 * melee, grenades, tools, ammo, uniform, then class perks.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.CTBServerTicker;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityCTBHorse;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.CTBVConnector;
import ctb.handlers.api.Kit;
import ctb.handlers.api.KitAPI;
import ctb.handlers.api.KitRegistry;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.items.AmmoType;
import ctb.items.GunBuilder;
import ctb.items.InventoryHelper;
import ctb.items.ItemAmmo;
import ctb.items.ItemAttachment;
import ctb.items.ItemGrenade;
import ctb.items.ItemGun;
import ctb.items.ItemMelee;
import ctb.items.ItemSPCTBArmor;
import ctb.items.ItemSpecialGun;
import ctb.packet.client.PacketCTBPlayerClient;
import ctb.progression.CTB2Class;
import ctb.progression.CTBClassArmor;
import ctb.progression.CTBClassGun;
import ctb.progression.CTBClassItem;
import ctb.progression.CTBClassVehicle;
import ctb.progression.ProgressionSystem;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Network message whose only behaviour is serialization; the nested Handler does the work.
 * Instances made with the no-argument constructor are filled by fromBytes on the receiving side.
 */
public class PacketClass implements IMessage{
    /**
     * Request code. readMessage rebuilds the loadout only when it is 0; any other value runs only
     * the two player calls that bracket the rebuild.
     */
    private int id;
    /**
     * Nation used instead of CTBPlayer.getNation() when the player is in training. It defaults to
     * an empty string, so a message built with the two-argument constructor still has a string for
     * toBytes to write.
     */
    private String trainingCountry = "";

    public PacketClass(){}

    /**
     * The player argument is accepted but not stored; only id travels in the message.
     */
    public PacketClass(EntityPlayer player, int id){
        this.id = id;
    }

    public PacketClass(EntityPlayer player, int id, String trainingCountry){
        // Delegates to the two-argument form for id, then records the training nation.
        this(player, id);
        this.trainingCountry = trainingCountry;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Must read in exactly the order toBytes writes, int first and then the UTF-8 string, or
        // the string would be parsed from the wrong bytes.
        id = buf.readInt();
        trainingCountry = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The write order here defines the layout that fromBytes mirrors, so a new field has to go
        // at the same position in both methods.
        buf.writeInt(id);
        ByteBufUtils.writeUTF8String(buf, trainingCountry);
    }

    public static class Handler implements IMessageHandler<PacketClass, IMessage> {
        @Override
        public IMessage onMessage(PacketClass message, MessageContext ctx) {
            // The player is the EntityPlayerMP held by the server handler of the connection the
            // packet arrived on.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // readMessage is not run on the calling thread. It is wrapped in a lambda and passed
            // to func_152344_a on the object returned by player.func_184102_h(), and returning
            // null sends no reply message.
            player.func_184102_h().func_152344_a(() -> readMessage(message, player));
            return null;
        }

        /**
         * Relies on CTBPlayer state that was set before the message arrived: training, side,
         * selClass, selKit and the per-nation, per-class selection maps. The kit and class paths
         * exclude each other, because the kit path returns once it has equipped the player.
         */
        public static void readMessage(PacketClass message, EntityPlayerMP player){
            if(player != null){
                // Runs for every message, before the id is checked.
                player.func_70674_bp();
                // One Random serves every roll in this call: the kit horse's base, the rifle
                // variant, the uniform pieces and the cavalry horse's base.
                Random rand = new Random();

                // Only id 0 builds a respawn loadout. Death state on both CTBPlayer and the entity
                // fields is reset before any check, so it is cleared even when the guard below
                // returns.
                if(message.id == 0){
                    player.func_82142_c(false);
                    CTBPlayer ctbPlayer = CTBPlayer.get(player);

                    ctbPlayer.deathTime = 0;
                    ctbPlayer.dead = false;

                    player.field_70725_aQ = 0;
                    player.field_70128_L = false;

                    // Training players take the nation named in the message; everyone else uses
                    // the one stored on their CTBPlayer.
                    String nation = ctbPlayer.training ? message.trainingCountry : ctbPlayer.getNation();
                    // && binds tighter than ||, so the side check applies only outside training. A
                    // training player with side 0, selClass 2 and a nation passes, while a
                    // non-training player with side 0 stops here. A negative selClass or a null
                    // nation stops every player.
                    if (!ctbPlayer.training && ctbPlayer.side <= 0 || ctbPlayer.selClass < 0 || nation == null) {
                        System.out.println("ALERT: Returning in PacketClass, line 95: " + ctbPlayer.training + ", " + ctbPlayer.side + ", " + ctbPlayer.selClass + ", " + nation);
                        return;
                    }

                    // Kit lists are keyed by the upper-cased nation, whereas
                    // ProgressionSystem.classes below is looked up with the nation as given.
                    ArrayList<Kit> kits = KitRegistry.kits_per_side.get(nation.toUpperCase());
                    // A selKit outside the list skips the kit branch and the player falls through
                    // to the class loadout. A kit missing from the owned list does the same.
                    if (ctbPlayer.selKit >= 0 && ctbPlayer.selKit < kits.size()) {
                        Kit kit = kits.get(ctbPlayer.selKit);
                        ArrayList<Integer> owned_kits = KitAPI.getKits(player.func_70005_c_());
                        // Ownership matches either the kit's own id or its packID, so owning the
                        // pack is enough for every kit in it.
                        if (owned_kits != null && (owned_kits.contains(kit.id) || owned_kits.contains(kit.packID))) {
                            // Clearing first makes the order of the adds below decide the hotbar
                            // order: main gun, sidearm, grenades, bandages, morphine, then rations
                            // and parachute.
                            player.field_71071_by.func_174888_l();
                            ItemGun gun = null;
                            ItemStack stack;
                            // A kit item that is not an ItemGun gets a plain stack; only ItemGun
                            // stacks get NBT, loaded ammo and fixed attachments.
                            if (kit.gun instanceof ItemGun) {
                                gun = (ItemGun) kit.gun;
                                stack = new ItemStack(kit.gun);
                                gun.createNBTData(stack);
                                // The ammo type is reset to index 0. If that entry is a plain
                                // bullet, the loop moves the type to each non-bullet entry in
                                // turn, so the last one wins. For ammo [bullet, X, Y] with X and Y
                                // not bullets, the gun ends on index 2.
                                gun.setAmmoType(stack, 0);
                                if(gun.getAmmo(stack).type == AmmoType.bullet){
                                    for(int i = 0; i < gun.ammo.length; i++){
                                        if(gun.ammo[i].type != AmmoType.bullet) gun.setAmmoType(stack, i);
                                    }
                                }
                                // thompsoninline is the one gun given ammo type 1 and exactly 30
                                // rounds instead of getMaxAmmo(). m30Drilling gets a secAmmo of 1
                                // on top of its normal fill.
                                if(gun == CTB.thompsoninline) gun.setAmmoType(stack, 1);
                                if (gun == CTB.m30Drilling) stack.func_77978_p().func_74768_a("secAmmo", 1);
                                gun.setAmmoCount(stack, gun == CTB.thompsoninline ? 30 : gun.getMaxAmmo());
                                // Fixed attachments for particular kit guns are stored as the
                                // string from Item.field_150901_e.func_177774_c for the attachment
                                // item: sights under rsightAttach, barrel items under
                                // barrelAttach. The class path writes the same keys, so both paths
                                // produce gun NBT in the same form.
                                if(gun == CTB.wm70) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.unertlScope).toString());
                                if(gun == CTB.type4jungle) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.ari2x).toString());
                                if(gun == CTB.mosinSnow) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.pemScope).toString());
                                if(gun == CTB.t3carbine) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.t3Scope).toString());
                                if(gun == CTB.gerat06h) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.vampirScope).toString());
                                if(gun == CTB.krag) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.kragScope).toString());
                                // fg42v1 gets both a sight and a mode of 1 in its NBT.
                                if(gun == CTB.fg42v1){
                                    stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.zf4Scope).toString());
                                    stack.func_77978_p().func_74768_a("mode", 1);
                                }

                                if(gun == CTB.greasegun) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.m3Supp).toString());
                                if(gun == CTB.stenmkivb) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.stenSupp).toString());
                                if(gun == CTB.avs36) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.tokarevBayo).toString());
                                if(gun == CTB.avtomat) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.tokarevBayo).toString());
                                if(gun == CTB.berdan2) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.mosBayo).toString());
                                if(gun == CTB.remroll) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.remBayo).toString());
                                if(gun == CTB.martini) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.marBayo).toString());
                                if(gun == CTB.m71) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(CTB.m71Bayo).toString());

                                // mp40i gets a secAmmo of 32. This is written after the
                                // attachments and before the stack is added.
                                if(gun == CTB.mp40i) stack.func_77978_p().func_74768_a("secAmmo", 32);
                                player.field_71071_by.func_70441_a(stack);
                            }
                            else {
                                stack = new ItemStack(kit.gun);
                                player.field_71071_by.func_70441_a(stack);
                            }

                            // The sidearm follows the same ammo-type rule as the main gun, and
                            // prevAmmo is set to the loaded count. Reserve ammo for both guns is
                            // added only after the sidearm, through addItemStackPastHotbar.
                            if (kit.sidearm instanceof ItemGun){
                                ItemGun gun2 = (ItemGun) kit.sidearm;
                                ItemStack stack2 = new ItemStack(kit.sidearm); //player sidearm
                                // Kits 42 to 45 swap the sidearm for hiPower when the player owns
                                // kit 42 or 41. The swap happens before createNBTData, so the NBT
                                // is built on the replacement stack.
                                if(kit.id >= 42 && kit.id <= 45){
                                    if(owned_kits.contains(42) || owned_kits.contains(41)){
                                        gun2 = (ItemGun) CTB.hiPower;
                                        stack2 = new ItemStack(CTB.hiPower);
                                    }
                                }
                                gun2.createNBTData(stack2);
                                gun2.setAmmoType(stack2, 0);
                                if(gun2 == CTB.c96) stack2.func_77978_p().func_74778_a("stockAttach", Item.field_150901_e.func_177774_c(CTB.c96stock).toString());
                                if(gun2.getAmmo(stack2).type == AmmoType.bullet){
                                    for(int i = 0; i < gun2.ammo.length; i++){
                                        if(gun2.ammo[i].type != AmmoType.bullet) gun2.setAmmoType(stack2, i);
                                    }
                                }
                                gun2.setAmmoCount(stack2, gun2.getMaxAmmo());
                                stack2.func_77978_p().func_74768_a("prevAmmo", gun2.getAmmoCount(stack2));
                                // The ww1 skin applies only to a luger in the kit at index 0 of
                                // the nation's list.
                                if(ctbPlayer.selKit == 0 && gun2 == CTB.luger) stack2.func_77978_p().func_74778_a("skin", "ww1");
                                player.field_71071_by.func_70441_a(stack2);

                                if(gun != null){
                                    // Main gun reserve is twice the stack limit of its current
                                    // ammo item, so a limit of 16 gives a 32-count stack;
                                    // m30Drilling also gets twice the limit of mmR74. The sidearm
                                    // reserve below is one stack limit.
                                    InventoryHelper.addItemStackPastHotbar(new ItemStack(gun.getAmmo(stack), gun.getAmmo(stack).getItemStackLimit(null) * 2), player.field_71071_by);
                                    if(gun == CTB.m30Drilling) InventoryHelper.addItemStackPastHotbar(new ItemStack(CTB.mmR74, CTB.mmR74.getItemStackLimit(null) * 2), player.field_71071_by);
                                }

                                InventoryHelper.addItemStackPastHotbar(new ItemStack(gun2.getAmmo(stack2), gun2.getAmmo(stack2).getItemStackLimit(null)), player.field_71071_by);
                            }
                            else {
                                // A non-gun sidearm gets no ammo of its own, but the main gun's
                                // reserve is still added here, so both branches give it.
                                ItemStack stack2 = new ItemStack(kit.sidearm);
                                player.field_71071_by.func_70441_a(stack2);
                                if(gun != null){
                                    InventoryHelper.addItemStackPastHotbar(new ItemStack(gun.getAmmo(stack), gun.getAmmo(stack).getItemStackLimit(null) * 2), player.field_71071_by);
                                    if(gun == CTB.m30Drilling) InventoryHelper.addItemStackPastHotbar(new ItemStack(CTB.mmR74, CTB.mmR74.getItemStackLimit(null) * 2), player.field_71071_by);
                                }
                            }


                            // Each listed nation gets 4 of its own grenade type; any nation not
                            // named here falls through to fragGrenade.
                            if(nation.equalsIgnoreCase("Germany")) player.field_71071_by.func_70441_a(new ItemStack(CTB.stielGrenade, 4));
                            else if (nation.equalsIgnoreCase("Japan")) player.field_71071_by.func_70441_a(new ItemStack(CTB.type97Grenade, 4));
                            else if(nation.equalsIgnoreCase("UK") || nation.equalsIgnoreCase("Australia") || nation.equalsIgnoreCase("Canada")) player.field_71071_by.func_70441_a(new ItemStack(CTB.millBomb, 4));
                            else if(nation.equalsIgnoreCase("Italy")) player.field_71071_by.func_70441_a(new ItemStack(CTB.srcm35, 4));
                            else if(nation.equalsIgnoreCase("USSR")) player.field_71071_by.func_70441_a(new ItemStack(CTB.rgdGrenade, 4));
                            else player.field_71071_by.func_70441_a(new ItemStack(CTB.fragGrenade, 4));
                            player.field_71071_by.func_70441_a(new ItemStack(CTB.bandage, 4));
                            player.field_71071_by.func_70441_a(new ItemStack(CTB.morphine, 2));
                            // Rations depend only on side: side 2 gets canned food, every other
                            // side the K-ration pair, and both get a coffee cup. The class path
                            // repeats this block.
                            if(CTBDataHandler.allowHunger){
                                if (ctbPlayer.side == 2){
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.cannedHamAndEggs, 2));
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.cannedLuncheon, 2));
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.canteenCupCoffee));
                                }
                                else {
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.kRationBreakfast));
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.kRationDinner));
                                    player.field_71071_by.func_70441_a(new ItemStack(CTB.canteenCupCoffee));
                                }
                            }

                            // A parachute goes only to an airborne-only side, and only when that
                            // side is not the defending side.
                            if(CTBDataHandler.airborneOnly(ctbPlayer.side) && ctbPlayer.side != CTBDataHandler.getDefendingSide()){
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.parachute));
                            }

                            // An armband equal to Items.field_190931_a leaves the current armband
                            // alone. Boots, pants and shirt are always set from the kit; the head
                            // slot is set only when the kit has a helm.
                            if (kit.armband != Items.field_190931_a) ctbPlayer.setArmband(new ItemStack(kit.armband));
                            //set the armor
                            player.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(kit.boots));
                            player.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(kit.pants));
                            player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(kit.shirt));
                            if (kit.helm != null) player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(kit.helm));

                            // Polish kit players get a horse whenever side 1 is airborne-only. It
                            // takes the match id, is placed at the player's position, spawned and
                            // pitched toward a random base, then passed to player.func_184220_m.
                            if(nation.equalsIgnoreCase("Poland") && CTBDataHandler.airborneOnly(1)) {
                                EntityCTBHorse horse = new EntityCTBHorse(player.field_70170_p);
                                horse.matchId = CTBServerTicker.gamemode.getMatchID();
                                horse.func_70634_a(player.field_70165_t, player.field_70163_u, player.field_70161_v);
                                player.field_70170_p.func_72838_d(horse);

                                ArrayList<CTBBase> bases = CTBDataHandler.bases;
                                if (!bases.isEmpty()) {
                                    CTBBase base = bases.get(rand.nextInt(bases.size()));
                                    // d0 and d2 are the horizontal offsets to the base, d1 is the
                                    // height difference from func_70047_e above the horse, and d3
                                    // is func_76133_a of the squared horizontal distance. For d1 =
                                    // 10 and d3 = 10, atan2 gives 45 degrees and f1 is -45;
                                    // updateRotation then moves the pitch at most 10 degrees, so
                                    // from 0 it becomes -10.
                                    double d0 = (base.position.x - horse.field_70165_t);
                                    double d1 = (base.position.y - (horse.field_70163_u + horse.func_70047_e()));
                                    double d2 = (base.position.z - horse.field_70161_v);
                                    double d3 = (double) MathHelper.func_76133_a(d0 * d0 + d2 * d2);
                                    float f1 = (float) -(Math.atan2(d1, d3) * 180.0D / Math.PI);
                                    horse.field_70125_A = updateRotation(horse.field_70125_A, f1, 10.0F);
                                }
                                player.func_184220_m(horse);
                            }
                            // Kit players never receive the class loadout, uniform or class perks
                            // below.
                            return;
                        }
                    }

                    // Class path. It is reached in training, with no valid kit, or with a kit the
                    // player does not own.
                    ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(nation);
                    if(!ctbPlayer.training){
                        // On airborne-only sides, non-vehicle players are moved to the first class
                        // named Paratrooper, and the new index is saved on ctbPlayer. If there is
                        // no such class, selClass stays as chosen.
                        if(CTBDataHandler.airborneOnly(ctbPlayer.side) && !ctbPlayer.isVehicleClass()){
                            for(int i = 0; i < classes.size(); i++){
                                CTB2Class ctb2Class = classes.get(i);
                                if(ctb2Class.name.equalsIgnoreCase("Paratrooper")){
                                    ctbPlayer.selClass = i;
                                    break;
                                }
                            }
                        }
                        // A spawn by a non-training player while side 2 is airborne-only triggers
                        // an airdrop once CTBServerTicker.timeTillNextAirdrop is at or below 0.
                        // The timer is set to 200 before the crate spawns, so a second respawn in
                        // the same state does not spawn another.
                        if(CTBDataHandler.airborneOnly(2) && CTBServerTicker.timeTillNextAirdrop <= 0){
                            CTBServerTicker.timeTillNextAirdrop = 200;
                            CTBServerTicker.spawnFGCrate(player.field_70170_p);
                        }
                    }

                    CTB2Class clas = classes.get(ctbPlayer.selClass);
                    // className keys every selection map below. It is looked up from CTBPlayer
                    // separately from clas.name, and the code uses the two in different checks.
                    String className = ctbPlayer.getClassNameFor(nation, ctbPlayer.selClass);
                    // German paratroopers skip the primary and start with one built-in holster, so
                    // their sidearm needs no holster equipment.
                    boolean fallschirmjager = nation.equalsIgnoreCase("Germany") && clas.name.equalsIgnoreCase("Paratrooper");

                    if (clas != null){
                        // The inventory is cleared only once a class has been found.
                        player.field_71071_by.func_174888_l();

                        Item[] primAmmo = null;
                        Item[] secoAmmo = null;
                        // Selections are stored per nation and per class name, so each class keeps
                        // its own primary, vehicle, sidearm, melee and grenade choice. A negative
                        // value means nothing is chosen for that slot.
                        int selPrim = ctbPlayer.selPrim.get(nation).get(className);
                        int selVehicle = ctbPlayer.selVehicle.get(nation).get(className);
                        int selSeco = ctbPlayer.selSeco.get(nation).get(className);
                        int selMel = ctbPlayer.selMel.get(nation).get(className);

                        // Cavalry never keeps melee index 0; it is raised to 1.
                        if(clas.name.equalsIgnoreCase("Cavalry") && selMel == 0) selMel = 1;

                        int selGren = ctbPlayer.selGren.get(nation).get(className);
                        ItemMelee melItem = null;
                        // melItem is resolved early because the primary may mount it on the
                        // barrel. When it does, attached stops the melee item from also being
                        // given as its own stack.
                        if (selMel >= 0){
                            ArrayList<CTBClassItem> melee_weapons = ProgressionSystem.melee.get(nation);
                            if(melee_weapons != null) melItem = (ItemMelee) melee_weapons.get(selMel).getItem();
                        }
                        boolean attached = false;

                        ArrayList<net.minecraft.item.Item> equip = new ArrayList<>();

                        // Build equipment list considering class-specific equipment
                        ArrayList<CTBClassItem> equipment = new ArrayList<>(ProgressionSystem.equipment.get(nation));
                        // Class equipment is appended after the nation's list, so indices past the
                        // nation list point at class items. With 5 nation items and 2 class items,
                        // indices 5 and 6 select the class ones.
                        if(!clas.getEquipment().isEmpty()) equipment.addAll(clas.getEquipment());

                        Item grenadeLauncher = null;
                        // The three equipment slots are read in order. Slot 2 needs
                        // getEquipmentSlots() above 1, slot 3 above 2, and an index outside the
                        // combined list is skipped. If several slots hold an ItemAttachment, the
                        // later slot's item becomes grenadeLauncher.
                        if(ctbPlayer.selEquip1.get(nation).get(className) >= 0 && ctbPlayer.selEquip1.get(nation).get(className) < equipment.size()) {
                            equip.add(equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem());
                            if(equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem() instanceof ItemAttachment) {
                                grenadeLauncher = equipment.get(ctbPlayer.selEquip1.get(nation).get(className)).getItem();
                            }
                        }
                        if (ctbPlayer.selEquip2.get(nation).get(className) >= 0 && ctbPlayer.getEquipmentSlots() > 1 && ctbPlayer.selEquip2.get(nation).get(className) < equipment.size()) {
                            equip.add(equipment.get(ctbPlayer.selEquip2.get(nation).get(className)).getItem());
                            if(equipment.get(ctbPlayer.selEquip2.get(nation).get(className)).getItem() instanceof ItemAttachment) {
                                grenadeLauncher = equipment.get(ctbPlayer.selEquip2.get(nation).get(className)).getItem();
                            }
                        }
                        if (ctbPlayer.selEquip3.get(nation).get(className) >= 0 && ctbPlayer.getEquipmentSlots() > 2 && ctbPlayer.selEquip3.get(nation).get(className) < equipment.size()) {
                            equip.add(equipment.get(ctbPlayer.selEquip3.get(nation).get(className)).getItem());
                            if(equipment.get(ctbPlayer.selEquip3.get(nation).get(className)).getItem() instanceof ItemAttachment) {
                                grenadeLauncher = equipment.get(ctbPlayer.selEquip3.get(nation).get(className)).getItem();
                            }
                        }

                        CTBClassGun cgun = null;
                        CTBClassGun cgunS = null;
                        // Each holster in equip adds one, on top of the built-in one for German
                        // paratroopers. Two holsters give 2, which enables the off-hand copy below
                        // when no primary is selected.
                        int holsterCount = fallschirmjager ? 1 : 0;
                        for(Item s : equip){
                            if(s == CTB.holster) holsterCount++;
                        }

                        //primary gun
                        if (selPrim >= 0 && !fallschirmjager){
                            // selPrim indexes the class gun list. A gun newer than
                            // CTBDataHandler.year, or above the player's class level, is replaced
                            // by entry 0; an ItemSpecialGun skips both checks. With no primary, or
                            // for German paratroopers, the else branch adds one
                            // Items.field_151115_aP instead.
                            cgun = (CTBClassGun) clas.getGunList().get(selPrim);

                            boolean isSpecialGun = cgun.getItem() instanceof ItemSpecialGun;

                            if((cgun.getYear() > CTBDataHandler.year && !isSpecialGun) || (cgun.getRequiredLevel() > ctbPlayer.getClassLevel(nation, className) && !isSpecialGun)) cgun = (CTBClassGun) clas.getGunList().get(0);

                            Item item = cgun.getItem();
                            // Volkssturm players whose gun is rsc get rscb half the time.
                            if(item == CTB.rsc && nation.equalsIgnoreCase("Volkssturm") && rand.nextInt(2) == 0) item = CTB.rscb;
                            ItemStack stack = new ItemStack(item);
                            if(stack.func_77973_b() instanceof ItemGun){
                                ItemGun gun = (ItemGun) stack.func_77973_b();
                                gun.createNBTData(stack);
                                // Barrel precedence: the class gun's own barrel comes first;
                                // otherwise the selected melee item, if its guns array contains
                                // this gun. grenadeLauncher is written last and overwrites either.
                                // For a Rifleman, wm70 has its sight written and then blanked to
                                // an empty string.
                                if(cgun.getSight() != null) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(cgun.getSight()).toString());
                                if(gun == CTB.wm70 && clas.name.equalsIgnoreCase("Rifleman")) stack.func_77978_p().func_74778_a("rsightAttach", "");
                                if(cgun.getBarrel() != null) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(cgun.getBarrel()).toString());
                                else{
                                    if(melItem != null && Arrays.asList(melItem.guns).contains(gun)){
                                        stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(melItem).toString());
                                        attached = true;
                                    }
                                }
                                if(grenadeLauncher != null) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(grenadeLauncher).toString());
                                if(cgun.getGrip() != null) stack.func_77978_p().func_74778_a("gripAttach", Item.field_150901_e.func_177774_c(cgun.getGrip()).toString());
                                if(cgun.getStock()!= null) stack.func_77978_p().func_74778_a("stockAttach", Item.field_150901_e.func_177774_c(cgun.getStock()).toString());
                                // A Marksman gun whose first fire mode is auto, and which has more
                                // than one mode, starts in mode 1.
                                if(clas.name.equalsIgnoreCase("Marksman") && gun.stats.fireModes.length > 1 && gun.stats.fireModes[0] == GunBuilder.FireModes.auto) stack.func_77978_p().func_74768_a("mode", 1);
                                // The first listed ammo decides the loaded round. Bullet and sclip
                                // ammo fill to gun.getMaxAmmo(); other kinds fill to that ammo's
                                // own maxAmmo. Its index in gun.ammo becomes the ammo type, except
                                // that a Volkssturm sten is forced to 0, and that check reads
                                // ctbPlayer.getNation() rather than nation.
                                if(cgun.getAmmo() != null && cgun.getAmmo().length >= 1) {
                                    primAmmo = cgun.getAmmo();
                                    int index = 0;
                                    ItemAmmo am = (ItemAmmo) primAmmo[index];
                                    if(am.type == AmmoType.bullet || am.type == AmmoType.sclip) gun.setAmmoCount(stack, gun.getMaxAmmo());
                                    else gun.setAmmoCount(stack, am.maxAmmo);

                                    if(gun == CTB.sten && ctbPlayer.getNation().equalsIgnoreCase("Volkssturm")){
                                        gun.setAmmoType(stack, 0);
                                    }
                                    else gun.setAmmoType(stack, Arrays.asList(gun.ammo).indexOf(primAmmo[index]));
                                }
                                if(cgun.getItem() == CTB.m30Drilling) stack.func_77978_p().func_74768_a("secAmmo", 1);
                                player.field_71071_by.func_70441_a(stack);
                            }
                            // The mmR74 reserve, twice its stack limit, is checked outside the
                            // ItemGun block, so it depends only on the class gun's item.
                            if(cgun.getItem() == CTB.m30Drilling) {
                                InventoryHelper.addItemStackPastHotbar(new ItemStack(CTB.mmR74, CTB.mmR74.getItemStackLimit(null) * 2), player.field_71071_by);
                            }
                        }
                        else player.field_71071_by.func_70441_a(new ItemStack(Items.field_151115_aP, 1));

                        //secondary gun
                        if(holsterCount > 0 && selSeco >= 0 && !ProgressionSystem.sidearmList.get(nation).isEmpty()){
                            // Sidearms come from the nation's list, not the class. A non-special
                            // sidearm above the player's national level falls back to entry 0; the
                            // level checked here is getNationalLevel, while the primary uses the
                            // class level.
                            cgunS = ProgressionSystem.sidearmList.get(nation).get(selSeco);

                            if(!(cgunS.getItem() instanceof ItemSpecialGun) && cgunS.getRequiredLevel() > ctbPlayer.getNationalLevel(nation)) cgunS = ProgressionSystem.sidearmList.get(nation).get(0);

                            ItemStack stack = new ItemStack(cgunS.getItem());
                            if(stack.func_77973_b() instanceof ItemGun){
                                ItemGun gun = (ItemGun) stack.func_77973_b();
                                gun.createNBTData(stack);
                                if(cgunS.getSight() != null) stack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(cgunS.getSight()).toString());
                                if(cgunS.getBarrel() != null) stack.func_77978_p().func_74778_a("barrelAttach", Item.field_150901_e.func_177774_c(cgunS.getBarrel()).toString());
                                if(cgunS.getGrip() != null) stack.func_77978_p().func_74778_a("gripAttach", Item.field_150901_e.func_177774_c(cgunS.getGrip()).toString());
                                if(cgunS.getStock()!= null) stack.func_77978_p().func_74778_a("stockAttach", Item.field_150901_e.func_177774_c(cgunS.getStock()).toString());
                                // The loaded count follows the primary's rule, and prevAmmo then
                                // records it.
                                if(cgunS.getAmmo() != null && cgunS.getAmmo().length >= 1) {
                                    secoAmmo = cgunS.getAmmo();
                                    ItemAmmo am = (ItemAmmo) secoAmmo[0];
                                    if(am.type == AmmoType.bullet || am.type == AmmoType.sclip) gun.setAmmoCount(stack, gun.getMaxAmmo());
                                    else gun.setAmmoCount(stack, am.maxAmmo);
                                    gun.setAmmoType(stack, Arrays.asList(gun.ammo).indexOf(secoAmmo[0]));
                                }
                                int maxAmmo = gun.getAmmoCount(stack);
                                stack.func_77978_p().func_74768_a("prevAmmo", maxAmmo);
                                // The off-hand gets the stack returned by func_77946_l, taken
                                // before the original is added. It is used only with two or more
                                // holsters and no selected primary.
                                ItemStack copy = stack.func_77946_l();
                                player.field_71071_by.func_70441_a(stack);
                                if(holsterCount > 1 && selPrim < 0) player.func_184611_a(EnumHand.OFF_HAND, copy);
                            }
                        }

                        // Multipliers start at 1, so equipment only adds to them. Each magPouch
                        // adds 1 to ammo, each grenPouch 1 to grenades and each medPouch 3 to
                        // bandages. Each medKit adds one morphine and sets the medkit flag.
                        int ammoMultiplyer = 1;
                        int grenadeMultiplyer = 1;
                        int bandageMultiplyer = 1;
                        int morphine = 0;
                        int medkit = 0;
                        boolean compass = false;
                        boolean binocs = false;
                        boolean isg = false; //portable isg
                        if (!equip.isEmpty()){
                            for(Item s : equip){
                                if(s == CTB.magPouch) ammoMultiplyer++;
                                if(s == CTB.grenPouch) grenadeMultiplyer++;
                                if(s == CTB.medPouch) bandageMultiplyer += 3;
                                if(s == CTB.medKit){
                                    morphine++;
                                    medkit = 1;
                                }
                                if(s == CTB.bino) binocs = true;
                                if(s == CTB.compassCTB) compass = true;
                                if(s == CTB.placeISG) isg = true;
                            }
                        }

                        //melee
                        if(selMel >= 0 && !attached && melItem != null && melItem.holdable) {
                            // The melee item is given as its own stack only when it is not mounted
                            // on the primary and is holdable.
                            ItemStack st = new ItemStack(melItem);
                            player.field_71071_by.func_70441_a(st);
                        }

                        //grenades
                        if(selGren >= 0 && !clas.getGrenades().isEmpty()) {
                            // Grenade count is 2 per grenade multiplier, or 1 for smoke, so one
                            // grenPouch gives 4 normal grenades or 2 smoke.
                            ItemGrenade itemGrenade = (ItemGrenade) ((CTBClassItem) clas.getGrenades().get(selGren)).getItem();
                            int baseAmount = itemGrenade.smoke ? 1 : 2;
                            ItemStack st = new ItemStack(itemGrenade, baseAmount * grenadeMultiplyer);

                            player.field_71071_by.func_70441_a(st);
                        }

                        if(isg){
                            player.field_71071_by.func_70441_a(new ItemStack(CTB.placeISG));
                        }

                        if(binocs){
                            ItemStack bist = new ItemStack(CTB.binocsUS);
                            player.field_71071_by.func_70441_a(bist);
                        }
                        // The compass is given once, whether it comes from equipment or from a
                        // class name containing Marksman. Class names containing Technician also
                        // get wirecutters.
                        if(compass || clas.name.contains("Marksman")) player.field_71071_by.func_70441_a(new ItemStack(CTB.compassCTB));
                        if(clas.name.contains("Technician")) player.field_71071_by.func_70441_a(new ItemStack(CTB.wirecutters));

                        //medical supplies and rations
                        ItemStack bst = new ItemStack(CTB.bandage, 2 * bandageMultiplyer); //medpouch
                        // Bandages are always 2 times bandageMultiplyer, so one medPouch makes 2 ×
                        // 4 = 8.
                        player.field_71071_by.func_70441_a(bst);
                        if(morphine > 0) {
                            ItemStack mst = new ItemStack(CTB.morphine, morphine);
                            player.field_71071_by.func_70441_a(mst);
                        }
                        // The medKit stack count reuses morphine, which equals the number of
                        // medKits chosen: two medKits give 2 morphine and 2 medKits.
                        if(medkit > 0) {
                            ItemStack mst = new ItemStack(CTB.medKit, morphine);
                            player.field_71071_by.func_70441_a(mst);
                        }
                        if(CTBDataHandler.allowHunger){
                            if (ctbPlayer.side == 2){
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.cannedHamAndEggs, 2));
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.cannedLuncheon, 2));
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.canteenCupCoffee));
                            }
                            else {
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.kRationBreakfast));
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.kRationDinner));
                                player.field_71071_by.func_70441_a(new ItemStack(CTB.canteenCupCoffee));
                            }
                        }

                        // Parachutes go to any Paratrooper class and to every non-Cavalry class on
                        // an airborne-only side. Unlike the kit path, this does not check the
                        // defending side.
                        if(clas.name.equalsIgnoreCase("Paratrooper") || (CTBDataHandler.airborneOnly(ctbPlayer.side) && !clas.name.equalsIgnoreCase("Cavalry"))){
                            player.field_71071_by.func_70441_a(new ItemStack(CTB.parachute));
                        }

                        // baseProgress reduces starting primary ammo. In FINALSTAND, defenders
                        // subtract the size of getFriendlyCP for the attacking side. In ASSAULT
                        // with an airborne-only attacking side, attackers subtract the same count
                        // with a floor of 1. In all other cases it is 0.
                        int baseProgress = CTBDataHandler.gameType == GameType.FINALSTAND && ctbPlayer.side == CTBDataHandler.getDefendingSide() ? CTBServerTicker.getFriendlyCP(CTBDataHandler.attackingSide).size() : 0;
                        if(CTBDataHandler.gameType == GameType.ASSAULT && CTBDataHandler.airborneOnly(CTBDataHandler.attackingSide) && ctbPlayer.side == CTBDataHandler.attackingSide) {
                            baseProgress = CTBServerTicker.getFriendlyCP(CTBDataHandler.attackingSide).size();
                            if(baseProgress < 1) baseProgress = 1;
                        } //players start with less ammo, based on the progress of the map, if cp is airborne

                        // Handle ammo
                        if(primAmmo != null) {
                            // Each primary ammo entry with a positive configured count gives
                            // (count - baseProgress, at least 1) times ammoMultiplyer. For count
                            // 4, baseProgress 2 and one magPouch, that is (4 - 2) × 2 = 4. Entries
                            // with count 0 give ammoMultiplyer - 1, so only pouches add them.
                            for (int i = 0; i < primAmmo.length; i++) {
                                if(cgun.getAmmoCount()[i] > 0) {
                                    int count = cgun.getAmmoCount()[i] - baseProgress;
                                    if (count < 1) count = 1;
                                    ItemStack ammoStack = new ItemStack(primAmmo[i], count * ammoMultiplyer);
                                    InventoryHelper.addItemStackPastHotbar(ammoStack, player.field_71071_by);
                                }
                                else{
                                    if(ammoMultiplyer > 0) {
                                        ItemStack ammoStack = new ItemStack(primAmmo[i], ammoMultiplyer - 1);
                                        InventoryHelper.addItemStackPastHotbar(ammoStack, player.field_71071_by);
                                    }
                                }
                            }
                        }

                        if(secoAmmo != null) {
                            for (int i = 0; i < secoAmmo.length; i++) {
                                // Sidearm ammo uses the configured counts directly, with no pouch
                                // multiplier and no baseProgress.
                                ItemStack ammoStack = new ItemStack(secoAmmo[i], cgunS.getAmmoCount()[i]);
                                InventoryHelper.addItemStackPastHotbar(ammoStack, player.field_71071_by);
                            }
                        }

                        // Riflemen also get ProgressionSystem's LMG ammo for the nation, each
                        // stored stack passed through func_77946_l before it is added. className,
                        // not clas.name, decides this.
                        if(className.equalsIgnoreCase("Rifleman")){
                            ItemStack[] lmg_ammo = ProgressionSystem.getRiflemanLMGAmmo(nation);
                            if(lmg_ammo != null) {
                                for (ItemStack itemStack : lmg_ammo) {
                                    InventoryHelper.addItemStackPastHotbar(itemStack.func_77946_l(), player.field_71071_by);
                                }
                            }
                        }

                        //uniform
                        ctbPlayer.setArmband(ItemStack.field_190927_a);
                        // armor holds head, chest, legs and feet at indices 0 to 3, matching the
                        // slots set at the end. The armband was cleared just before, so only the
                        // Volkssturm branch or a selected uniform sets it again. Most nation
                        // blocks are separate ifs, and anything written later overrides earlier
                        // entries.
                        ItemStack[] armor = new ItemStack[4];
                        if(nation.equalsIgnoreCase("US")){
                            // US players get the marine set when CTBDataHandler.axisCountry is
                            // Japan. selClass 0, 1 and 3 pick rifleman, NCO and support shirts,
                            // and selClass 6 replaces all four pieces.
                            boolean pacific = CTBDataHandler.axisCountry.equalsIgnoreCase("Japan");
                            if (pacific) armor[0] = new ItemStack(CTB.usHelmMar);
                            else armor[0] = new ItemStack(CTB.usHelm);
                            armor[2] = new ItemStack(pacific ? CTB.usPants : CTB.usBPants);
                            armor[3] = new ItemStack(CTB.usBoots);

                            if(ctbPlayer.selClass == 0){ //rifleman, default
                                if (pacific) armor[1] = new ItemStack(CTB.usMarRi);
                                else armor[1] = new ItemStack(CTB.usShirtRi);
                            }
                            else if(ctbPlayer.selClass == 1){ //NCO
                                if (pacific) armor[1] = new ItemStack(CTB.usMarNCO);
                                else armor[1] = new ItemStack(CTB.usShirtNCO);
                            }
                            else if(ctbPlayer.selClass == 3){ //Support
                                if (pacific) armor[1] = new ItemStack(CTB.usMarSupport);
                                else armor[1] = new ItemStack(CTB.usShirtSupport);
                            }
                            else if(ctbPlayer.selClass == 6){ //Paratrooper
                                armor[0] = new ItemStack(CTB.usHelmPara);
                                armor[1] = new ItemStack(CTB.usShirtPara);
                                armor[2] = new ItemStack(CTB.usPantsPara);
                                armor[3] = new ItemStack(CTB.usBootsPara);
                            }
                            else{
                                if (pacific) armor[1] = new ItemStack(CTB.usMarShirt);
                                else armor[1] = new ItemStack(CTB.usShirt);
                            }
                        }
                        if(nation.equalsIgnoreCase("Italy")){
                            // Italy uses tropical pieces on desert maps; selClass 2 also swaps the
                            // helmet for a field cap in both variants.
                            if(CTBDataHandler.isDesertMap()){
                                armor[0] = new ItemStack(CTB.itHelmPith);
                                if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.itTunicRiTrop);
                                else if(ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.itTunicAsTrop);
                                else if(ctbPlayer.selClass == 2) {
                                    armor[0] = new ItemStack(CTB.itFieldcapTrop);
                                    armor[1] = new ItemStack(CTB.itTunicTrop);
                                }
                                else if(ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.itTunicSuTrop);
                                else armor[1] = new ItemStack(CTB.itTunicTrop);
                                armor[2] = new ItemStack(CTB.itPantsTrop);
                            }
                            else{
                                armor[0] = new ItemStack(CTB.itHelm);
                                if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.itTunicRi);
                                else if(ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.itTunicAs);
                                else if(ctbPlayer.selClass == 2) {
                                    armor[0] = new ItemStack(CTB.itFieldcap);
                                    armor[1] = new ItemStack(CTB.itTunic);
                                }
                                else if(ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.itTunicSu);
                                else armor[1] = new ItemStack(CTB.itTunic);
                                armor[2] = new ItemStack(CTB.itPants);
                            }

                            armor[3] = new ItemStack(CTB.itBoots);
                        }
                        // Australia and Canada are detected through getNation(true) on side 1
                        // rather than through nation. They sit before UK in one else-if chain, so
                        // such a player never reaches the UK branch. Desert maps use the KD tunics
                        // and shorts.
                        if(ctbPlayer.side == 1 && ctbPlayer.getNation(true) != null && ctbPlayer.getNation(true).equalsIgnoreCase("Australia")){
                            armor[0] = new ItemStack(CTB.auCapBrown);
                            if(CTBDataHandler.isDesertMap()){
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
                                else armor[1] = new ItemStack(CTB.ukTunicKD);
                                armor[2] = new ItemStack(CTB.ukShorts);
                            }
                            else{
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.britShirtRi);
                                else armor[1] = new ItemStack(CTB.britShirt);
                                armor[2] = new ItemStack(CTB.britPants);
                            }
                            // selClass 5 gets the paratrooper set for Australia and UK, but not
                            // for Canada.
                            if(ctbPlayer.selClass == 5) {
                                armor[0] = new ItemStack(CTB.britHelmPara);
                                armor[1] = new ItemStack(CTB.britShirtPara);
                                armor[2] = new ItemStack(CTB.britPantsPara);
                            }
                            armor[3] = new ItemStack(CTB.britBoots);
                        }
                        else if(ctbPlayer.side == 1 && ctbPlayer.getNation(true) != null && ctbPlayer.getNation(true).equalsIgnoreCase("Canada")){
                            armor[0] = new ItemStack(CTB.canHelm);

                            if(CTBDataHandler.isDesertMap()){
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
                                else armor[1] = new ItemStack(CTB.ukTunicKD);
                                armor[2] = new ItemStack(CTB.ukShorts);
                            }
                            else{
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.canShirtRi);
                                else armor[1] = new ItemStack(CTB.canShirt);
                                armor[2] = new ItemStack(CTB.canPants);
                            }
                            armor[3] = new ItemStack(CTB.britBoots);
                        }
                        else if(nation.equalsIgnoreCase("UK")) {
                            armor[0] = new ItemStack(CTB.britHelm);
                            if(CTBDataHandler.isDesertMap()){
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.ukTunicRiKD);
                                else armor[1] = new ItemStack(CTB.ukTunicKD);
                                armor[2] = new ItemStack(CTB.ukShorts);
                            }
                            else{
                                if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.britShirtRi);
                                else armor[1] = new ItemStack(CTB.britShirt);
                                armor[2] = new ItemStack(CTB.britPants);
                            }
                            if(ctbPlayer.selClass == 5) {
                                armor[0] = new ItemStack(CTB.britHelmPara);
                                armor[1] = new ItemStack(CTB.britShirtPara);
                                armor[2] = new ItemStack(CTB.britPantsPara);
                            }
                            armor[3] = new ItemStack(CTB.britBoots);
                        }
                        // France, Belgium, Netherlands, Greece and Romania choose only the shirt,
                        // and in some cases the cap, by selClass; their other pieces are fixed per
                        // nation.
                        if(nation.equalsIgnoreCase("France")) {
                            armor[0] = new ItemStack(CTB.frAdrian);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.frRifleman);
                            else if(ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.frSupport);
                            else armor[1] = new ItemStack(CTB.frTunic);
                            armor[2] = new ItemStack(CTB.frPants);
                            armor[3] = new ItemStack(CTB.frBoots);
                        }
                        if(nation.equalsIgnoreCase("Belgium")) {
                            armor[0] = new ItemStack(CTB.beHelm);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.beRifleman);
                            else armor[1] = new ItemStack(CTB.beTunic);
                            armor[2] = new ItemStack(CTB.bePants);
                            armor[3] = new ItemStack(CTB.beBoots);
                        }
                        if(nation.equalsIgnoreCase("Netherlands")) {
                            if(ctbPlayer.selClass == 1) armor[0] = new ItemStack(CTB.neCap);
                            else armor[0] = new ItemStack(CTB.neHelm);
                            if(ctbPlayer.selClass == 0 || ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.neRifleman);
                            else if(ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.neSupport);
                            else armor[1] = new ItemStack(CTB.neTunic);
                            armor[2] = new ItemStack(CTB.nePants);
                            armor[3] = new ItemStack(CTB.neBoots);
                        }
                        if(nation.equalsIgnoreCase("Greece")) {
                            armor[0] = new ItemStack(CTB.greHelm);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.greTunicRi);
                            else if(ctbPlayer.selClass == 2) armor[1] = new ItemStack(CTB.greTunicSup);
                            else armor[1] = new ItemStack(CTB.greTunic);
                            armor[2] = new ItemStack(CTB.grePants);
                            armor[3] = new ItemStack(CTB.greBoots);
                        }
                        if(nation.equalsIgnoreCase("Norway")) {
                            // Norway gets a helmet one time in 3 and a cap otherwise; selClass 1
                            // then overrides the head and shirt.
                            armor[0] = new ItemStack(rand.nextInt(3) == 0 ? CTB.noHelm : CTB.noCap);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.noShirtRi);
                            else if(ctbPlayer.selClass == 1){
                                armor[0] = new ItemStack(CTB.noHelmLion);
                                armor[1] = new ItemStack(CTB.noShirtSu);
                            }
                            else armor[1] = new ItemStack(CTB.noShirt);
                            armor[2] = new ItemStack(CTB.noPants);
                            armor[3] = new ItemStack(CTB.noBoots);
                        }
                        if(nation.equalsIgnoreCase("Romania")) {
                            if(ctbPlayer.selClass == 1) armor[0] = new ItemStack(CTB.roCap);
                            else armor[0] = new ItemStack(CTB.roHelm);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.roShirtRi);
                            else armor[1] = new ItemStack(CTB.roShirt);
                            armor[2] = new ItemStack(CTB.roPants);
                            armor[3] = new ItemStack(CTB.roBoots);
                        }
                        if(nation.equalsIgnoreCase("Poland")){
                            armor[0] = new ItemStack(CTB.poHelm);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.poShirtRi);
                            else armor[1] = new ItemStack(CTB.poShirt);
                            armor[2] = new ItemStack(CTB.poPants);
                            armor[3] = new ItemStack(CTB.poBoots);
                            if(ctbPlayer.selClass == 4){
                                armor[0] = new ItemStack(CTB.pocavCap);
                                armor[1] = new ItemStack(CTB.pocavTunic);
                                armor[2] = new ItemStack(CTB.pocavPants);
                                armor[3] = new ItemStack(CTB.pocavBoots);
                            }
                        }
                        // On desert maps the German set uses the AK pieces, with caps for selClass
                        // 2 and 5.
                        if(nation.equalsIgnoreCase("Germany")){
                            if (CTBDataHandler.isDesertMap()) {
                                armor[0] = new ItemStack(CTB.stalhelmAK);
                                if (ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.m43riflemanAK);
                                else if (ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.m43ncoAK);
                                else if (ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.m43supportAK);
                                else armor[1] = new ItemStack(CTB.m43feldbluseAK);
                                armor[2] = new ItemStack(CTB.gePantsAK);
                                armor[3] = new ItemStack(CTB.germanBoots);
                                if (ctbPlayer.selClass == 2 || ctbPlayer.selClass == 5) armor[0] = new ItemStack(CTB.germanCapAK);
                            } else {
                                armor[0] = new ItemStack(CTB.germanHelm);
                                if (ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.germanShirtRifleman);
                                else if (ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.germanShirtNCO);
                                else if (ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.germanShirtSupport);
                                else armor[1] = new ItemStack(CTB.germanShirt);
                                armor[2] = new ItemStack(CTB.germanPants);
                                armor[3] = new ItemStack(CTB.germanBoots);

                                // From 1943, the German non-desert set switches to the later
                                // shirts and pants, and the caps for selClass 2 and 5 follow the
                                // same year. selClass 6 replaces everything with the paratrooper
                                // set on any map.
                                if(CTBDataHandler.year >= 1943) {
                                    if (ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.germanLShirtRifleman);
                                    else if (ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.germanLShirtNCO);
                                    else if (ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.germanLShirtSupport);
                                    else armor[1] = new ItemStack(CTB.germanLShirt);
                                    armor[2] = new ItemStack(CTB.germanLPants);
                                    armor[3] = new ItemStack(CTB.germanBoots);
                                }

                                if (ctbPlayer.selClass == 2 || ctbPlayer.selClass == 5){
                                    if(CTBDataHandler.year >= 1943) armor[0] = new ItemStack(CTB.germanLCap);
                                    else armor[0] = new ItemStack(CTB.germanM38Cap);
                                }
                            }
                            if(ctbPlayer.selClass == 6){
                                armor[0] = new ItemStack(CTB.germanHelmFal);
                                armor[1] = new ItemStack(CTB.germanShirtFal);
                                armor[2] = new ItemStack(CTB.germanPantsFal);
                                armor[3] = new ItemStack(CTB.germanBoots);
                            }
                        }

                        if(nation.equalsIgnoreCase("Finland")){
                            if(ctbPlayer.selClass == 1) armor[0] = new ItemStack(CTB.finCap);
                            else armor[0] = new ItemStack(CTB.finHelm);

                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.finShirtRi);
                            else armor[1] = new ItemStack(CTB.finShirt);
                            armor[2] = new ItemStack(CTB.finPants);
                            armor[3] = new ItemStack(CTB.finBoots);
                        }

                        if(nation.equalsIgnoreCase("Japan")){
                            armor[0] = new ItemStack(CTB.jaHelm);
                            if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.jaShirtRifleman);
                            else if(ctbPlayer.selClass == 1) {
                                armor[0] = new ItemStack(CTB.jaCap);
                                armor[1] = new ItemStack(CTB.jaShirtSMG);
                            }
                            else armor[1] = new ItemStack(CTB.jaShirt);
                            if(ctbPlayer.selClass == 3) armor[0] = new ItemStack(CTB.jaCap);
                            armor[2] = new ItemStack(CTB.jaPants);
                            armor[3] = new ItemStack(CTB.jaBoots);
                        }

                        if(nation.equalsIgnoreCase("USSR")) {
                            if(!CTBDataHandler.isSnowMap()){
                                if(CTBDataHandler.year >= 1943){
                                    armor[0] = new ItemStack(CTB.ruHelmLate);
                                }
                                else armor[0] = new ItemStack(CTB.ruHelm);
                            }
                            else {
                                // Snow maps give a ushanka variant, rolled one time in 3.
                                // Afterwards, selClass 5 always wears the pilotka and selClass 0
                                // does so one time in 6, using a fresh Random.
                                if(rand.nextInt(3) == 0) armor[0] = new ItemStack(CTB.ushankaOp);
                                else armor[0] = new ItemStack(CTB.ushanka);
                            }
                            if (CTBDataHandler.year >= 1943) {
                                if (ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.ruShirtRiLate);
                                else if (ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.ruShirtPPLate);
                                else if (ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.ruShirtSuLate);
                                else armor[1] = new ItemStack(CTB.ruShirtLate);
                                armor[2] = new ItemStack(CTB.ruPantsLate);
                            }
                            else{
                                if(ctbPlayer.selClass == 0) armor[1] = new ItemStack(CTB.ruShirtRi);
                                else if(ctbPlayer.selClass == 1) armor[1] = new ItemStack(CTB.ruShirtPP);
                                else if(ctbPlayer.selClass == 3) armor[1] = new ItemStack(CTB.ruShirtSu);
                                else armor[1] = new ItemStack(CTB.ruShirt);
                                armor[2] = new ItemStack(CTB.ruPants);
                            }
                            if (ctbPlayer.selClass == 5 || (ctbPlayer.selClass == 0 && new Random().nextInt(6) == 0))
                                armor[0] = new ItemStack(CTB.ruPilotka);
                            armor[3] = new ItemStack(CTB.ruBoots);
                        }

                        // Volkssturm sets its own armband. selClass 1 gets the M44 cap and, one
                        // time in 5, the matching shirt and pants; everyone else draws a jacket,
                        // pants and hat at random.
                        if(nation.equalsIgnoreCase("Volkssturm")){
                            ctbPlayer.setArmband(new ItemStack(CTB.vsArmband));
                            Item[] jackets = new Item[]{CTB.vsShirt, CTB.vsShirtG, CTB.vsJ1, CTB.vsJ1Black, CTB.vsJ1DGray, CTB.vsJ1Gray, CTB.vsJ2, CTB.vsJ2Black, CTB.vsJ2DGray, CTB.vsJ2Gray};
                            Item[] pants = new Item[]{CTB.vsPants, CTB.vsPantsBlack, CTB.vsPantsDarkGray, CTB.vsPantsGray};
                            if(ctbPlayer.selClass == 1) {
                                armor[0] = new ItemStack(CTB.vsM44Cap);
                                if(rand.nextInt(5) == 0) { //late-war sets
                                    armor[1] = new ItemStack(CTB.vsM44Shirt);
                                    armor[2] = new ItemStack(CTB.vsM44Pants);
                                }
                                else{ //general/mixed otherwise
                                    if(rand.nextInt(2) == 0) armor[1] = new ItemStack(CTB.vsShirt);
                                    else armor[1] = new ItemStack(CTB.vsShirtG);
                                    armor[2] = new ItemStack(pants[rand.nextInt(pants.length)]);
                                }
                            }
                            else { //normal uniform with quasi-random apparel
                                // The two null entries give a 2 in 8 chance of no hat, which
                                // leaves armor[0] as it was.
                                Item[] helmets = new Item[]{CTB.fedora, CTB.fedoraB2, CTB.fedoraBlack, CTB.fedoraGray, CTB.fedoraTan, CTB.germanLCap, null, null};
                                Item helm = helmets[rand.nextInt(helmets.length)];
                                if(helm != null){
                                    //hat
                                    armor[0] = new ItemStack(helm);
                                }
                                armor[1] = new ItemStack(jackets[rand.nextInt(jackets.length)]);
                                armor[2] = new ItemStack(pants[rand.nextInt(pants.length)]);
                            }
                            armor[3] = new ItemStack(CTB.germanBoots);
                        }

                        // classes always holds this nation by the time this point is reached. So
                        // any nation whose first class lists helmets gets all four pieces rolled
                        // from that class, replacing the hard-coded sets above whatever class was
                        // chosen.
                        if(ProgressionSystem.classes.containsKey(nation)){
                            CTB2Class ctbClass = ProgressionSystem.classes.get(nation).get(0);
                            if(!ctbClass.helmets.isEmpty()){
                                armor[0] = new ItemStack(ctbClass.getHelmet(rand));
                                armor[1] = new ItemStack(ctbClass.getShirt(rand));
                                armor[2] = new ItemStack(ctbClass.getPants(rand));
                                armor[3] = new ItemStack(ctbClass.getBoots(rand));
                            }
                        }

                        // A selected uniform index above 0 and below the list size overrides
                        // everything, but only if its kitID is -1 or ItemSPCTBArmor.ownedByPlayer
                        // confirms ownership. A null helmet sets armor[0] to null, so the head
                        // slot is skipped below.
                        if(ProgressionSystem.uniforms.containsKey(nation) && ctbPlayer.selUniform.containsKey(nation) && ctbPlayer.selUniform.get(nation).containsKey(className) && ctbPlayer.selUniform.get(nation).get(className) > 0){
                            int selUniform = ctbPlayer.selUniform.get(nation).get(className);
                            if(selUniform > 0 && selUniform < ProgressionSystem.uniforms.get(nation).size()){
                                CTBClassArmor classArmor = ProgressionSystem.uniforms.get(nation).get(selUniform);
                                if(classArmor.kitID == -1 || ItemSPCTBArmor.ownedByPlayer(ctbPlayer.player, classArmor.kitID)){
                                    if(classArmor.armband != Items.field_190931_a) ctbPlayer.setArmband(new ItemStack(classArmor.armband));
                                    if(classArmor.helmet != null) armor[0] = new ItemStack(classArmor.helmet);
                                    else armor[0] = null;
                                    armor[1] = new ItemStack(classArmor.shirt);
                                    armor[2] = new ItemStack(classArmor.pants);
                                    armor[3] = new ItemStack(classArmor.boots);
                                }
                            }
                        }

                        //set the armor
                        player.func_184201_a(EntityEquipmentSlot.FEET, armor[3]);
                        player.func_184201_a(EntityEquipmentSlot.LEGS, armor[2]);
                        player.func_184201_a(EntityEquipmentSlot.CHEST, armor[1]);
                        if(armor[0] != null) player.func_184201_a(EntityEquipmentSlot.HEAD, armor[0]);

                        //remove the placeholder paper given when there is no primary
                        player.field_71071_by.func_174925_a(Items.field_151115_aP, -1, -1, null);
                        // FRONTLINE players also get one placeFP, handed over through
                        // func_191521_c rather than the inventory add used elsewhere.
                        if(CTBDataHandler.gameType == GameType.FRONTLINE) player.func_191521_c(new ItemStack(CTB.placeFP, 1));

                        //reset the vehicle choice if the class level is below the required one
                        if(selVehicle >= 0 && selVehicle < clas.getVehicleList().size() && ctbPlayer.getClassLevel(nation, className) < ((CTBClassVehicle) clas.getVehicleList().get(selVehicle)).getRequiredLevel()) selVehicle = 0;

                        //act on perks
                        if(ctbPlayer.isVehicleClass() && CTB.ctbvInstalled) {
                            // Vehicle classes need CTB.ctbvInstalled. The vehicle spawns through
                            // CTBVConnector using selVehicle, which may have just been reset to 0,
                            // and prevSelClass records the class used. Cooldowns from
                            // CTBDataHandler are multiplied by 20, so 30 becomes 600, and a
                            // PacketCTBPlayerClient syncs them to the player.
                            CTBVConnector.spawnVehicleClass(player, clas, selVehicle);
                            ctbPlayer.prevSelClass = ctbPlayer.selClass;
                            if (ctbPlayer.isTankClass()) {
                                ctbPlayer.lightTankCooldown = CTBDataHandler.cooldownLightTank * 20; //convert to ticks
                                ctbPlayer.mediumTankCooldown = CTBDataHandler.cooldownMediumTank * 20; //convert to ticks
                                ctbPlayer.heavyTankCooldown = CTBDataHandler.cooldownHeavyTank * 20; //convert to ticks
                                CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(player), player);
                            }
                            else {
                                ctbPlayer.utilityCooldown = CTBDataHandler.cooldownUtility * 20;
                                ctbPlayer.transportCooldown = CTBDataHandler.cooldownTransport * 20;
                                ctbPlayer.armoredCarCooldown = CTBDataHandler.cooldownArmoredCar * 20;
                                CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(player), player);
                            }
                        }
                        else if(clas.name.equalsIgnoreCase("Marksman")){
                            // Marksman and Specialist only reset their own cooldown and resync it;
                            // Cavalry gets a horse instead.
                            ctbPlayer.marksmanCooldown = CTBDataHandler.cooldownMarksman * 20; //convert to ticks
                            CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(player), player);
                        }
                        else if(clas.name.equalsIgnoreCase("Specialist")){
                            ctbPlayer.specialistCooldown = CTBDataHandler.cooldownSpecialist * 20; //convert to ticks
                            CTB.ctbChannel.sendTo(new PacketCTBPlayerClient(player), player);
                        }
                        else if(clas.name.equalsIgnoreCase("Cavalry")) {
                            // The cavalry horse is built the same way as the kit horse, with extra
                            // setup: func_110234_j(true), func_110235_q with a roll of 0 to 6,
                            // func_110251_o(true), an Items.field_151138_bX stack and a fixed
                            // attribute base. Unlike the kit horse, matchId is set only when a
                            // gamemode exists.
                            EntityCTBHorse horse = new EntityCTBHorse(player.field_70170_p);
                            if(CTBServerTicker.gamemode != null) horse.matchId = CTBServerTicker.gamemode.getMatchID();
                            horse.func_110234_j(true);
                            horse.func_110235_q(rand.nextInt(7));
                            horse.func_110251_o(true);
                            horse.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
                            //with saddle
                            horse.func_146086_d(new ItemStack(Items.field_151138_bX));
                            horse.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3749999970197678);
                            player.field_70170_p.func_72838_d(horse);

                            ArrayList<CTBBase> bases = CTBDataHandler.bases;
                            if (!bases.isEmpty()) {
                                CTBBase base = bases.get(rand.nextInt(bases.size()));
                                double d0 = (base.position.x - horse.field_70165_t);
                                double d1 = (base.position.y - (horse.field_70163_u + horse.func_70047_e()));
                                double d2 = (base.position.z - horse.field_70161_v);
                                double d3 = (double) MathHelper.func_76133_a(d0 * d0 + d2 * d2);
                                float f1 = (float)-(Math.atan2(d1, d3) * 180.0D / Math.PI);
                                horse.field_70125_A = updateRotation(horse.field_70125_A, f1, 10.0F);
                            }
                            player.func_184220_m(horse);
                        }
                    }
                }
                // Reached for non-zero ids and at the end of the class path; the two returns above
                // exit before it.
                player.field_71071_by.func_70296_d();
            }else{
                // Logged when the server handler had no player; nothing else happens.
                System.out.println("ALERT: Tried to receive PacketClass for NULL Player!");
            }
        }

        /**
         * Moves p_75652_1_ toward p_75652_2_ by at most p_75652_3_. The difference is first passed
         * through func_76142_g, then clamped on both sides.
         */
        private static float updateRotation(float p_75652_1_, float p_75652_2_, float p_75652_3_)
        {
            float f3 = MathHelper.func_76142_g(p_75652_2_ - p_75652_1_);

            // With a current value of 0 and a step of 10, a target of -45 gives -10, and a target
            // of -5 gives -5 unchanged.
            if (f3 > p_75652_3_)
            {
                f3 = p_75652_3_;
            }

            if (f3 < -p_75652_3_)
            {
                f3 = -p_75652_3_;
            }

            // Returns the current value plus the clamped step, so repeated calls close the gap at
            // no more than the step size each time.
            return p_75652_1_ + f3;
        }

    }
}
