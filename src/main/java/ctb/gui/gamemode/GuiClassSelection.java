/*
 * Runs the class picker for the local player. setButtons builds clickable class names down a left
 * strip and a grid of kit tiles on the right, the action handler updates the chosen class and kit
 * and confirms them, and the draw method paints the backdrop, cooldown timers, kit tiles, an
 * optional ownership popup and a turning preview soldier. Classes come from
 * ProgressionSystem.classes and kits from KitRegistry, keyed by the training country while
 * training and by the player's nation otherwise. selClass, selKit, displayKit, soldier and
 * gunStack are shared between these methods; setting soldier to null or gunStack to empty makes
 * the next frame rebuild the preview. Confirming sends the selection to the server and opens the
 * next screen by a numeric GUI id.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.buttons.GuiInvisButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.api.Kit;
import ctb.handlers.api.KitRegistry;
import ctb.handlers.gamemodes.ArmorHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.items.ItemGun;
import ctb.loading.Settings;
import ctb.packet.server.PacketCTBPlayer;
import ctb.packet.server.PacketClass;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiClassSelection extends net.minecraft.client.gui.GuiScreen{

    /**
     * When true, setButtons adds the store and close buttons and the draw method paints the
     * ownership popup; it is set by clicking a kit that is not in CTB.localKits.
     */
    private boolean kitPopup = false;
    /**
     * Updated only when the clicked kit exists, so for an out-of-range id the popup keeps the
     * previous kit's name.
     */
    private String kitName = "";
    private GuiButton done;
    /**
     * Fetched once in the init method; the action handler fetches its own local copy, while the
     * cooldown checks there still read this field.
     */
    private CTBPlayer ctbPlayer;
    /**
     * When true, the screen opened on confirm gets 5 as an extra argument instead of 0.
     */
    private boolean first;
    protected int guiLeft;
    protected int guiTop;

    @Override
    public boolean func_73868_f(){
        return false;
    }

    public GuiClassSelection(boolean isFirst){
        first = isFirst;
    }

    /**
     * Index into the full class list for the nation, not into the visible rows; class buttons
     * carry id 1000 plus this index, so a click maps straight back to it even when earlier classes
     * are hidden.
     */
    private int selClass = 0;

    @Override

    public void func_73866_w_(){
        super.func_73866_w_();
        // Taken before the class lookup below, which needs the player's training flag, nation and
        // side.
        ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
        ScaledResolution scaledresolution = new ScaledResolution(field_146297_k);
        int h = scaledresolution.func_78328_b();
        guiLeft = (field_146294_l - 176) / 2;
        guiTop = (field_146295_m - 166) / 2;
        // Button id 1 is the confirm action; it sits 30 px above the bottom edge, and its 131 px
        // width matches the left strip drawn by the draw method.
        done = new GuiCTBButton(1, 0, h - 30, 131, 30, I18n.func_135052_a("ctb.choose_class.name"));
        if(field_146297_k.field_71474_y.field_74335_Z == 1){
            ((GuiCTBButton)done).textScale = 1.25f;
        }
        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation());
        if(classes != null && !classes.isEmpty()){
            // A stored selection is kept only if it is a valid index; otherwise the default of 0
            // stays.
            if(ctbPlayer.selClass >= 0 && ctbPlayer.selClass < classes.size()) selClass = ctbPlayer.selClass;
            // On an airborne-only side outside training, the first Paratrooper or Cavalry class
            // overrides any restored selection, since setButtons lists no other foot classes for
            // such a side.
            if(CTBDataHandler.airborneOnly(ctbPlayer.side) && !ctbPlayer.training){
                for(int i = 0; i < classes.size(); i++){
                    if(classes.get(i).name.equalsIgnoreCase("Paratrooper") || classes.get(i).name.equalsIgnoreCase("Cavalry")){
                        selClass = i;
                        break;
                    }
                }
            }

            setButtons();
        }else{
            // With no class list there is nothing to pick, so buttons are not built and the player
            // call closes the screen instead.
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    /**
     * Rebuilds the whole button list from current state, so it runs again after every selection
     * change and from the draw loop while cooldowns tick. Class names get id 1000 plus their
     * index, kit tiles get 2000 plus their position, the store tile gets 42, and the popup buttons
     * get 1000100 and 1000101.
     */
    public void setButtons(){
        ScaledResolution scaledresolution = new ScaledResolution(field_146297_k);
        int w = scaledresolution.func_78326_a();
        // The list is cleared first so repeated calls never stack duplicate buttons; the confirm
        // button is re-added each time.
        field_146292_n.clear();
        field_146292_n.add(done);
        // Counts visible rows apart from i, so hidden classes leave no gap in the layout while
        // button ids still use i.
        int l = 0;
        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation());
        if(classes != null && !classes.isEmpty()){
            for(int i = 0; i < classes.size(); i++){
                CTB2Class clas = classes.get(i);
                // An airborne-only side sees only airborne classes and names containing Vehicle,
                // Tank or Car.
                if(!ctbPlayer.training && CTBDataHandler.airborneOnly(ctbPlayer.side)){
                    if(!clas.name.equalsIgnoreCase("Paratrooper") && !clas.name.equalsIgnoreCase("Cavalry") && !clas.name.contains("Vehicle") && !clas
                            .name.contains("Tank") && !clas.name.contains("Car")) continue; 
                }
                // Airborne classes are hidden while training or when the side has no airborne.
                if((!CTBDataHandler.hasAirborne(ctbPlayer.side) || ctbPlayer.training) &&
                        (clas.name.equalsIgnoreCase("Paratrooper") || clas.name.equalsIgnoreCase("Cavalry"))) continue;
                if(ctbPlayer.isVehicleClass(clas.name)){
                    // Since && binds tighter than ||, each vehicle name is paired only with its
                    // own cooldown; a negative value hides that class.
                    if(clas.name.equalsIgnoreCase("Utility Vehicle") && CTBDataHandler.cooldownUtility < 0 ||
                            clas.name.equalsIgnoreCase("Transport Vehicle") && CTBDataHandler.cooldownTransport < 0 ||
                            clas.name.equalsIgnoreCase("Armored Car") && CTBDataHandler.cooldownArmoredCar < 0) continue;
                    // Vehicle classes are only listed when a base offers a vehicle spawn
                    boolean vehicleBases = false;
                    ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(ctbPlayer.side);
                    // King of the hill also counts the first base, so a vehicle spawn there is
                    // enough to list vehicle classes.
                    if(CTBDataHandler.gameType == GameType.KOTH){
                        if(!CTBDataHandler.bases.isEmpty()){
                            bases.add(CTBDataHandler.bases.get(0));
                        }
                    }
                    for(int baseIndex = 0; baseIndex < bases.size(); baseIndex++){
                        CTBBase base = bases.get(baseIndex);
                        if(!base.getVehicleSpawnPos().isEmpty()){
                            vehicleBases = true;
                        }
                    }

                    // In frontline mode the base check is replaced: side 2 needs attack spawns,
                    // any other side needs defend spawns.
                    if(CTBDataHandler.gameType == GameType.FRONTLINE){
                        vehicleBases = ctbPlayer.side == 2 ? !CTBDataHandler.attackSpawns.isEmpty() : !CTBDataHandler.defendSpawns.isEmpty();
                    }

                    if(!vehicleBases) continue;
                }
                // The selected class is marked by a dark gray prefix.
                String text = (selClass == i ? TextFormatting.DARK_GRAY : "") + "" + clas.getTranslatedName();

                if(ctbPlayer.isVehicleClass(clas.name) || clas.name.equalsIgnoreCase("Marksman") || clas.name.equalsIgnoreCase("Specialist")){
                    // The stored cooldown is divided by 20 before the check; the draw method shows
                    // the same figure as minutes and seconds, for example 1250 becomes 62, shown
                    // as 1:02.
                    int cooldown = ctbPlayer.getCooldownForClass(clas.name) / 20;
                    if(cooldown > 0){
                        // Red replaces the gray prefix, so a class on cooldown shows red even when
                        // it is selected.
                        text = TextFormatting.RED + clas.getTranslatedName();
                    }
                }

                // For Germany the Paratrooper label is replaced with a fixed name, keeping the
                // selection highlight.
                if(ctbPlayer.getNation().equalsIgnoreCase("Germany") && clas.name.equalsIgnoreCase("Paratrooper")){
                    text = (selClass == i ? TextFormatting.DARK_GRAY : "") + ("Fallschirmjager");
                }

                GuiInvisButton nameButton;
                int fh = field_146289_q.field_78288_b;

                // When this option equals 1, rows are three font heights apart with a fixed width
                // of 120 at scale 2; otherwise rows are two font heights apart and exactly as wide
                // as the text. With a font height of 9, row l = 2 then sits at y 22 + 9 * 2 * 2 =
                // 58.
                if(field_146297_k.field_71474_y.field_74335_Z == 1){
                    nameButton = new GuiInvisButton(1000 + i, 6, 22 + fh * 3 * l, 120, fh, text);
                    nameButton.scale = 2.0f;
                }else{
                    nameButton = new GuiInvisButton(1000 + i, 10, 22 + fh * 2 * l, field_146289_q.func_78256_a(text), fh, text);
                }
                nameButton.drawText = true;
                field_146292_n.add(nameButton);
                l++;
            }
        }else{
            field_146297_k.field_71439_g.func_71053_j();
            return;
        }
        if(ctbPlayer == null) return;
        // The popup buttons sit on the bottom edge of a 300 by 150 box centred on screen; with a
        // width of 480, startX is 90 and the close button starts at 90 + 300 - 120 = 270.
        if(kitPopup){
            int popupWidth = 300;
            int popupHeight = 150;
            int startX = field_146294_l / 2 - popupWidth / 2;
            int startY = field_146295_m / 2 - popupHeight / 2;
            int buttonWidth = 120;
            int buttonHeight = 30;
            GuiCTBButton button = new GuiCTBButton(1000100, startX, startY + popupHeight - 30, buttonWidth, buttonHeight, TextFormatting.WHITE + I18n
                    .func_135052_a("ctb.check_the_store.name", new Object[0]));
            field_146292_n.add(button);
            GuiCTBButton button2 = new GuiCTBButton(1000101, startX + popupWidth - buttonWidth, startY + popupHeight - 30, buttonWidth, buttonHeight, TextFormatting.WHITE + I18n
                    .func_135052_a("ctb.close.name", new Object[0]));
            field_146292_n.add(button2);
        }
        // Kits are keyed by the upper-cased nation, unlike the class map above.
        ArrayList<Kit> kits = KitRegistry.kits_per_side.get(ctbPlayer.training ? CTBClientTicker.trainingCountry.toUpperCase() : ctbPlayer.getNation().toUpperCase());
        if(kits != null && !kits.isEmpty()){
            int scale = field_146297_k.field_71440_d / 10;
            int x = scale, y = 1, pos = 0, kitScale = 64;
            boolean first = true;
            for(Kit kit : kits){
                // Tiles are 64 px with 10 px gaps, so rows start at y 10, 84, 158 and so on; x
                // grows as columns move left from the right edge.
                GuiInvisButton kitButton = new GuiInvisButton(2000 + pos, w - x - 10, 10 * y + kitScale * (y - 1), kitScale, kitScale, "");
                field_146292_n.add(kitButton);
                pos++;
                y++;

                // Six kits per column, then start a new column to the left
                if(y == 7){
                    y = 1;
                    x = x + kitScale + 8;
                }
            }
            // The store tile takes the next free slot after the last kit, matching where the draw
            // method paints the buy image.
            GuiInvisButton kitButton = new GuiInvisButton(42, w - x - 10, 10 * y + kitScale * (y - 1), kitScale, kitScale, "");
            field_146292_n.add(kitButton);
        }
    }

    /**
     * Set when the popup is closed and cleared at the end of the next frame; while set, clicks on
     * the store tile are ignored.
     */
    private boolean blockClick = false;
    /**
     * Only ever set to the index of an owned kit; -1 means no kit is chosen.
     */
    private int selKit = -1;
    /**
     * Kit id used in the store link; it keeps its default until an unowned kit is clicked.
     */
    private int kitID = 999;
    /**
     * Kit shown on the preview soldier, which may be one the player does not own.
     */
    private int displayKit = -1;

    @Override
    protected void func_146284_a(GuiButton guibutton){

        CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation());

        if(guibutton.field_146124_l){

            // The store button opens a link built from kitID, then hides the popup and rebuilds
            // the buttons so the popup buttons disappear.
            if(guibutton.field_146127_k == 1000100){
                try{
                    openURL(new URI("https://shop.example/kit/" + kitID));
                }catch(URISyntaxException e){
                    e.printStackTrace();
                }
                kitPopup = false;
                setButtons();
            }else if(guibutton.field_146127_k == 1000101){
                kitPopup = false;
                setButtons();
                blockClick = true;
            }else if(guibutton.field_146127_k >= 2000){
                int id = guibutton.field_146127_k - 2000;

                kitPopup = false;

                // Clicking the selected kit again clears both kit selection and preview, and
                // returns without rebuilding the buttons.
                if(selKit == id){
                    selKit = -1;
                    displayKit = -1;
                    return;
                }

                ArrayList<Kit> kits = KitRegistry.kits_per_side.get(ctbPlayer.training ? CTBClientTicker.trainingCountry.toUpperCase() : ctbPlayer.getNation().toUpperCase());
                // An id past the end of the list yields no kit, which falls through to the popup
                // without changing kitID or kitName.
                Kit kit = id < kits.size() ? kits.get(id) : null;
                // A kit counts as owned when either its own id or its pack id is in CTB.localKits.
                if(kit != null && (CTB.localKits.contains(kit.id) || CTB.localKits.contains(kit.packID))){
                    selKit = id;
                }else{
                    kitPopup = true;
                    if(kit != null){
                        kitID = kit.id;
                        kitName = kit.name;
                    }
                }

                // Set for owned and unowned kits alike, so a locked kit can still be previewed.
                displayKit = id;

                // Dropping the soldier and gun makes the next frame build a fresh preview with
                // this kit's armour and gun.
                soldier = null;
                gunStack = ItemStack.field_190927_a;
                setButtons();
            }else if(guibutton.field_146127_k >= 1000){
                int id = guibutton.field_146127_k - 1000;
                // Clicking the current class does nothing, which keeps any chosen kit.
                if(selClass == id) return;
                CTB2Class clas = classes.get(id);
                // Classes with a running cooldown cannot be picked; setButtons shows them in red.
                if(this.ctbPlayer.isVehicleClass(clas.name) || clas.name.equalsIgnoreCase("Marksman") || clas.name.equalsIgnoreCase("Specialist")){
                    int cooldown = this.ctbPlayer.getCooldownForClass(clas.name) / 20;
                    if(cooldown > 0){
                        return;
                    }
                }
                // A new class clears the kit choice and the preview.
                selKit = -1;
                displayKit = -1;
                selClass = id;
                soldier = null;
                gunStack = ItemStack.field_190927_a;
                setButtons();
            }else if(guibutton.field_146127_k == 1){
                if(ctbPlayer.training){
                    // In training an out-of-range index falls back to the first class before it is
                    // stored.
                    if(selClass < 0 || selClass >= classes.size()) selClass = 0;

                    ctbPlayer.selClass = selClass;
                    ctbPlayer.selKit = selKit;
                    CTB.ctbChannel.sendToServer(new PacketCTBPlayer(field_146297_k.field_71439_g, true));
                    // In training, a selected kit sends the class packet and closes the screen.
                    // Otherwise the next screen opens with the class index, plus 5 when this is
                    // the first selection.
                    if(selKit > -1){
                        CTB.ctbChannel.sendToServer(new PacketClass(field_146297_k.field_71439_g, 0, CTBClientTicker.trainingCountry));
                        field_146297_k.field_71439_g.func_71053_j();
                    }else{
                        field_146297_k.field_71439_g.openGui(CTB.instance, 13, field_146297_k.field_71439_g.field_70170_p, ctbPlayer.selClass, first ? 5 : 0, 0);
                    }
                    return;
                }

                // Outside training, an out-of-range selection sends nothing and leaves the screen
                // open.
                if(selClass != -1 && selClass < classes.size()){
                    CTB2Class clas = classes.get(selClass);
                    ctbPlayer.selClass = selClass;
                    ctbPlayer.selKit = selKit;

                    CTB.ctbChannel.sendToServer(new PacketCTBPlayer(field_146297_k.field_71439_g, true));

                    // The screen is closed before the next one is opened; a vehicle class still on
                    // cooldown returns here with no screen open.
                    field_146297_k.field_71439_g.func_71053_j();

                    if(ctbPlayer.isVehicleClass()){
                        int cooldown = this.ctbPlayer.getCooldownForClass(clas.name) / 20;
                        if(cooldown > 0){
                            return;
                        }
                        field_146297_k.field_71439_g.openGui(CTB.instance, 29, field_146297_k.field_71439_g.field_70170_p, first ? 5 : 0, 0, 0);
                    }else if(ctbPlayer.selKit > -1){
                        if(CTBDataHandler.gameType == GameType.QUICKSKIRMISH){
                            field_146297_k.field_71439_g.openGui(CTB.instance, 16, field_146297_k.field_71439_g.field_70170_p, 0, 0, 0);
                        }else{
                            field_146297_k.field_71439_g.openGui(CTB.instance, ctbPlayer.isVehicleClass() ? 29 : 30, field_146297_k.field_71439_g.field_70170_p, 0, 0, 0);
                        }
                    }else{

                        // With no kit chosen, screen 13 opens with the class index and 5 when this
                        // is the first selection.
                        field_146297_k.field_71439_g.openGui(CTB.instance, 13, field_146297_k.field_71439_g.field_70170_p, ctbPlayer.selClass, first ? 5 : 0, 0);
                    }
                }
            }else if(guibutton.field_146127_k == 42 && !blockClick){
                try{
                    openURL(new URI("https://shop.example/store"));
                }catch(URISyntaxException e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A failed browse, or a system without desktop browsing, is only printed.
     */
    private static void openURL(URI uri){
        try{
            // Desktop.getDesktop throws UnsupportedOperationException where desktop browsing is
            // unavailable, which the catch below handles.
            java.awt.Desktop.getDesktop().browse(uri);
        }catch(java.io.IOException | UnsupportedOperationException e){
            System.out.println("Failed to open link: " + uri);
        }
    }

    /**
     * While false, each frame with a running cooldown rebuilds the buttons.
     */
    private boolean updatedButtons = false;

    /**
     * Preview entity, created lazily by the draw method and discarded whenever the class or kit
     * changes.
     */
    private EntitySoldier soldier;

    @Override
    public void func_73863_a(int par1, int par2, float partialTicks){
        GL11.glEnable(GL11.GL_NORMALIZE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(770, 771);
        // The screen and ClientProxy z levels both drop to -1000 so the half-transparent backdrop
        // sits behind everything; both go back to 0 right after.
        field_73735_i = -1000;
        ClientProxy.zLevel = -1000;
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/back2.png"));
        ClientProxy.drawResponsiveModalRect(0, 0, 0, 0, field_146294_l, field_146295_m, 1920, 1017);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        field_73735_i = 0;
        ClientProxy.zLevel = 0;
        GL11.glPushMatrix();
        GL11.glScalef(1.0f, 1.0f, 1.0f);
        int guiXCentre = field_146294_l / 2;
        int guiYCentre = field_146295_m / 2;
        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/classes.png"));
        ScaledResolution scaledresolution = new ScaledResolution(field_146297_k);
        int w = scaledresolution.func_78326_a();
        int h = scaledresolution.func_78328_b();
        // Left strip 131 px wide, matching the confirm button's width.
        ClientProxy.drawFullRect(0, 0, 131, h);
        int scale = field_146297_k.field_71440_d / 10;

        if(ctbPlayer == null) return;

        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation());

        int index = 0;
        if(classes != null && !classes.isEmpty()){
            for(CTB2Class clas : classes){
                // Row counting skips airborne classes when the side's airborne count is 0 or while
                // training.
                if(clas.name.equalsIgnoreCase("Paratrooper") || clas.name.equalsIgnoreCase("Cavalry")){
                    if((ctbPlayer.side == 1 ? CTBDataHandler.allyAirborne : CTBDataHandler.axisAirborne) == 0 || ctbPlayer.training){
                        continue;
                    }
                }
                index++;
                // Draw the remaining cooldown as m:ss next to the class name
                if(ctbPlayer.isVehicleClass(clas.name) || clas.name.equalsIgnoreCase("Marksman") && !ctbPlayer.training){
                    int cooldown = ctbPlayer.getCooldownForClass(clas.name) / 20;
                    if(cooldown > 0){
                        // Splits seconds into minutes by repeated subtraction: 125 gives 2 minutes
                        // and 5 seconds, shown as 2:05.
                        int minutes = 0;
                        int seconds = cooldown;
                        while(seconds >= 60){
                            seconds -= 60;
                            minutes++;
                        }
                        String text = TextFormatting.RED + "" + minutes + ":" + (seconds > 9 ? seconds : "0" + seconds);
                        int fh = field_146289_q.field_78288_b;

                        // Right-aligned to x 128 inside the strip; index is raised before drawing,
                        // so with a font height of 9 the first timer sits at 9 * 2 * 1 + 4 = 22,
                        // the same y as the first name row.
                        field_146289_q.func_175063_a(text, 128 - field_146289_q.func_78256_a(text), fh * 2 * index + 4, 0x000000);
                        field_146289_q.func_175063_a(text, 128 - field_146289_q.func_78256_a(text), fh * 2 * index + 4, 0x000000);
                        GL11.glColor4f(1, 1, 1, 1);
                        // On the last second the stored cooldown is zeroed and the buttons
                        // rebuilt, so the class name stops showing red.
                        if(cooldown - 1 <= 0){
                            if(clas.name.equalsIgnoreCase("Marksman")) ctbPlayer.marksmanCooldown = 0;
                            if(clas.name.equalsIgnoreCase("specialistCoodown")) ctbPlayer.specialistCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Utility Vehicle")) ctbPlayer.utilityCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Transport Vehicle")) ctbPlayer.transportCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Armored Car")) ctbPlayer.armoredCarCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Light Tank")) ctbPlayer.lightTankCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Medium Tank")) ctbPlayer.mediumTankCooldown = 0;
                            if(clas.name.equalsIgnoreCase("Heavy Tank")) ctbPlayer.heavyTankCooldown = 0;

                            updatedButtons = false;
                            setButtons();
                        }else if(!updatedButtons) setButtons();
                    }
                }
            }


            ArrayList<Kit> kits = KitRegistry.kits_per_side.get(ctbPlayer.training ? CTBClientTicker.trainingCountry.toUpperCase() : ctbPlayer.getNation().toUpperCase());
            // Kit tiles are skipped only when side 2 is airborne-only and the player is on side 2.
            if(!CTBDataHandler.airborneOnly(2) || ctbPlayer.side != 2){
                if(kits != null && !kits.isEmpty()){
                    int x = scale;
                    int y = 1;
                    int pos = 0;
                    boolean first = true;
                    int kitScale = 64;

                    for(Kit kit : kits){
                        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/kits/herokitbackground.png"));
                        // The frame image is drawn 4 px larger and offset by 2 px so it borders
                        // the 64 px tile.
                        ClientProxy.drawFullRect(w - x - 22, 10 * y + kitScale * (y - 1) - 2, kitScale + 4, kitScale + 4);
                        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/kits/" + kit.resource_name + ".jpg"));
                        ClientProxy.drawFullRect(w - x - 20, 10 * y + kitScale * (y - 1), kitScale, kitScale);

                        // Same ownership test as the action handler; unowned kits get a lock image
                        // over the tile.
                        if(!CTB.localKits.contains(kit.id) && !CTB.localKits.contains(kit.packID)){
                            field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/kits/lock.png"));
                            ClientProxy.drawFullRect(w - x - 20, 10 * y + kitScale * (y - 1), kitScale, kitScale);
                        }

                        pos++;
                        y++;

                        if(y == 7){
                            y = 1;
                            x = x + kitScale + 8;
                        }
                    }

                    field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/kits/buykits.jpg"));
                    ClientProxy.drawFullRect(w - x - 20, 10 * y + kitScale * (y - 1), kitScale, kitScale);
                }
            }

            // Skin ranges depend on nation and map: France on a desert map gets 11 to 22, US on
            // winter_storm gets 12 to 18, others get 1 to 10. The result is copied to
            // ctbPlayer.skin.
            if(soldier == null){
                soldier = new EntitySoldier(field_146297_k.field_71439_g.field_70170_p);
                soldier.setSide(ctbPlayer.side);
                Random rand = new Random();

                if(ctbPlayer.getNation().equalsIgnoreCase("France") && CTBDataHandler.isDesertMap()){
                    soldier.setSkin(11 + rand.nextInt(12));
                }else if(ctbPlayer.getNation().equalsIgnoreCase("US") && CTBDataHandler.mapName.equalsIgnoreCase("winter_storm")){
                    soldier.setSkin(rand.nextInt(7) + 12);
                }else soldier.setSkin(rand.nextInt(10) + 1);

                ctbPlayer.skin = soldier.getSkin();
            }

            if(!Settings.randomSkin){
                soldier.player = true;
                soldier.playerName = field_146297_k.field_71439_g.func_70005_c_();
            }

            // Null when the stored index is out of range, which skips the class preview.
            CTB2Class clas = selClass >= 0 && selClass < classes.size() ? classes.get(selClass) : null;

            // A displayed kit takes priority over the class preview.
            if(kits != null && displayKit >= 0 && displayKit < kits.size()){
                Kit kit = kits.get(displayKit);
                boolean empty = true;
                // Armour is applied only while every equipment slot holds the shared empty stack,
                // so it is set once per soldier and not every frame.
                for(ItemStack stack : soldier.func_184193_aE()){
                    if(stack != ItemStack.field_190927_a){
                        empty = false;
                        break;
                    }
                }
                if(empty){
                    if(kit.armband != null)
                        soldier.setArmband(new ItemStack(kit.armband));
                    soldier.func_184201_a(EntityEquipmentSlot.FEET, new ItemStack(kit.boots));
                    soldier.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(kit.pants));
                    soldier.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(kit.shirt));
                    if(kit.helm != null){
                        soldier.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(kit.helm));
                        // Inside the helmet branch, a chechia with a skin under 11, or any skin
                        // over 15, rerolls the skin to 11 to 18 and stores it on the player.
                        if((kit.helm == CTB.chechia && soldier.getSkin() < 11) || soldier.getSkin() > 15){
                            Random rand = new Random();
                            soldier.setSkin(11 + rand.nextInt(8));
                            ctbPlayer.skin = soldier.getSkin();
                        }
                    }
                }
                // The gun is built once, while gunStack is empty; selection changes reset it.
                if(gunStack.func_190926_b()){
                    gunStack = new ItemStack(kit.gun);
                    if(gunStack.func_77973_b() instanceof ItemGun){
                        ((ItemGun)gunStack.func_77973_b()).createNBTData(gunStack);
                        // Whether ammo is filled depends on the selected class's default gun type,
                        // not on the kit's gun.
                        if(clas != null && clas.defaultGun.getItem().gType != ItemGun.GunType.flamethrower){
                            ((ItemGun)gunStack.func_77973_b()).setAmmoType(gunStack, 0);
                            ((ItemGun)gunStack.func_77973_b()).setAmmoCount(gunStack, ((ItemGun)gunStack.func_77973_b()).getMaxAmmo());
                        }


                        if(kit.gun == CTB.m2carbine){
                            // The m2carbine preview gets the t3Scope registry name stored under
                            // the rsightAttach tag.
                            gunStack.func_77978_p().func_74778_a("rsightAttach", Item.field_150901_e.func_177774_c(CTB.t3Scope).toString());
                        }
                    }
                    soldier.func_184611_a(EnumHand.MAIN_HAND, gunStack);
                }

                // The mouse x is passed as the last argument, so yaw is 80 - x / 4 and the soldier
                // turns as the mouse moves; scale is (width + height) / 10, e.g. 75 for 480 by
                // 270.
                renderPlayer(guiXCentre, guiYCentre + 100, (field_146294_l + field_146295_m) / 10, par1, soldier);
            }else if(clas != null){
                boolean empty = true;
                for(ItemStack stack : soldier.func_184193_aE()){
                    if(stack != ItemStack.field_190927_a){
                        empty = false;
                        break;
                    }
                }
                if(empty){
                    String nation = ctbPlayer.training ? CTBClientTicker.trainingCountry : ctbPlayer.getNation();
                    // Class armour comes from ArmorHandler using the selected index and the same
                    // nation key as the class list.
                    ArmorHandler.setSoldierArmorForClass(soldier, selClass, nation);
                }

                // The default gun is cast to ItemGun without a type check, unlike the kit branch.
                if(gunStack.func_190926_b() && clas.defaultGun != null && clas.defaultGun.getItem() != null){
                    gunStack = new ItemStack(clas.defaultGun.getItem());

                    ((ItemGun)gunStack.func_77973_b()).createNBTData(gunStack);
                    if(clas.defaultGun.getItem().gType != ItemGun.GunType.flamethrower){
                        ((ItemGun)gunStack.func_77973_b()).setAmmoType(gunStack, 0);
                        ((ItemGun)gunStack.func_77973_b()).setAmmoCount(gunStack, ((ItemGun)gunStack.func_77973_b()).getMaxAmmo());
                    }

                    soldier.func_184611_a(EnumHand.MAIN_HAND, gunStack);
                }

                renderPlayer(guiXCentre, guiYCentre + 100, (field_146294_l + field_146295_m) / 10, par1, soldier);
            }

            GL11.glPopMatrix();
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            // Depth testing is off, so the popup covers the soldier; its buttons come from
            // setButtons.
            if(kitPopup){
                int popupWidth = 300;
                int popupHeight = 150;
                int start = field_146295_m / 2 - popupHeight / 2;

                field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/blank2.png"));
                ClientProxy.drawFullRect(field_146294_l / 2 - popupWidth / 2, start, popupWidth, popupHeight);
                field_146289_q.func_175063_a("Sorry, you don't own the " + TextFormatting.GOLD + kitName + TextFormatting.WHITE + " kit.", field_146294_l / 2 - popupWidth / 2 + 8, start + 10, 14737632);

                field_146289_q.func_175063_a("Purchasing kits keep CtB alive and growing!", field_146294_l / 2 - popupWidth / 2 + 8, start + 25, 14737632);
                field_146289_q.func_175063_a("They help us add nations to Call to Battle,", field_146294_l / 2 - popupWidth / 2 + 8, start + 55, 14737632);
                field_146289_q.func_175063_a("weapons, vehicles, and more!", field_146294_l / 2 - popupWidth / 2 + 8, start + 70, 14737632);

            }


            // The buttons are drawn last so they sit above the strip, tiles and popup.
            super.func_73863_a(par1, par2, partialTicks);
            GL11.glEnable(GL11.GL_DEPTH_TEST);
            GL11.glDisable(GL11.GL_NORMALIZE);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1, 1, 1, 1);
            // Clearing here limits blockClick to clicks handled before this frame ends.
            if(blockClick) blockClick = false;
        }else{
            return;
        }
    }

    /**
     * Empty means the preview gun must be rebuilt on the next frame.
     */
    private ItemStack gunStack = ItemStack.field_190927_a;

    private static ResourceLocation bkgrnd;

    /**
     * Renders the entity at the given position and scale, then restores its
     * yaw offset, yaw, pitch and head yaw values.
     */
    private void renderPlayer(int x, int y, int scale, float partialTicks, EntityLivingBase entity){
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, 50.0F);
        // Negative X scale mirrors the model, and the 180 degree turn about Z flips it upright in
        // screen space.
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float oldRenderYawOffset = entity.field_70761_aq;
        float oldRotationYaw = entity.field_70177_z;
        float oldRotationPitch = entity.field_70125_A;
        float oldPrevRotationYawHead = entity.field_70758_at;
        float oldRotationYawHead = entity.field_70759_as;
        // Lighting is set up under a 135 degree turn that is then undone, so the light angle stays
        // fixed while the model itself is not turned.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.func_74520_c();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        float yaw = -partialTicks / 4 + 80;
        // Every rotation field written here except field_70126_B was saved above and is restored
        // after rendering, so the entity's own pose is kept.
        entity.field_70761_aq = yaw;
        entity.field_70177_z = yaw;
        entity.field_70126_B = yaw;
        entity.field_70759_as = yaw;
        entity.field_70758_at = yaw;
        // Shifts the model by its y offset before rendering.
        GL11.glTranslatef(0.0F, (float)entity.func_70033_W(), 0.0F);
        RenderManager rendermanager = Minecraft.func_71410_x().func_175598_ae();
        rendermanager.func_178631_a(180.0F);
        rendermanager.func_178633_a(false);
        rendermanager.func_188391_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, false);
        rendermanager.func_178633_a(true);
        // Restores the saved values so the preview rotation does not remain on the entity.
        entity.field_70761_aq = oldRenderYawOffset;
        entity.field_70177_z = oldRotationYaw;
        entity.field_70125_A = oldRotationPitch;
        entity.field_70758_at = oldPrevRotationYawHead;
        entity.field_70759_as = oldRotationYawHead;
        GL11.glPopMatrix();
        // Restores lighting and texture unit state after rendering, so later GUI drawing is not
        // affected.
        RenderHelper.func_74518_a();
        GL11.glDisable(32826);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }


    protected int paneWidth = 256;
    protected int paneHeight = 202;
}
