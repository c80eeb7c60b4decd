/*
 * Drives client background music: at the start of each client tick it swaps the game's music
 * ticker field, found by reflection, for a ticker whose update does nothing and stops any game
 * music already playing. Then, after a 60-tick delay and every 20 ticks after that, it picks a
 * playlist from the main menu state or the current game's playlist setting and starts a random
 * track if needed. The static fields currentMusic and caveMusic hold the sounds it started and are
 * shared by the static playSound and stopSound and the instance methods. The instance mh is built
 * when the class loads, and its constructor can switch the tick handler off.
 */
package ctb.handlers.music;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.gui.GuiCTBMainMenu;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.loading.Settings;
import ctb.loading.SoundLoader;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.MusicTicker;
import net.minecraft.client.audio.PositionedSound;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;

public class MusicHandler
{
    private static BackgroundMusic currentMusic;
    private static BackgroundMusic caveMusic;
    public static boolean playing;
    public static ResourceLocation[] curTracks;
    public static ResourceLocation curFile;
    public static ResourceLocation curCaveFile;
    /**
     * Ticks left before the next updateMusic call; it starts at 60, so the first update waits 60
     * ticks, and musicTick resets it to 20 after each update.
     */
    private static int updateCounter = 60;
    public static MusicHandler mh = new MusicHandler();

    /**
     * True when the mod checked in the constructor is loaded; musicTick then returns at once, so
     * neither the ticker swap nor music updates happen.
     */
    public boolean no = false;

    public MusicHandler()
    {
        List allMods = Loader.instance().getModList();
        ModContainer modc;
        for (Iterator it = allMods.iterator(); it.hasNext(); ) {
            modc = (ModContainer)it.next();
            // The mod id is trimmed and compared ignoring case, so case and surrounding spaces
            // don't matter.
            if ("ctb-ud".equalsIgnoreCase(modc.getModId().trim())) {
                this.no = true;
            }
        }
    }

    /**
     * Builds the sound event name as "ctb:anthem" plus the nation, e.g. "France" gives
     * "ctb:anthemFrance"; when Settings.swastikas is false, "Germany" in any case becomes
     * "Volkssturm". It goes through playSound, so it becomes currentMusic, and a null player does
     * nothing.
     */
    public void playAnthem(EntityPlayer player)
    {
        if (player != null)
        {
            CTBPlayer ctbPlayer = CTBPlayer.get(player);
            String country = ctbPlayer.getNation();

            if ((!Settings.swastikas) && (country.equalsIgnoreCase("Germany"))) {
                country = "Volkssturm";
            }

            playSound(new BackgroundMusic(player, SoundLoader.getSoundEvent(new StringBuilder().append("ctb:anthem").append(country).toString()), SoundCategory.MUSIC, this, 0.1F));
        }
    }

    public void updateMusic(EntityPlayer player)
    {
        // Checks run in order: no game and no main menu returns; zombie modes fade out and return;
        // a null player outside the menu returns; a "none" playlist in a game fades out and
        // returns.
        if ((!CTBDataHandler.hasGame()) && 
                (!isMainOpen())) return;

        if ((CTBDataHandler.gameType == GameType.ZOMBIESURV) || (CTBDataHandler.gameType == GameType.ZOMBIEASSAULT)) {
            if (currentMusic != null) {
                fadeCurrent();
            }
            return;
        }

        if ((player == null) && (!isMainOpen())) {
            return;
        }

        ResourceLocation[] tracksShouldPlay = getShouldPlayTrack(player);

        if ((CTBDataHandler.hasGame()) && (CTBDataHandler.playlist.equalsIgnoreCase("none"))) {
            if (currentMusic != null) {
                fadeCurrent();
            }
            return;
        }
        // Cave music is faded and dropped, and current music has its fade undone, before the
        // decision to switch tracks.
        if (caveMusic != null) {
            caveMusic.fadeOut();
            caveMusic = null;
        }
        if (currentMusic != null) {
            currentMusic.unFade();
        }

        // curTracks is compared by reference, so a switch happens whenever getShouldPlayTrack
        // returns a different array object, for example when leaving the main menu for a game.
        if ((currentMusic == null) || (!Minecraft.func_71410_x().func_147118_V().func_147692_c(currentMusic)) || (curTracks != tracksShouldPlay)) {
            // Fades the old track before playSound overwrites currentMusic, so the previous sound
            // is still reachable when it is faded.
            fadeCurrent();
            curTracks = tracksShouldPlay;
            curFile = getRandomTrackFrom(curTracks);
            playSound(new BackgroundMusic(player, SoundLoader.getSoundEvent(curFile.toString()), SoundCategory.MUSIC, this, 0.1F));
        }
    }

    public boolean isDarkNight(World world)
    {
        // True only when world time mod 24000 is strictly between 14000 and 22000, e.g. 40000
        // gives 16000 (true) and 38000 gives 14000 (false).
        return (world.func_72820_D() % 24000L > 14000L) && (world.func_72820_D() % 24000L < 22000L);
    }

    public boolean isMainOpen()
    {
        // Uses an exact class match, so subclasses of GuiCTBMainMenu don't count as the main menu.
        return (Minecraft.func_71410_x().field_71462_r != null) && (Minecraft.func_71410_x().field_71462_r.getClass() == GuiCTBMainMenu.class);
    }

