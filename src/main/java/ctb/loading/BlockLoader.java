/*
 * Creates the mod's blocks, stores each one in a static field inherited from CTB, and registers
 * them with Forge together with their item forms. loadBlocks builds each block through a chain of
 * func_149711_c, func_149752_b and func_149663_c calls, then hands it to registerBlock.
 * registerBlock derives the registry id from the name that func_149663_c set, then registers the
 * block and, in most cases, an ItemBlock. Slabs are a separate case: registerSlab names a half and
 * a double slab, then registers both together with one shared ItemSlab. registerTileEntities binds
 * tile entity classes to ids under the "ctb" namespace and does not depend on the block fields.
 */
package ctb.loading;

import ctb.CTB;
import ctb.blocks.BlockAmmoBox;
import ctb.blocks.BlockBarbedWire;
import ctb.blocks.BlockBarrier;
import ctb.blocks.BlockBattlefieldPickup;
import ctb.blocks.BlockBunkerDoor;
import ctb.blocks.BlockBuy;
import ctb.blocks.BlockCTBFire;
import ctb.blocks.BlockCraftStation;
import ctb.blocks.BlockCrate;
import ctb.blocks.BlockCrateLoot;
import ctb.blocks.BlockDecorLog;
import ctb.blocks.BlockDecoration;
import ctb.blocks.BlockDecorationModeled;
import ctb.blocks.BlockDecorationSlab;
import ctb.blocks.BlockDecorationStairs;
import ctb.blocks.BlockFallschirmjagerCrate;
import ctb.blocks.BlockHedgehog;
import ctb.blocks.BlockItem;
import ctb.blocks.BlockMedicalBox;
import ctb.blocks.BlockMetalLadder;
import ctb.blocks.BlockSafeBanner;
import ctb.blocks.BlockSandbag;
import ctb.blocks.BlockSpawnProtection;
import ctb.blocks.BlockSupplyCrate;
import ctb.blocks.BlockTarget;
import ctb.blocks.BlockTerrain;
import ctb.items.ItemBunkerDoor;
import ctb.tileentity.TileBarbedWire;
import ctb.tileentity.TileBunkerDoor;
import ctb.tileentity.TileBuy;
import ctb.tileentity.TileCraftStation;
import ctb.tileentity.TileCrate;
import ctb.tileentity.TileCrateLoot;
import ctb.tileentity.TileEntityBFPickup;
import ctb.tileentity.TileFallschirmjagerCrate;
import ctb.tileentity.TileItemS;
import ctb.tileentity.TileSREntity;
import ctb.tileentity.TileSupplyCrate;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.BlockSlab;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemSlab;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Extends CTB so that loadBlocks can assign CTB's static block fields and read nations and
 * nationStations without qualifying them. The class declares no fields of its own; all state it
 * touches lives in CTB.
 */
public class BlockLoader extends CTB
{


