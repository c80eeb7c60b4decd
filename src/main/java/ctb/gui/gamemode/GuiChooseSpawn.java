/*
 * Lets the client player pick a spawn point from a list built from the game type, the player's
 * side and the bases in CTBDataHandler. Setup fills spawns, picks a random starting index and
 * calls setButtons. setButtons rebuilds the buttons and sends a PacketOpenGui carrying the
 * selected spawn's coordinates. The arrow buttons move selSpawn around the list and call
 * setButtons again, so each change resends the position. The spawn button sets choseSpawn, turns
 * the player toward an objective and sends a class packet; otherwise the close handler sends the
 * lobby spawn.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.CTBServerTicker;
import ctb.buttons.GuiCTBButton;
import ctb.buttons.GuiColoredButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.CTBBase;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.handlers.music.MusicHandler;
import ctb.packet.server.PacketClass;
import ctb.packet.server.PacketOpenGui;
import ctb.progression.CTB2Class;
import ctb.progression.ProgressionSystem;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiChooseSpawn extends GuiScreen
{
    /**
     * Used only to centre guiLeft and guiTop.
     */
    private int xSize = 176;
    private int ySize = 166;
    /**
     * Set during setup to the player's side minus one; the draw method paints the default
     * background only when it is 0 and spawns is empty.
     */
    private int type = 0;

    private GuiButton left;
    private GuiButton right;
    private GuiButton clas;
    private GuiButton loadout;

    private GuiButton spawn;
    private GuiButton doneButton;
    protected int guiLeft;
    protected int guiTop;
    /**
     * Player position at setup time, with y lowered by one.
     */
    Position prevPos;

    public boolean func_73868_f()
    {
        return false;
    }

    /**
     * Index into spawns of the spawn currently previewed; the arrow handlers keep it between 0 and
     * spawns.size()-1 by wrapping.
     */
    private int selSpawn = 0;
    /**
     * Filled during setup in order: side-wide spawns, base spawns, the quick-skirmish spawn, then
     * the warzone fallback.
     */
    ArrayList<Position> spawns = new ArrayList<>();
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        CTBPlayer wwp = CTBPlayer.get(field_146297_k.field_71439_g);

        // Vehicle classes read the vehicle spawn lists of each base instead of the infantry ones.
        boolean vehicle = wwp.isVehicleClass();

        // In KOTH every base is a candidate; otherwise only the bases CTBServerTicker.getNextCP
        // returns for the player's side.
        ArrayList<CTBBase> bases = CTBDataHandler.gameType == GameType.KOTH ? CTBDataHandler.bases : CTBServerTicker.getNextCP(wwp.side);
        // && binds tighter than ||, so assault and final stand add the side-wide lists only when
        // no next objective exists, while both zombie modes always add them.
        if((CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND) && CTBServerTicker.getNextCP(wwp.side).isEmpty() || CTBDataHandler.gameType == GameType.ZOMBIESURV || CTBDataHandler.gameType == GameType.ZOMBIEASSAULT)
        {
            // Players on attackingSide get attackSpawns; any other side gets defendSpawns.
            if(wwp.side == CTBDataHandler.attackingSide)
                spawns.addAll(CTBDataHandler.attackSpawns);
            else
                spawns.addAll(CTBDataHandler.defendSpawns);
        }

        for(CTBBase bs : bases)
        {
            ArrayList<Position> fspawns = vehicle ? bs.vehicleSpawns : bs.spawns;
            ArrayList<Position> enSpawns = vehicle ? bs.enVehicleSpawns : bs.enSpawns;
            // KOTH ignores base ownership: side 1 gets the base's own lists and any other side the
            // en lists.
            if(CTBDataHandler.gameType == GameType.KOTH)
            {
                spawns.addAll(wwp.side==1 ? fspawns : enSpawns);
            }
            else
            {
                // A base whose originalSide is 0 is treated like KOTH; otherwise the player gets
                // the base's own spawns only when the base started on their side.
                if(bs.originalSide == 0)
                    spawns.addAll(wwp.side == 1 ? fspawns : enSpawns);
                else if(wwp.side==bs.originalSide)
                    spawns.addAll(fspawns);
                else
                    spawns.addAll(enSpawns);
            }

        }
        // Adds only the first ally or axis spawn, and only when both lists are non-empty.
        if(CTBDataHandler.gameType == GameType.QUICKSKIRMISH)
            if(!CTBDataHandler.allySpawns.isEmpty() && !CTBDataHandler.axisSpawns.isEmpty())
            {
                spawns.add(wwp.side == 1 ? CTBDataHandler.allySpawns.get(0) : CTBDataHandler.axisSpawns.get(0));
            }

        // Warzone fallback when nothing was found: every base that started on the player's side
        // contributes its spawns.
        if(CTBDataHandler.gameType == GameType.WARZONE && spawns.isEmpty())
        {
            for(CTBBase bs : CTBDataHandler.bases)
            {
                if(bs.originalSide==wwp.side)
                {
                    spawns.addAll(vehicle ? bs.vehicleSpawns : bs.spawns);
                }
            }
        }

        prevPos = new Position(field_146297_k.field_71439_g.field_70165_t, field_146297_k.field_71439_g.field_70163_u-1, field_146297_k.field_71439_g.field_70161_v);
        // Sends the first candidate at once; setButtons later resends the randomly chosen one.
        if(!spawns.isEmpty())
        {
            Position position = spawns.get(0);
            CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, position.x, position.y, position.z));
        }

        type = wwp.side-1;
        // Groups as (type < 0 and not co-op and not quick skirmish) or no spawns; side 0 gives
        // type -1, and either case calls func_71053_j and skips building buttons.
        if(type < 0 && !CTBDataHandler.isCoOp() && CTBDataHandler.gameType!= GameType.QUICKSKIRMISH ||spawns.isEmpty())
        {
            field_146297_k.field_71439_g.func_71053_j();
            return;
        }
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();
        this.guiLeft = (this.field_146294_l - this.xSize) / 2;
        this.guiTop = (this.field_146295_m - this.ySize) / 2;

        // Ids 1 and 2 match the action-handler branches that step selSpawn backward and forward.
        this.left = new GuiColoredButton(1, this.field_146294_l/2-180, height - 30, 60, 20, "<", new Position(0.3,0.3,0.5));
        this.right = new GuiColoredButton(2, this.field_146294_l/2+120, height - 30, 60, 20, ">", new Position(0.3,0.3,0.5));
        ((GuiColoredButton) this.left).lined = false;
        ((GuiColoredButton) this.right).lined = false;

        // Ids 3, 10, 13 and 14 select the exit, spawn, class and loadout branches of the action
        // handler.
        this.doneButton = new GuiCTBButton(3, width/ 2 - 50, height - 20, 100, 20, "Exit");
        this.spawn = new GuiCTBButton(10, width/ 2 - 100, height - 40, 200, 40, "Spawn Here");
        this.clas = new GuiCTBButton(13, 20, 10, 150, 30, "Choose Class");
        this.loadout = new GuiCTBButton(14, width-20-150, 10, 150, 30, "Edit Loadout");
        // Random start, e.g. 5 spawns gives selSpawn anywhere in 0..4.
        Random rand = new Random();
        if(!spawns.isEmpty())
            this.selSpawn = rand.nextInt(spawns.size());
        this.setButtons();
    }

    /**
     * Set only by the spawn button; the close handler reads it to decide whether to send the lobby
     * position.
     */
    boolean choseSpawn = false;

    /**
     * Indexed by side number 0, 1, 2.
     */
    public static String[] sideName = {"Players", "Allies", "Axis"};
    /**
     * Clears and re-adds the buttons, enabling loadout only when the player's side has at least
     * one class, then sends the selected spawn. It dereferences this.loadout, so setup must create
     * the buttons first.
     */
    public void setButtons()
    {
        this.field_146292_n.clear();
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();

        ArrayList<CTB2Class> classes = ProgressionSystem.classes.get(CTBDataHandler.getSide(CTBPlayer.get(field_146297_k.field_71439_g).side));

        if(classes!=null&&!classes.isEmpty())
            this.loadout.field_146124_l = true;
        else
            this.loadout.field_146124_l = false;
        this.field_146292_n.add(spawn);

        this.field_146292_n.add(loadout);

        this.field_146292_n.add(this.left);

        this.field_146292_n.add(this.right);
        this.field_146292_n.add(this.clas);
        if(!spawns.isEmpty())
        {
            Position position = spawns.get(selSpawn);
            CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, position.x, position.y, position.z));
        }
    }

    /**
     * Unless a spawn was confirmed, sends lobbySpawn through the same 2016 packet, so leaving
     * without spawning sends the lobby position in place of the previewed spawn.
     */
    @Override
    public void func_146281_b()
    {
        if(!choseSpawn)
        {
            Position lobby = CTBDataHandler.lobbySpawn;
            CTB.ctbChannel.sendToServer(new PacketOpenGui(this.field_146297_k.field_71439_g, 2016, lobby.x, lobby.y, lobby.z));
        }
    }

    protected void func_146284_a(GuiButton button)
    {
        // Disabled buttons do nothing.
        if (button.field_146124_l)
        {
            if (button.field_146127_k == 0)
            {
                FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
            }
            else if(button.field_146127_k == 1)
            {
                // Wraps backward: with 4 spawns, 0 becomes 3; the <= test also catches a negative
                // index.
                if(selSpawn <= 0)
                    selSpawn = spawns.size()-1;
                else
                    --selSpawn;
                setButtons();
            }
            else if(button.field_146127_k == 2)
            {
                // Wraps forward: with 4 spawns, 3 becomes 0.
                if(selSpawn >= spawns.size()-1)
                    selSpawn = 0;
                else
                    ++selSpawn;
                setButtons();
            }
            else if(button.field_146127_k == 3)
            {
                FMLClientHandler.instance().getClient().field_71439_g.func_71053_j();
            }
            else if(button.field_146127_k == 10)
            {
                choseSpawn = true;
                CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
                Random rand = new Random();

                // Assault and final stand target the defending side's next objectives; other modes
                // target the opposite side's (side 2 gives 1, anything else gives 2).
                ArrayList<CTBBase> bases = CTBDataHandler.getNextCP(CTBDataHandler.gameType==GameType.ASSAULT || CTBDataHandler.gameType==GameType.FINALSTAND? CTBDataHandler.getDefendingSide() : ctbPlayer.side==2 ? 1 : 2);
                if(!bases.isEmpty())
                {
                    // Turn the player to face a random objective
                    CTBBase base = bases.get(rand.nextInt(bases.size()));

                    double dx = base.position.x - field_146297_k.field_71439_g.field_70165_t;
                    double dy = base.position.y - (field_146297_k.field_71439_g.field_70163_u+field_146297_k.field_71439_g.func_70047_e());
                    double dz = base.position.z - field_146297_k.field_71439_g.field_70161_v;

                    // Yaw is atan2(dz, dx) in degrees minus 90, and pitch is negated so a higher
                    // target gives negative pitch. E.g. a base straight along +z: atan2(1, 0) is
                    // 90, so yaw is 0.
                    double d1 = MathHelper.func_76133_a(dx * dx + dz * dz);
                    float f = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
                    float f1 = (float)-(Math.atan2(dy, d1) * 180.0D / Math.PI);
                    // Pitch moves at most 10 degrees from its current value; yaw starts from
                    // field_70759_as with a 360 limit, so it reaches the target in one step.
                    this.field_146297_k.field_71439_g.field_70125_A = this.updateRotation(this.field_146297_k.field_71439_g.field_70125_A, f1, 10.0F);
                    this.field_146297_k.field_71439_g.field_70177_z = this.updateRotation(this.field_146297_k.field_71439_g.field_70759_as, f, 360.0F);

                }

                // The class packet is skipped in zombie modes, for side 0 and when selClass is -1.
                if(CTBDataHandler.gameType!=GameType.ZOMBIESURV&&CTBDataHandler.gameType!=GameType.ZOMBIEASSAULT&&ctbPlayer.side != 0 && ctbPlayer.selClass!=-1)
                    CTB.ctbChannel.sendToServer(new PacketClass(field_146297_k.field_71439_g, 0));
                this.field_146297_k.field_71460_t.field_78516_c.func_187460_a(EnumHand.MAIN_HAND);

                // Plays the anthem only while anthemTimer is below 1200; setting it to 1200 means
                // a repeat press at that value doesn't replay it.
                if(CTBClientTicker.anthemTimer < 1200)
                {
                    CTBClientTicker.anthemTimer = 1200;
                    CTBClientTicker.showCountryTimer = 120;
                    MusicHandler.mh.playAnthem(this.field_146297_k.field_71439_g);
                }
                field_146297_k.field_71439_g.func_71053_j();
            }
            else if(button.field_146127_k == 12)
            {
                // Removes the selected spawn and steps back one so the index stays in range;
                // removing the last entry leaves the list empty.
                if(selSpawn < spawns.size())
                {
                    spawns.remove(selSpawn);
                    if(selSpawn != 0)
                        --selSpawn;
                }

                setButtons();
            }
            else if(button.field_146127_k == 13)
            {
                // Opens mod GUI id 12 through CTB.instance, passing 9 in the first coordinate
                // slot.
                this.field_146297_k.field_71439_g.openGui(CTB.instance, 12, field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);
            }
            else if(button.field_146127_k == 14)
            {
                this.field_146297_k.field_71439_g.func_71053_j();
                // Opens GUI id 13 with the selected class index in the first coordinate slot and 9
                // in the second.
                this.field_146297_k.field_71439_g.openGui(CTB.instance, 13, field_146297_k.field_71439_g.field_70170_p, CTBPlayer.get(field_146297_k.field_71439_g).selClass, 9, 0);
            }
        }
    }

    // Moves current towards target by at most maxDelta degrees
    private float updateRotation(float current, float target, float maxDelta)
    {
        // Passes the difference through MathHelper.func_76142_g, then clamps it to plus or minus
        // maxDelta; e.g. current 0, target 30, max 10 returns 10.
        float delta = MathHelper.func_76142_g(target - current);
        if (delta > maxDelta) { delta = maxDelta; }
        if (delta < -maxDelta) { delta = -maxDelta; }
        return current + delta;
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();
        // Each tick adds one degree of yaw and resets pitch to 0, so the view slowly turns level
        // while the screen is open.
        field_146297_k.field_71439_g.field_70177_z+=1;
        field_146297_k.field_71439_g.field_70125_A = 0;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        if(type == 0 && spawns.isEmpty())
            this.func_146278_c(0);
        GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);
        GL11.glPushMatrix();
        float scale = 1;
        GL11.glScalef(scale,scale,scale);
        GL11.glPopMatrix();
        
        super.func_73863_a(mouseX, mouseY, partialTicks);
        
        ScaledResolution scaledresolution = new ScaledResolution(field_146297_k);
        int width = scaledresolution.func_78326_a();
        int height = scaledresolution.func_78328_b();

        
        // Centres the message by subtracting half its rendered width from the middle of the
        // screen.
        if(spawns.isEmpty())
        {
            String nospawns = TextFormatting.DARK_RED+"This base has no spawnpoints";
            this.field_146289_q.func_175063_a(nospawns, width/2 - this.field_146289_q.func_78256_a(nospawns)/2, height/2, 14737632);
        }
        prevPage = 0;
    }

    private int prevPage = 0;
    protected int paneWidth = 256;
    protected int paneHeight = 202;

}
