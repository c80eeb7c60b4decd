/*
 * Shows the round result and a grid of maps to vote on, reading static lists that this class
 * doesn't fill itself. Setup calls func_71053_j when maps is empty; otherwise it adds one
 * invisible button per map, four per row, with the button id equal to the map's index. The draw
 * method repeats that layout for images, names, game types and vote counts, and calls func_71053_j
 * once seconds is 1 or less. A click stores the map index in the static vote and sends a
 * PacketVoteServer with the previous and new vote.
 */
package ctb.gui.gamemode;

import ctb.CTB;
import ctb.ClientProxy;
import ctb.buttons.GuiColoredButton;
import ctb.buttons.GuiInvisButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemSpecialGun;
import ctb.packet.server.PacketVoteServer;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.text.WordUtils;
import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class GuiMapVoting extends GuiScreen
{
    /**
     * Victory or defeat banner, chosen by whether the player's side equals winner.
     */
    private static final ResourceLocation vic = new ResourceLocation("ctb:textures/gui/decor/victory.png");
    private static final ResourceLocation def = new ResourceLocation("ctb:textures/gui/decor/defeat.png");

    private static final ResourceLocation top = new ResourceLocation("ctb:textures/gui/decor/top.png");
    private static final ResourceLocation vts = new ResourceLocation("ctb:textures/gui/decor/votes.png");

    protected int guiLeft;
    protected int guiTop;

    public boolean func_73868_f()
    {
        return false;
    }

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();

        if(maps.isEmpty())
        {
            this.field_146297_k.field_71439_g.func_71053_j();
            return;
        }

        int xCentre = field_146294_l/2;
        int yCentre = field_146295_m/2;

        int xSize = 176;
        guiLeft = (this.field_146294_l - xSize) / 2;
        int ySize = 166;
        guiTop = (this.field_146295_m - ySize) / 2;


        GuiColoredButton replay = new GuiColoredButton(6, xCentre-45, yCentre+125, 90, 20, "Replay", new Position(0.5,0.1,0.1));
        GuiColoredButton refresh = new GuiColoredButton(7, xCentre-90-55, yCentre+125, 90, 20, "Refresh", new Position(0.5,0.1,0.1));
        GuiColoredButton random = new GuiColoredButton(8, xCentre+55, yCentre+125, 90, 20, "Random", new Position(0.5,0.1,0.1));

        replay.lined = false;
        refresh.lined = false;
        random.lined = false;

        // Cleared before adding, so a repeated setup doesn't duplicate the map buttons.
        this.field_146292_n.clear();

        // One invisible button per map, four to a row
        int x = 0;
        // With 6 maps, indices 0 to 3 sit at ypos 80 in columns 0 to 3, then 4 and 5 at ypos 200
        // from column 0; column x is xCentre-195+100*xdex, matching the draw loop.
        int xdex = 0;
        int ypos = 80;
        for(int i = 0; i<maps.size(); ++i)
        {
            GuiInvisButton map = new GuiInvisButton(x, xCentre-195+ 100*xdex, ypos, 90, 70, "");
            this.field_146292_n.add(map);
            ++x;
            ++xdex;
            if(xdex > 3)
            {
                xdex=0;
                ypos+=120;
            }
        }
    }

    protected int paneWidth = 256;
    protected int paneHeight = 202;

    protected void func_146284_a(GuiButton button)
    {
        if (button.field_146124_l)
        {
            int id = button.field_146127_k;
            // A repeat vote for the same map is ignored unless the player's name is in
            // ItemSpecialGun.devs.
            if(GuiMapVoting.vote == id&& !Arrays.asList(ItemSpecialGun.devs).contains(field_146297_k.field_71439_g.func_70005_c_()))
            {
                return;
            }
            int prevVote = GuiMapVoting.vote;
            GuiMapVoting.vote = id;

            // For names in that list prevVote is sent as -1, the same value as before any vote.
            if(Arrays.asList(ItemSpecialGun.devs).contains(field_146297_k.field_71439_g.func_70005_c_()))
                prevVote = -1;

            CTB.ctbChannel.sendToServer(new PacketVoteServer(prevVote, GuiMapVoting.vote));
        }
    }

    public static ArrayList<String> maps = new ArrayList<String>();
    public static ArrayList<String> pics = new ArrayList<String>();
    public static ArrayList<String> gameTypes = new ArrayList<String>();

    /**
     * -1 means no vote yet; otherwise an index into maps and a button id.
     */
    public static int vote = -1;
    /**
     * 1 prints the Allies message and 2 the Axis one; any other value prints an empty string.
     */
    public static int winner = 0;
    /**
     * Vote counts indexed by map position, holding 17 entries.
     */
    public static int[] votes = new int[17];
    /**
     * Countdown shown as 00:ss at the top right.
     */
    public static int seconds = 0;

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        CTBPlayer wwp = CTBPlayer.get(field_146297_k.field_71439_g);
        GL11.glColor4f(1.0F,1.0F,1.0F,1.0F);

        this.func_146276_q_();
        this.func_146276_q_();
        int xCentre = field_146294_l/2;
        field_146297_k.field_71446_o.func_110577_a(top);
        ClientProxy.drawFullRect(0, 0, field_146294_l, 45);
        if(wwp.side != 0 )
        {
            ResourceLocation gui = wwp.side == winner ? vic : def;
            field_146297_k.field_71446_o.func_110577_a(gui);
            ClientProxy.drawFullRect(70, 5, 150, 35);
        }
        String winS = winner==1 ? "The Allies are victorious!" : winner==2 ? "The Axis Powers are victorious!" : "";
        this.field_146289_q.func_175063_a(winS, xCentre - this.field_146289_q.func_78256_a(winS)/2, 20f, 14737632);

        // Side 1 uses allyIcon, side 2 axisIcon and any other side the literal prefix "wut".
        field_146297_k.field_71446_o.func_110577_a(new ResourceLocation("ctb:textures/gui/countries/"+(wwp.side == 1 ? CTBDataHandler.allyIcon : wwp.side == 2 ? CTBDataHandler.axisIcon : "wut") + "base.png"));
        ClientProxy.drawFullRect(10, 0, 40, 40);

        // FINALSTAND becomes "Final Stand"; other modes keep their enum name, which
        // WordUtils.capitalize only touches at word starts, so KOTH stays KOTH.
        String moS = "Mode: "+ WordUtils.capitalize(CTBDataHandler.gameType.equals(GameType.FINALSTAND) ? "Final Stand" :CTBDataHandler.gameType.name());
        this.field_146289_q.func_175063_a(moS, field_146294_l-5-this.field_146289_q.func_78256_a(moS), 10, 14737632);
        String loc = "Location: "+WordUtils.capitalize(CTBDataHandler.mapName.replace("_"," "));
        this.field_146289_q.func_175063_a(loc, field_146294_l-5-this.field_146289_q.func_78256_a(loc), 25, 14737632);
        if(!maps.isEmpty())
        {
            int x = 0;
            LocalDate currentDate = LocalDate.now();
            LocalDate targetDate = LocalDate.of(2025, 9, 1);
            // The Featured Maps heading shows only while the current date is not after targetDate.
            boolean useShowcasedMaps = !currentDate.isAfter(targetDate);

            if(useShowcasedMaps) this.func_73732_a(field_146289_q, "Featured Maps", xCentre, 290, 14737632);

            int width = 300;
            // Three separator lines at y 65, 185 and 305, spanning 300 pixels either side of the
            // centre.
            func_73734_a(xCentre-width, 65, xCentre+width, 67, -1);
            func_73734_a(xCentre-width, 185, xCentre+width, 187, -1);
            func_73734_a(xCentre-width, 305, xCentre+width, 307, -1);


            int xdex = 0;
            int ypos = 80;
            for(int i = 0; i<maps.size(); ++i)
            {
                int height = 70;
                // x and i advance together, so maps, gameTypes and votes are all read at the same
                // index; gameTypes needs at least as many entries as maps.
                ResourceLocation mapTex = new ResourceLocation("ctb:textures/gui/maps/" + maps.get(x) + ".jpg");

                // Fall back to the placeholder image when the map has no picture
                if (field_146297_k.field_71446_o.func_110581_b(mapTex) == TextureUtil.field_111001_a) {
                    mapTex = new ResourceLocation("ctb:textures/gui/maps/placeholder.jpg");
                }
                field_146297_k.field_71446_o.func_110577_a(mapTex);
                float off = 0.2f;
                ClientProxy.drawFullRectUV(xCentre-195+ 100*xdex, ypos, 90, 63, false, off, 1-off, 0, 0.9f);

                this.field_146289_q.func_175063_a(WordUtils.capitalize(maps.get(x).replace("_", " ")), xCentre-190+100*xdex, ypos+64-21, 14737632);

                if(gameTypes.get(x).equalsIgnoreCase("ZombieSurv"))
                {
                    this.field_146289_q.func_175063_a(TextFormatting.RED+"Zombies", xCentre-190+100*xdex, ypos+5, 14737632);
                }
                GL11.glPushMatrix();
                // Translates first and then scales by 0.6, so the game type is drawn smaller at
                // that spot from origin 0, 0.
                GL11.glTranslatef(xCentre - 190 + 100 * xdex, ypos + 64 - 21 + 10, 0);
                float a = 0.6f;
                GL11.glScalef(a, a, a);
                // Lowercases before capitalizing, e.g. "ASSAULT" becomes "Assault" and
                // "finalstand" becomes "Final Stand".
                String gameType = WordUtils.capitalize(gameTypes.get(x).toLowerCase().equalsIgnoreCase("finalstand") ? "Final Stand" : gameTypes.get(x).toLowerCase());
                this.field_146289_q.func_175063_a(gameType, 0, 0, 14737632);
                GL11.glPopMatrix();
                // The vote badge appears only for positive counts and is the text width plus 5
                // pixels wide.
                if(votes[x] > 0)
                {
                    field_146297_k.field_71446_o.func_110577_a(vts);
                    int w = this.field_146289_q.func_78256_a(votes[x] + "");
                    ClientProxy.drawFullRect(xCentre - 195 + 100 * xdex, ypos, 5 + w, 13);
                    this.field_146289_q.func_175063_a(votes[x] + "", xCentre - 192 + 100 * xdex, ypos + 2, 14737632);
                }
                ++x;
                ++xdex;
                if(xdex > 3)
                {
                    xdex=0;
                    ypos+=height + 50;
                }
            }
        }
        // E.g. 12 shows "00:12", 7 shows red "00:07" and 3 shows dark red "00:03".
        String s = GuiMapVoting.seconds > 9 ? "00:" + GuiMapVoting.seconds : ((GuiMapVoting.seconds > 4 ? TextFormatting.RED : TextFormatting.DARK_RED) + "00:0" + GuiMapVoting.seconds);
        this.field_146289_q.func_175063_a(s, xCentre+300-this.field_146289_q.func_78256_a(s), 50, 14737632);

        // Checked every frame, so the screen closes as soon as the countdown reaches 1.
        if(GuiMapVoting.seconds<=1)
            field_146297_k.field_71439_g.func_71053_j();

        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Skips invisible buttons, so badges here are drawn only for other button types in the
        // list, using each button id as the votes index.
        for (Object o : this.field_146292_n) {
            if(o instanceof GuiInvisButton)
                continue;
            GuiButton b = (GuiButton)o;
            int x2 = b.field_146127_k;
            if(GuiMapVoting.votes[x2] > 0)
            {
                field_146297_k.field_71446_o.func_110577_a(vts);
                int w = this.field_146289_q.func_78256_a(GuiMapVoting.votes[x2] + "");
                ClientProxy.drawFullRect( b.field_146128_h, b.field_146129_i, 5 + w, 13);
                this.field_146289_q.func_175063_a(GuiMapVoting.votes[x2] + "", b.field_146128_h + 3, b.field_146129_i + 2, 14737632);
            }
        }
    }
}