    /**
     * The main menu wins first, then the legacy flag selects the ctb_music lists; otherwise the
     * playlist name is matched ignoring case, and any other name, "none" included, falls back to
     * MusicList.europe.
     */
    public ResourceLocation[] getShouldPlayTrack(EntityPlayer player) {
        if (isMainOpen()) {
            return CTB.legacyMusic ? ctb_music.CTBMusic.main_menu : MusicList.main;
        }

        if (CTB.legacyMusic) {
            return ctb_music.CTBMusic.all;
        }

        return CTBDataHandler.playlist.equalsIgnoreCase("wind") ? MusicList.wind : CTBDataHandler.playlist.equalsIgnoreCase("normandy") ? MusicList.normandy : CTBDataHandler.playlist.equalsIgnoreCase("pacific") ? MusicList.pacific : CTBDataHandler.playlist.equalsIgnoreCase("stalingrad") ? MusicList.stalingrad : MusicList.europe;
    }

    Random rand = new Random();

    private Field musicTicker;
    private MusicTicker prevMT;

    public ResourceLocation getRandomTrackFrom(ResourceLocation[] musicArray) {
        // Uniform pick; an empty array makes Random.nextInt throw IllegalArgumentException.
        return musicArray[rand.nextInt(musicArray.length)];
    }

    /**
     * Current music only fades while cave music stops at once; neither field is cleared here.
     */
    private void fadeCurrent() {
        if (currentMusic != null) {
            currentMusic.fadeOut();
        }
        if (caveMusic != null) {
            caveMusic.stopPlaying();
            Minecraft.func_71410_x().func_147118_V().func_147683_b(caveMusic);
        }
    }

    /**
     * Stops and removes both tracked sounds and clears playing, but leaves currentMusic and
     * caveMusic set.
     */
    public static void stopSound() {
        if (currentMusic != null) {
            currentMusic.stopPlaying();
            Minecraft.func_71410_x().func_147118_V().func_147683_b(currentMusic);
        }
        if (caveMusic != null) {
            caveMusic.stopPlaying();
            Minecraft.func_71410_x().func_147118_V().func_147683_b(caveMusic);
        }
        playing = false;
    }

    /**
     * Static, so any caller replaces the tracked currentMusic; the previous sound is not stopped
     * here.
     */
    public static void playSound(BackgroundMusic sound) {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        currentMusic = sound;
    }

    private void playCaveSound(BackgroundMusic sound) {
        Minecraft.func_71410_x().func_147118_V().func_147682_a(sound);
        caveMusic = sound;
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        if (event.getWorld().field_72995_K)
            stopSound();
    }

    @SubscribeEvent
    public void musicTick(TickEvent.ClientTickEvent event)
    {
        if (this.no) return;

        // Only the client side and the START phase go on, so each tick is handled once.
        if (event.side != Side.CLIENT) {
            return;
        }if (event.phase != TickEvent.Phase.START)
            return;
        if (this.musicTicker == null) {
            // Looked up once by any of three field names and then cached for later ticks.
            this.musicTicker = ReflectionHelper.findField(Minecraft.class, new String[] { "mcMusicTicker", "field_147126_aw", "ax" });
        }

        Minecraft mc = Minecraft.func_71410_x();
        try {
            // Anything other than an EmptyMusicTicker in the field is saved to prevMT and
            // replaced, and game music already playing is stopped; this runs every tick, so a
            // ticker put back elsewhere is swapped again.
            if (!(this.musicTicker.get(Minecraft.func_71410_x()) instanceof EmptyMusicTicker)) {
                this.prevMT = ((MusicTicker)this.musicTicker.get(Minecraft.func_71410_x()));
                this.musicTicker.set(Minecraft.func_71410_x(), new EmptyMusicTicker(Minecraft.func_71410_x()));
                killMainMusic();
            }
            if (this.musicTicker.get(Minecraft.func_71410_x()) == null) {
                if (this.prevMT != null) {
                    this.musicTicker.set(Minecraft.func_71410_x(), this.prevMT);
                    this.prevMT = null;
                } else {
                    this.musicTicker.set(Minecraft.func_71410_x(), new EmptyMusicTicker(Minecraft.func_71410_x()));
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Counts down between updates, so updateMusic runs once every 21 ticks after the first.
        if (updateCounter > 0) {
            updateCounter -= 1;
            return;
        }
        updateMusic(mc.field_71439_g);
        updateCounter = 20;
    }

    public void killMainMusic()
    {
        // Reaches the sound handler's private SoundManager and its playingSounds map by
        // reflection, trying each listed field name.
        SoundManager soundManager = (SoundManager)ReflectionHelper.getPrivateValue(SoundHandler.class, Minecraft.func_71410_x().func_147118_V(), new String[] { "field_147694_f", "sndManager" });


        Map playingSounds = (Map)ReflectionHelper.getPrivateValue(SoundManager.class, soundManager, new String[] { "field_148629_h", "playingSounds" });

        for (Iterator it = playingSounds.keySet().iterator(); it.hasNext(); ) {
            PositionedSound ps = (PositionedSound)playingSounds.get(it.next());
            ResourceLocation location = (ResourceLocation)ReflectionHelper.getPrivateValue(PositionedSound.class, ps, new String[] { "", "field_147664_a", "positionedSoundLocation" });

            // Stops only the first playing sound whose path contains "music.game", then leaves the
            // loop.
            if (location.func_110623_a().contains("music.game")) {
                Minecraft.func_71410_x().func_147118_V().func_147683_b(ps);
                break;
            }
        }
    }

    /**
     * Overrides func_73660_a with an empty body, so calls to it on the installed ticker do
     * nothing.
     */
    public class EmptyMusicTicker extends MusicTicker
    {
        public EmptyMusicTicker(Minecraft mc)
        {
            super(mc);
        }

        public void func_73660_a() {  } 
    }
}