    /**
     * Each block follows the same steps: it is constructed, configured through chained calls that
     * end in func_149663_c with a short name, and then passed to registerBlock or registerSlab.
     * Some blocks get extra settings after the chain, such as rotation, collision, harvest level
     * or a creative tab. Order matters in two places. A base block must exist before the slabs and
     * stairs built from it. Fields read by later lines, such as bunkerDoor for the door items,
     * must already be assigned. Calling this a second time would build new instances and try to
     * register the same ids again.
     */
    public static void loadBlocks()
    {
        // The general station gets index -1. The loop below only passes 0-based indices into
        // nations, so -1 never matches a nation's station.
        craftStation = new BlockCraftStation(Material.field_151576_e, -1).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("craftStation");
        registerBlock(craftStation, "Call to Battle Crafting Station");

        // The loop index goes straight into the BlockCraftStation constructor, and skipped nations
        // leave gaps. For example, if nations were {"USA", "Britain", "Germany"}, stations would
        // be built for indices 0 and 2 only. nationStations would then hold two entries, so a
        // position in that list does not equal a nation index. A null entry in nations throws a
        // NullPointerException at the equals call.
        for (int i = 0; i < nations.length; i++) {
            if (nations[i].equals("Colonies") || nations[i].equals("Britain")) continue;
            // The name is the lowercased nation followed by "CraftStation". A nation "Germany"
            // gives "germanyCraftStation", and registerBlock lowercases that to the id
            // "germanycraftstation". Two nations that differ only in case would therefore produce
            // the same id.
            Block nationStation = new BlockCraftStation(Material.field_151576_e, i).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c(nations[i].toLowerCase() + "CraftStation");
            registerBlock(nationStation, "CtB " + nations[i] + " Crafting Station");
            // The block is added only after registerBlock has run, so every entry in
            // nationStations already has its registry name and its ItemBlock registered.
            nationStations.add(nationStation);
        }

        // The registry id comes only from the func_149663_c argument, never from the label passed
        // to registerBlock. crate2, for example, gets the id "cratesteel" whatever its label says.
        crate = new BlockCrate(Material.field_151575_d).func_149711_c(1.0F).func_149752_b(3.0F).func_149663_c("crateWood");
        registerBlock(crate, "Wooden Supply Crate");
        crate2 = new BlockCrate(Material.field_151575_d).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("crateSteel");
        registerBlock(crate2, "Wooden Supply Crate(Darker Wood)");
        fgCrate = new BlockFallschirmjagerCrate(Material.field_151573_f).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("fgCrate");
        registerBlock(fgCrate, "Portable Fallschirmjager Crate");

        bItem = new BlockItem(Material.field_151580_n).func_149711_c(200.0F).func_149752_b(200.0F).func_149663_c("bItem");
        registerBlock(bItem, "Item Spawner");
        // The two barbed wire blocks share the same class and settings and differ only in their
        // func_149663_c names, which is what gives them separate ids.
        barbedWire = new BlockBarbedWire(Material.field_151573_f, MapColor.field_151668_h).func_149711_c(3.0F).func_149752_b(8.0F).func_149663_c("barbedWireChan");
        registerBlock(barbedWire, "Barbed Wire");
        // setHarvestLevel is applied to each wire instance separately, after registration. Adding
        // another BlockBarbedWire block needs its own call.
        barbedWire.setHarvestLevel("shears", 0);
        barbedWireFence = new BlockBarbedWire(Material.field_151573_f, MapColor.field_151668_h).func_149711_c(3.0F).func_149752_b(8.0F).func_149663_c("barbedWireFence");
        registerBlock(barbedWireFence, "Barbed Wire Barricade");
        barbedWireFence.setHarvestLevel("shears", 0);
        hedgehog = new BlockHedgehog(Material.field_151573_f).func_149711_c(3.0F).func_149752_b(15.0F).func_149663_c("hedgehog");
        registerBlock(hedgehog, "Czech Hedgehog");

        sandbaghf = new BlockSandbag(false, Material.field_151595_p).func_149711_c(3.0F).func_149752_b(8.0F).func_149663_c("sandbaghf");
        registerBlock(sandbaghf, "Sandbag Halfs");
        sandbag = new BlockSandbag(true, Material.field_151595_p).func_149711_c(3.0F).func_149752_b(8.0F).func_149663_c("sandbag");
        registerBlock(sandbag, "Sandbags Full");
        buy = new BlockBuy(Material.field_151575_d).func_149711_c(200.0F).func_149752_b(200.0F).func_149663_c("buy");
        registerBlock(buy, "Buy");
        spawnProtect = new BlockSpawnProtection(Material.field_151579_a).func_149711_c(200.0F).func_149752_b(200.0F).func_149663_c("spawnProtect");
        registerBlock(spawnProtect, "One-Way Block(Spawn Protection)");
        barrier = new BlockBarrier(Material.field_151579_a).func_149711_c(200.0F).func_149752_b(200.0F).func_149663_c("barrier");
        registerBlock(barrier, "Invisible Barrier");

        bunkerDoor = new BlockBunkerDoor(Material.field_151573_f).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("bunkerdoor");
        registerBlock(bunkerDoor, "Bunker Door");
        heavyBunkerDoor = new BlockBunkerDoor(Material.field_151573_f).func_149711_c(6.0F).func_149752_b(6.0F).func_149663_c("heavybunkerdoor");
        registerBlock(heavyBunkerDoor, "Heavy Bunker Door");
        // The door items are built around the door blocks assigned just above, so they must come
        // after those blocks exist. They are registered through ItemLoader.registerItem rather
        // than registerBlock, and func_77655_b receives the same short names the blocks use.
        itemBunkerDoor = new ItemBunkerDoor(bunkerDoor).func_77655_b("bunkerdoor");
        ItemLoader.registerItem(itemBunkerDoor, "Bunker Door");
        itemHeavyBunkerDoor = new ItemBunkerDoor(heavyBunkerDoor).func_77655_b("heavybunkerdoor");
        ItemLoader.registerItem(itemHeavyBunkerDoor, "Heavy Bunker Door");
        // rotation and collision are public fields on BlockDecorationModeled, reached through a
        // cast of the stored reference. They are set before registerBlock here, but registerBlock
        // never reads them, so setting them after registration (as for wood_fence) works the same
        // way.
        bunker_lamp = (new BlockDecorationModeled(Material.field_151576_e, 1.0F)).func_149711_c(0.6F).func_149715_a(0.9375F).func_149663_c("bunker_lamp");
        ((BlockDecorationModeled)bunker_lamp).rotation = -90.0F;
        ((BlockDecorationModeled)bunker_lamp).collision = false;
        registerBlock(bunker_lamp, "Bunker Lamp");

        stepLadder = new BlockMetalLadder().func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("metalLadder");
        registerBlock(stepLadder, "Metal Ladder");
        target = new BlockTarget(Material.field_151573_f, false).func_149711_c(15.0F).func_149663_c("target");
        registerBlock(target, "Target Block");
        targetS = new BlockTarget(Material.field_151573_f, true).func_149711_c(15.0F).func_149663_c("targetS");
        registerBlock(targetS, "Target Block Silhouette ");

        foldyChair = (new BlockDecorationModeled(Material.field_151580_n, 0.8F)).func_149711_c(0.6F).func_149663_c("foldyChair");
        registerBlock(foldyChair, "Folding Chair");
        mortar = (new BlockDecorationModeled(Material.field_151576_e, 0.6F)).func_149711_c(0.6F).func_149663_c("mortar");
        registerBlock(mortar, "Mortar PROP");
        sgraveCross = (new BlockDecorationModeled(Material.field_151576_e, 0.6F)).func_149711_c(0.6F).func_149663_c("sgraveCross");
        registerBlock(sgraveCross, "Stone Grave Cross");
        graveCross = (new BlockDecorationModeled(Material.field_151576_e, 0.6F)).func_149711_c(0.6F).func_149663_c("graveCross");
        registerBlock(graveCross, "White Grave Cross");
        // This block is kept only in a local variable, so no CTB field refers to it after loading.
        // It is registered with an ItemBlock like the others and then given null through
        // func_149647_a, the same as the gen* blocks further down.
        Block delme = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(15.0F).func_149663_c("placeholder");
        registerBlock(delme, "Placeholder");
        delme.func_149647_a(null);

        // The six rubble piles share one class and material. They differ only in the constructor
        // float (0.2F or 0.4F) and their names.
        brick_pile_small = (new BlockDecorationModeled(Material.field_151576_e, 0.2F)).func_149711_c(0.6F).func_149663_c("brick_pile_small");
        registerBlock(brick_pile_small, "Small Brick Pile");
        brick_pile_medium = (new BlockDecorationModeled(Material.field_151576_e, 0.2F)).func_149711_c(0.6F).func_149663_c("brick_pile_medium");
        registerBlock(brick_pile_medium, "Medium Brick Pile");
        brick_pile_large = (new BlockDecorationModeled(Material.field_151576_e, 0.4F)).func_149711_c(0.6F).func_149663_c("brick_pile_large");
        registerBlock(brick_pile_large, "Large Brick Pile");
        sbrick_pile_small = (new BlockDecorationModeled(Material.field_151576_e, 0.2F)).func_149711_c(0.6F).func_149663_c("sbrick_pile_small");
        registerBlock(sbrick_pile_small, "Small Stone Brick Pile");
        sbrick_pile_medium = (new BlockDecorationModeled(Material.field_151576_e, 0.2F)).func_149711_c(0.6F).func_149663_c("sbrick_pile_medium");
        registerBlock(sbrick_pile_medium, "Medium Stone Brick Pile");
        sbrick_pile_large = (new BlockDecorationModeled(Material.field_151576_e, 0.4F)).func_149711_c(0.6F).func_149663_c("sbrick_pile_large");
        registerBlock(sbrick_pile_large, "Large Stone Brick Pile");

        // The fence blocks set rotation after registerBlock. This ordering is harmless, because
        // registration reads only the name and the class of the block.
        wood_fence = (new BlockDecorationModeled(Material.field_151575_d, 1.0F)).func_149711_c(0.6F).func_149663_c("wood_fence");
        registerBlock(wood_fence, "Wooden Fence");
        ((BlockDecorationModeled)wood_fence).rotation = -90.0F;
        wood_fence_corner = (new BlockDecorationModeled(Material.field_151575_d, 1.0F)).func_149711_c(0.6F).func_149663_c("wood_fence_corner");
        registerBlock(wood_fence_corner, "Wooden Fence Corner");
        ((BlockDecorationModeled)wood_fence_corner).rotation = -90.0F;
        wood_fence_corner_inv = (new BlockDecorationModeled(Material.field_151575_d, 1.0F)).func_149711_c(0.6F).func_149663_c("wood_fence_corner_inv");
        registerBlock(wood_fence_corner_inv, "Wooden Fence Corner(Inverted)");
        ((BlockDecorationModeled)wood_fence_corner_inv).rotation = -90.0F;
        picket_fence = (new BlockDecorationModeled(Material.field_151575_d, 1.0F)).func_149711_c(0.6F).func_149663_c("picket_fence");
        registerBlock(picket_fence, "Picket Fence");
        ((BlockDecorationModeled)picket_fence).rotation = -90.0F;

        // The three handgun crates share the "ammo" argument and every other setting. Their
        // distinct func_149663_c names alone give them separate registry ids.
        pAmmoBox = (new BlockSupplyCrate(Material.field_151575_d, "ammo")).func_149711_c(0.6F).func_149663_c("pistolbox_open");
        registerBlock(pAmmoBox, "Handgun Ammunition Crate");
        pAmmoBoxC = (new BlockSupplyCrate(Material.field_151575_d, "ammo")).func_149711_c(0.6F).func_149663_c("pistolbox_closed");
        registerBlock(pAmmoBoxC, "Handgun Ammunition Crate(Closed)");
        pAmmoBoxT = (new BlockSupplyCrate(Material.field_151575_d, "ammo")).func_149711_c(0.6F).func_149663_c("pistolbox_topremoved");
        registerBlock(pAmmoBoxT, "Handgun Ammunition Crate(No Lid)");
        gAmmoBox = (new BlockSupplyCrate(Material.field_151575_d, "grenade")).func_149711_c(0.6F).func_149663_c("mk2box_open");
        registerBlock(gAmmoBox, "Mk.II Grenade Crate");
        gAmmoBoxC = (new BlockSupplyCrate(Material.field_151575_d, "grenade")).func_149711_c(0.6F).func_149663_c("mk2box_closed");
        registerBlock(gAmmoBoxC, "Mk.II Grenade Crate(Closed)");
        // BlockBattlefieldPickup is given the same "ammo" string as the supply crates above, but
        // it is its own class, with its own tile entity registered in registerTileEntities.
        battlefieldPickup = (new BlockBattlefieldPickup(Material.field_151575_d, "ammo")).func_149711_c(0.6F).func_149663_c("battlefieldPickup");
        registerBlock(battlefieldPickup, "Battlefield Pickup");
        // The four loot crates share one class and differ in their category string: "civilian",
        // "military", "special" and "prototype". The last three use a different material, and they
        // also use higher values in the first chained call.
        civCrate = (new BlockCrateLoot(Material.field_151575_d, "civilian")).func_149711_c(1.0F).func_149752_b(3.0F).func_149663_c("civCrate");
        registerBlock(civCrate, "Civilian Crate");
        barrelProp = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(0.6F).func_149663_c("barrelProp");
        registerBlock(barrelProp, "Barrel");
        ((BlockDecorationModeled)barrelProp).rotation = -90.0F;
        milCrate = (new BlockCrateLoot(Material.field_151573_f, "military")).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("milCrate");
        registerBlock(milCrate, "Military Crate");
        specCrate = (new BlockCrateLoot(Material.field_151573_f, "special")).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("specCrate");
        registerBlock(specCrate, "Special Munitions Crate");
        protoCrate = (new BlockCrateLoot(Material.field_151573_f, "prototype")).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("protoCrate");
        registerBlock(protoCrate, "Prototype Crate");
        ammoBox = (new BlockAmmoBox(Material.field_151575_d, 0.5F)).func_149711_c(0.6F).func_149663_c("ammoBox");
        registerBlock(ammoBox, "Resupply Crate");
        ((BlockDecorationModeled)ammoBox).rotation = 90.0F;

        medicalBox = (new BlockMedicalBox(Material.field_151575_d, 0.5F)).func_149711_c(0.6F).func_149663_c("medicalBox");
        registerBlock(medicalBox, "Medical Crate");
        ((BlockDecorationModeled)medicalBox).rotation = 90.0F;

        allyFP = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("allyFP");
        registerBlock(allyFP, "Allied Forward Point");
        // A tab from CreativeTabs is assigned after registration, and only the two forward point
        // blocks receive one in this method. The radios below do not.
        allyFP.func_149647_a(CreativeTabs.field_78027_g);
        axisFP = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("axisFP");
        registerBlock(axisFP, "Axis Forward Point");
        axisFP.func_149647_a(CreativeTabs.field_78027_g);
        allyRadio = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("allyRadio");
        registerBlock(allyRadio, "Ally Radio");
        axisRadio = (new BlockDecorationModeled(Material.field_151573_f, 1.0F)).func_149711_c(3.0F).func_149752_b(3.0F).func_149663_c("axisRadio");
        registerBlock(axisRadio, "Axis Radio");
        // Each banner gets rotation -270 and collision false before registration. The German
        // banner uses BlockSafeBanner, but it is still configured through the same
        // BlockDecorationModeled fields.
        bannerPropPoland = (new BlockDecorationModeled(Material.field_151580_n, 1.0F)).func_149711_c(0.6F).func_149663_c("bannerPropPoland");
        ((BlockDecorationModeled)bannerPropPoland).rotation = -270.0F;
        ((BlockDecorationModeled)bannerPropPoland).collision = false;
        registerBlock(bannerPropPoland, "Banner (Poland)");
        bannerPropGermany = (new BlockSafeBanner(Material.field_151580_n, 1.0F)).func_149711_c(0.6F).func_149663_c("bannerPropGermany");
        ((BlockDecorationModeled)bannerPropGermany).rotation = -270.0F;
        ((BlockDecorationModeled)bannerPropGermany).collision = false;
        registerBlock(bannerPropGermany, "Banner (Third Reich)");
        bannerPropJapan = (new BlockDecorationModeled(Material.field_151580_n, 1.0F)).func_149711_c(0.6F).func_149663_c("bannerPropJapan");
        ((BlockDecorationModeled)bannerPropJapan).rotation = -270.0F;
        ((BlockDecorationModeled)bannerPropJapan).collision = false;
        registerBlock(bannerPropJapan, "Banner (Japan)");
        bannerPropItaly = (new BlockDecorationModeled(Material.field_151580_n, 1.0F)).func_149711_c(0.6F).func_149663_c("bannerPropItaly");
        ((BlockDecorationModeled)bannerPropItaly).rotation = -270.0F;
        ((BlockDecorationModeled)bannerPropItaly).collision = false;
        registerBlock(bannerPropItaly, "Banner (Italy)");
        gerM24box = (new BlockDecorationModeled(Material.field_151575_d, 1.0F)).func_149711_c(0.6F).func_149663_c("gerM24box");
        registerBlock(gerM24box, "German M24 Box");
        ((BlockDecorationModeled)gerM24box).rotation = 90.0F;
        // Every propaganda poster follows one pattern: it is a BlockDecorationModeled with
        // Material.field_151582_l and size 1.0F, with collision false and rotation 90. A new
        // poster needs both fields set and a func_149663_c name not already used, or its id will
        // collide.
        usProp1 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("usPropaganda1");
        ((BlockDecorationModeled)usProp1).collision = false;
        ((BlockDecorationModeled)usProp1).rotation = 90.0F;
        registerBlock(usProp1, "US Propaganda 1");
        poProp1 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda1");
        ((BlockDecorationModeled)poProp1).collision = false;
        ((BlockDecorationModeled)poProp1).rotation = 90.0F;
        registerBlock(poProp1, "Polish Propaganda 1");
        poProp2 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda2");
        ((BlockDecorationModeled)poProp2).collision = false;
        ((BlockDecorationModeled)poProp2).rotation = 90.0F;
        registerBlock(poProp2, "Polish Propaganda 2");
        poProp3 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda3");
        ((BlockDecorationModeled)poProp3).collision = false;
        ((BlockDecorationModeled)poProp3).rotation = 90.0F;
        registerBlock(poProp3, "Polish Propaganda 3");
        poProp4 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda4");
        ((BlockDecorationModeled)poProp4).collision = false;
        ((BlockDecorationModeled)poProp4).rotation = 90.0F;
        registerBlock(poProp4, "Polish Propaganda 4");
        poProp5 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda5");
        ((BlockDecorationModeled)poProp5).collision = false;
        ((BlockDecorationModeled)poProp5).rotation = 90.0F;
        registerBlock(poProp5, "Polish Propaganda 5");
        poProp6 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda6");
        ((BlockDecorationModeled)poProp6).collision = false;
        ((BlockDecorationModeled)poProp6).rotation = 90.0F;
        registerBlock(poProp6, "Polish Propaganda 6");
        poProp7 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("poPropaganda7");
        ((BlockDecorationModeled)poProp7).collision = false;
        ((BlockDecorationModeled)poProp7).rotation = 90.0F;
        registerBlock(poProp7, "Polish Propaganda 7");
        germanProp1 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda1");
        ((BlockDecorationModeled)germanProp1).collision = false;
        ((BlockDecorationModeled)germanProp1).rotation = 90.0F;
        registerBlock(germanProp1, "German Propaganda 1");
        germanProp2 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda2");
        ((BlockDecorationModeled)germanProp2).collision = false;
        ((BlockDecorationModeled)germanProp2).rotation = 90.0F;
        registerBlock(germanProp2, "German Propaganda 2");
        germanProp3 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda3");
        ((BlockDecorationModeled)germanProp3).collision = false;
        ((BlockDecorationModeled)germanProp3).rotation = 90.0F;
        registerBlock(germanProp3, "German Propaganda 3");
        germanProp4 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda4");
        ((BlockDecorationModeled)germanProp4).collision = false;
        ((BlockDecorationModeled)germanProp4).rotation = 90.0F;
        registerBlock(germanProp4, "German Propaganda 4");
        germanProp5 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda5");
        ((BlockDecorationModeled)germanProp5).collision = false;
        ((BlockDecorationModeled)germanProp5).rotation = 90.0F;
        registerBlock(germanProp5, "German Propaganda 5");
        germanProp6 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda6");
        ((BlockDecorationModeled)germanProp6).collision = false;
        ((BlockDecorationModeled)germanProp6).rotation = 90.0F;
        registerBlock(germanProp6, "German Propaganda 6");
        germanProp7 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("germanPropaganda7");
        ((BlockDecorationModeled)germanProp7).collision = false;
        ((BlockDecorationModeled)germanProp7).rotation = 90.0F;
        registerBlock(germanProp7, "German Propaganda 7");
        japProp1 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("japPropaganda1");
        ((BlockDecorationModeled)japProp1).collision = false;
        ((BlockDecorationModeled)japProp1).rotation = 90.0F;
        registerBlock(japProp1, "Japanese Propaganda 1");
        ussrProp1 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda1");
        ((BlockDecorationModeled)ussrProp1).collision = false;
        ((BlockDecorationModeled)ussrProp1).rotation = 90.0F;
        registerBlock(ussrProp1, "USSR Propaganda 1");
        ussrProp2 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda2");
        ((BlockDecorationModeled)ussrProp2).collision = false;
        ((BlockDecorationModeled)ussrProp2).rotation = 90.0F;
        registerBlock(ussrProp2, "USSR Propaganda 2");
        ussrProp3 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda3");
        ((BlockDecorationModeled)ussrProp3).collision = false;
        ((BlockDecorationModeled)ussrProp3).rotation = 90.0F;
        registerBlock(ussrProp3, "USSR Propaganda 3");
        ussrProp4 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda4");
        ((BlockDecorationModeled)ussrProp4).collision = false;
        ((BlockDecorationModeled)ussrProp4).rotation = 90.0F;
        registerBlock(ussrProp4, "USSR Propaganda 4");
        ussrProp5 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda5");
        ((BlockDecorationModeled)ussrProp5).collision = false;
        ((BlockDecorationModeled)ussrProp5).rotation = 90.0F;
        registerBlock(ussrProp5, "USSR Propaganda 5");
        ussrProp6 = (new BlockDecorationModeled(Material.field_151582_l, 1.0F)).func_149711_c(0.6F).func_149663_c("ussrPropaganda6");
        ((BlockDecorationModeled)ussrProp6).collision = false;
        ((BlockDecorationModeled)ussrProp6).rotation = 90.0F;
        registerBlock(ussrProp6, "USSR Propaganda 6");

        // The terrain blocks never call func_149663_c in this chain. registerBlock still splits
        // func_149739_a() on a dot, so it relies on the BlockTerrain constructor having set a name
        // that contains one. For example, heavydirt is constructed with "burneddirt", and its id
        // comes from whatever name that constructor assigned.
        wrdirt = (new BlockTerrain("dirt", Material.field_151578_c, "Warzone Dirt", false)).func_149711_c(0.6F);
        registerBlock(wrdirt, "Warzone Dirt");
        grassdirt = (new BlockTerrain("grassdirt", Material.field_151578_c, "Grassy Warzone Dirt", true)).func_149711_c(0.6F);
        registerBlock(grassdirt, "Grassy Warzone Dirt");
        grassdirt2 = (new BlockTerrain("grassdirt2", Material.field_151578_c, "Very Grassy Warzone Dirt", true)).func_149711_c(0.6F);
        registerBlock(grassdirt2, "Very Grassy Warzone Dirt");
        lightdirt = (new BlockTerrain("lightdirt", Material.field_151578_c, "Light Warzone Dirt", true)).func_149711_c(0.6F);
        registerBlock(lightdirt, "Light Warzone Dirt");
        heavydirt = (new BlockTerrain("burneddirt", Material.field_151578_c, "Burned Dirt", true)).func_149711_c(0.6F);
        registerBlock(heavydirt, "Burned Dirt");
        dead_grass = (new BlockTerrain("dead_grass", Material.field_151578_c, "Dead Grass", true)).func_149711_c(0.6F);
        registerBlock(dead_grass, "Dead Grass");

        // Sand is the only terrain block given Material.field_151595_p. Gravel shares the dirt
        // material.
        sand = (new BlockTerrain("sand", Material.field_151595_p, "Sand", true)).func_149711_c(0.6F);
        registerBlock(sand, "Sand");
        gravel = (new BlockTerrain("gravel", Material.field_151578_c, "Gravel", true)).func_149711_c(0.6F);
        registerBlock(gravel, "Gravel");

        // The base block is created and registered before its slab and stairs, because both take
        // it as a constructor argument.
        bricks = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("bricks");
        registerBlock(bricks, "Bricks");
        // Slabs are never passed to registerBlock directly. registerSlab takes the half and double
        // variants together, because registerBlock on its own skips every BlockDecorationSlab.
        bricks_slab = (new BlockDecorationSlab.Half(bricks)).func_149711_c(4.0F).func_149663_c("bricks_slab");
        bricks_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(bricks)).func_149711_c(4.0F).func_149663_c("bricks_slab_double");
        registerSlab((BlockDecorationSlab)bricks_slab, (BlockDecorationSlab)bricks_slab_double, "Brick Slab");
        bricks_stairs = (new BlockDecorationStairs(bricks)).func_149711_c(4.0F).func_149663_c("bricks_stairs");
        registerBlock(bricks_stairs, "Brick Stairs");


        // Cracked bricks, cracked stone bricks, cracked concrete and asphalt are single blocks,
        // with no slab or stairs variants.
        cbricks = (new BlockDecoration(Material.field_151576_e)).func_149711_c(2.0F).func_149663_c("cracked_bricks");
        registerBlock(cbricks, "Cracked Bricks");
        sbricks = (new BlockDecoration(Material.field_151576_e)).func_149711_c(5.0F).func_149663_c("sbricks");
        registerBlock(sbricks, "Stone Bricks");
        sbricks_slab = (BlockSlab)(new BlockDecorationSlab.Half(sbricks)).func_149711_c(4.0F).func_149663_c("sbricks_slab");
        sbricks_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(sbricks)).func_149711_c(4.0F).func_149663_c("sbricks_slab_double");
        registerSlab((BlockDecorationSlab)sbricks_slab, (BlockDecorationSlab)sbricks_slab_double, "Stone Brick Slab");
        sbricks_stairs = (new BlockDecorationStairs(sbricks)).func_149711_c(4.0F).func_149663_c("sbricks_stairs");
        registerBlock(sbricks_stairs, "Stone Brick Stairs");

        csbricks = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("cracked_sbricks");
        registerBlock(csbricks, "Cracked Stone Bricks");


        euro_stone = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("euro_stone");
        registerBlock(euro_stone, "European Stone");
        euro_stone_slab = (BlockSlab)(new BlockDecorationSlab.Half(euro_stone)).func_149711_c(4.0F).func_149663_c("euro_stone_slab");
        euro_stone_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(euro_stone)).func_149711_c(4.0F).func_149663_c("euro_stone_slab_double");
        registerSlab((BlockDecorationSlab)euro_stone_slab, (BlockDecorationSlab)euro_stone_slab_double, "European Stone Slab");
        euro_stone_stairs = (new BlockDecorationStairs(euro_stone)).func_149711_c(4.0F).func_149663_c("euro_stone_stairs");
        registerBlock(euro_stone_stairs, "European Stone Stairs");
        euro_stone_polished = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("euro_stone_polished");
        registerBlock(euro_stone_polished, "Polished European Stone");

        euro_bricks = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("euro_bricks");
        registerBlock(euro_bricks, "European Bricks");
        euro_bricks_slab = (BlockSlab)(new BlockDecorationSlab.Half(euro_bricks)).func_149711_c(4.0F).func_149663_c("euro_bricks_slab");
        euro_bricks_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(euro_bricks)).func_149711_c(4.0F).func_149663_c("euro_bricks_slab_double");
        registerSlab((BlockDecorationSlab)euro_bricks_slab, (BlockDecorationSlab)euro_bricks_slab_double, "European Brick Slab");
        euro_bricks_stairs = (new BlockDecorationStairs(euro_bricks)).func_149711_c(4.0F).func_149663_c("euro_bricks_stairs");
        registerBlock(euro_bricks_stairs, "European Brick Stairs");

        concrete = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("concrete");
        registerBlock(concrete, "Concrete");
        concrete_slab = (BlockSlab)(new BlockDecorationSlab.Half(concrete)).func_149711_c(4.0F).func_149663_c("concrete_slab");
        concrete_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(concrete)).func_149711_c(4.0F).func_149663_c("concrete_slab_double");
        registerSlab((BlockDecorationSlab)concrete_slab, (BlockDecorationSlab)concrete_slab_double, "Concrete Slab");
        concrete_stairs = (new BlockDecorationStairs(concrete)).func_149711_c(4.0F).func_149663_c("concrete_stairs");
        registerBlock(concrete_stairs, "Concrete Stairs");

        cracked_concrete = (new BlockDecoration(Material.field_151576_e)).func_149711_c(4.0F).func_149663_c("concrete_cracked");
        registerBlock(cracked_concrete, "Cracked Concrete");

        asphalt = (new BlockDecoration(Material.field_151595_p)).func_149711_c(0.6F).func_149663_c("asphalt");
        registerBlock(asphalt, "Asphalt");

        // The camo net and the canvas blocks use a low value (0.1F) in the first chained call,
        // while their slab variants use 4.0F.
        camo_net = (new BlockDecoration(Material.field_151584_j)).func_149711_c(0.1F).func_149663_c("camo_net");
        registerBlock(camo_net, "Camouflage Net");
        camo_net_slab = (BlockSlab)(new BlockDecorationSlab.Half(camo_net)).func_149711_c(4.0F).func_149663_c("camo_net_slab");
        camo_net_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(camo_net)).func_149711_c(4.0F).func_149663_c("camo_net_slab_double");
        registerSlab((BlockDecorationSlab)camo_net_slab, (BlockDecorationSlab)camo_net_slab_double, "Camo Net Slab");
        canvas_green = (new BlockDecoration(Material.field_151580_n)).func_149711_c(0.1F).func_149663_c("canvas_green");
        registerBlock(canvas_green, "Green Canvas");
        canvas_green_slab = (new BlockDecorationSlab(canvas_green)).func_149711_c(4.0F).func_149663_c("canvas_green_slab");
        canvas_green_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(canvas_green)).func_149711_c(4.0F).func_149663_c("canvas_green_slab_double");
        registerSlab((BlockDecorationSlab)canvas_green_slab, (BlockDecorationSlab)canvas_green_slab_double, "Green Canvas Slab");
        canvas_brown = (new BlockDecoration(Material.field_151580_n)).func_149711_c(0.1F).func_149663_c("canvas_brown");
        registerBlock(canvas_brown, "Brown Canvas");
        canvas_brown_slab = (new BlockDecorationSlab(canvas_brown)).func_149711_c(4.0F).func_149663_c("canvas_brown_slab");
        canvas_brown_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(canvas_brown)).func_149711_c(4.0F).func_149663_c("canvas_brown_slab_double");
        registerSlab((BlockDecorationSlab)canvas_brown_slab, (BlockDecorationSlab)canvas_brown_slab_double, "Brown Canvas Slab");
        canvas_grey = (new BlockDecoration(Material.field_151580_n)).func_149711_c(0.1F).func_149663_c("canvas_grey");
        registerBlock(canvas_grey, "Grey Canvas");
        canvas_grey_slab = (new BlockDecorationSlab.Half(canvas_grey)).func_149711_c(4.0F).func_149663_c("canvas_grey_slab");
        canvas_grey_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(canvas_grey)).func_149711_c(4.0F).func_149663_c("canvas_grey_slab_double");
        registerSlab((BlockDecorationSlab)canvas_grey_slab, (BlockDecorationSlab)canvas_grey_slab_double, "Grey Canvas Slab");
        canvas_tan = (new BlockDecoration(Material.field_151580_n)).func_149711_c(0.1F).func_149663_c("canvas_tan");
        registerBlock(canvas_tan, "Tan Canvas");
        canvas_tan_slab = (BlockSlab)(new BlockDecorationSlab.Half(canvas_tan)).func_149711_c(4.0F).func_149663_c("canvas_tan_slab");
        canvas_tan_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(canvas_tan)).func_149711_c(4.0F).func_149663_c("canvas_tan_slab_double");
        registerSlab((BlockDecorationSlab)canvas_tan_slab, (BlockDecorationSlab)canvas_tan_slab_double, "Tan Canvas Slab");

        // The burned plank gets slab and stairs variants, and the burned log is a BlockDecorLog
        // with no variants.
        burnPlank = (new BlockDecoration(Material.field_151575_d)).func_149711_c(0.6F).func_149663_c("burnedPlank");
        registerBlock(burnPlank, "Burned Plank");
        burnPlank_slab = (new BlockDecorationSlab.Half(burnPlank)).func_149711_c(4.0F).func_149663_c("burnPlank_slab");
        burnPlank_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(burnPlank)).func_149711_c(4.0F).func_149663_c("burnPlank_slab_double");
        registerSlab((BlockDecorationSlab)burnPlank_slab, (BlockDecorationSlab)burnPlank_slab_double, "Burned Plank Slab");
        burnPlank_stairs = (new BlockDecorationStairs(burnPlank)).func_149711_c(4.0F).func_149663_c("burnPlank_stairs");
        registerBlock(burnPlank_stairs, "Burned Plank Stairs");
        burnLog = (new BlockDecorLog()).func_149711_c(2.0F).func_149663_c("burnedLog");
        registerBlock(burnLog, "Burned Log");
        // The func_180686_a calls on Blocks.field_150480_ab run after both blocks exist. The plank
        // gets (5, 20) and the log (5, 5), and the gen* variants below repeat the same pairs.
        Blocks.field_150480_ab.func_180686_a(burnPlank, 5, 20);
        Blocks.field_150480_ab.func_180686_a(burnLog, 5, 5);


        // The gen* blocks reuse the labels "Burned Plank" and "Burned Log". Their ids come from
        // "genBurnedPlank" and "genBurnedLog", so they do not clash with burnPlank and burnLog.
        // Each is given null through func_149647_a after registration.
        genBurnPlank = (new BlockDecoration(Material.field_151575_d)).func_149711_c(0.6F).func_149663_c("genBurnedPlank");
        registerBlock(genBurnPlank, "Burned Plank");
        genBurnPlank.func_149647_a(null);
        genBurnPlank_slab = (BlockSlab)(new BlockDecorationSlab.Half(genBurnPlank)).func_149711_c(4.0F).func_149663_c("genBurnPlank_slab");
        genBurnPlank_slab_double = (BlockSlab)(new BlockDecorationSlab.Double(genBurnPlank)).func_149711_c(4.0F).func_149663_c("genBurnPlank_slab_double");
        registerSlab((BlockDecorationSlab)genBurnPlank_slab, (BlockDecorationSlab)genBurnPlank_slab_double, "Burned Plank Slab");
        // Only the half slab of this pair is given null here. registerSlab has already registered
        // both slab blocks and the shared ItemSlab by this point.
        genBurnPlank_slab.func_149647_a(null);
        genBurnLog = (new BlockDecorLog()).func_149711_c(0.6F).func_149663_c("genBurnedLog");
        registerBlock(genBurnLog, "Burned Log");
        genBurnLog.func_149647_a(null);
        Blocks.field_150480_ab.func_180686_a(genBurnPlank, 5, 20);
        Blocks.field_150480_ab.func_180686_a(genBurnLog, 5, 5);

        // This is the last block created. It takes the general registerBlock path and so also gets
        // an ItemBlock, with the id "fire".
        ctbFire = new BlockCTBFire().func_149711_c(0.6F).func_149711_c(0.0F).func_149715_a(1.0F).func_149663_c("fire");
        registerBlock(ctbFire, "CTB Fire");
    }




    /**
     * The registry id is derived from the name already on the block, then the block is renamed to
     * "ctb." plus that id. Door blocks get a block registration only. BlockDecorationSlab
     * instances get a name but no registration, which registerSlab completes. All other blocks get
     * both a block and an ItemBlock registration. The label argument plays no part in the id.
     */
    private static void registerBlock(Block block, String name)
    {
        // The name is split on a literal dot; the backslashes are needed because split takes a
        // regex. The second segment is then lowercased. For example, "x.crateWood" splits into
        // ["x", "crateWood"] and gives the id "cratewood", while "a.b.c" gives "b". A name with no
        // dot throws an ArrayIndexOutOfBoundsException here.
        String id = block.func_149739_a().split("\\.")[1].toLowerCase();

        // The registry name must be set first. getItemBlock copies it onto the ItemBlock, and
        // registerSlab reads it from the half slab to name the ItemSlab.
        block.setRegistryName(id);
        String unlocalname = "ctb." + id;
        // The rename happens after the id has been read. Running a block through this method again
        // would split the new ctb-prefixed name and could derive a different id, so each block
        // passes through only once.
        block.func_149663_c(unlocalname);
        // Blocks that are BlockDoor instances are registered without an ItemBlock. Any item for
        // them has to be created and registered elsewhere, as loadBlocks does for the bunker
        // doors.
        if (block instanceof BlockDoor)
        {
            ForgeRegistries.BLOCKS.register(block);
        }
        else if (block instanceof BlockDecorationSlab) {} // slabs are registered by registerSlab
        else
        {
            // The block is registered before its ItemBlock, and both share the same registry name.
            ForgeRegistries.BLOCKS.register(block);
            ForgeRegistries.ITEMS.register(getItemBlock(block));
        }
    }

    /**
     * registerBlock runs on both halves first. Because they are BlockDecorationSlab instances,
     * those calls only set the registry and unlocalized names. The ItemSlab is then built and
     * takes the half slab's registry name, so registerSlab must not run before the half is named.
     * The double slab gets no item of its own: the single ItemSlab refers to both halves.
     */
    private static void registerSlab(BlockDecorationSlab slab, BlockDecorationSlab doubleSlab, String name)
    {
        registerBlock(slab, name);
        registerBlock(doubleSlab, name);
        // The half slab is passed twice: once as the block the item belongs to, and once as the
        // single-slab half. The double slab is the third argument.
        ItemSlab slabItem = new ItemSlab(slab, slab, doubleSlab);
        slabItem.setRegistryName(slab.getRegistryName());

        // The half slab, its item and the double slab are registered in that order. The item and
        // the half slab share one registry name, in the separate block and item registries.
        ForgeRegistries.BLOCKS.register(slab);
        ForgeRegistries.ITEMS.register(slabItem);
        ForgeRegistries.BLOCKS.register(doubleSlab);
    }

    /**
     * Builds an ItemBlock that carries the block's registry name. Callers must name the block
     * first, as registerBlock does, or the item ends up without a valid name.
     */
    public static ItemBlock getItemBlock(Block block) {
        ItemBlock itemBlock = new ItemBlock(block);
        itemBlock.setRegistryName(block.getRegistryName());
        return itemBlock;
    }

    /**
     * Binds each tile entity class to an id in the "ctb" namespace. These ids are written into
     * saved chunk data with each tile entity. The strings must stay exactly as they are, including
     * their spelling, or existing saved tile entities will no longer match a class.
     */
    public static void registerTileEntities()
    {
        GameRegistry.registerTileEntity(TileFallschirmjagerCrate.class, new ResourceLocation("ctb","tileFallschrimjagerCrate"));
        GameRegistry.registerTileEntity(TileCrate.class, new ResourceLocation("ctb","tileCrate"));
        GameRegistry.registerTileEntity(TileCrateLoot.class, new ResourceLocation("ctb","tileCrateLoot"));
        GameRegistry.registerTileEntity(TileSupplyCrate.class, new ResourceLocation("ctb","tileSupplyCrate"));
        GameRegistry.registerTileEntity(TileEntityBFPickup.class, new ResourceLocation("ctb","tileEntityBFPickup"));
        GameRegistry.registerTileEntity(TileItemS.class, new ResourceLocation("ctb","tileEntityItem"));
        GameRegistry.registerTileEntity(TileBarbedWire.class, new ResourceLocation("ctb","tileBarbedWire"));
        GameRegistry.registerTileEntity(TileBunkerDoor.class, new ResourceLocation("ctb","tileBunke1rDoors"));
        GameRegistry.registerTileEntity(TileBuy.class, new ResourceLocation("ctb","tileBuy"));
        GameRegistry.registerTileEntity(TileCraftStation.class, new ResourceLocation("ctb","tileCraftStation"));
        GameRegistry.registerTileEntity(TileSREntity.class, new ResourceLocation("ctb","tileSREntity"));

    }

}
