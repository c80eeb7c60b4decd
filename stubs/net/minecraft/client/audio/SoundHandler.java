/* Stand-in for the game (Minecraft 1.12.2): plays, stops and ticks sounds; nothing is heard. */
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import net.minecraft.util.ITickable;

public class SoundHandler implements ITickable
{
    private final SoundManager field_147694_f = new SoundManager();
    private final Map<String, ISound> playing = field_147694_f.playing();

    public void func_147682_a(ISound sound)
    {
        if (sound != null)
            playing.put(UUID.randomUUID().toString(), sound);
    }

    public void func_147683_b(ISound sound)
    {
        playing.values().remove(sound);
    }

    public boolean func_147692_c(ISound sound)
    {
        return playing.containsValue(sound);
    }

    /** Ticks the moving sounds and drops the ones that are done. */
    @Override
    public void func_73660_a()
    {
        for (ISound sound : new ArrayList<>(playing.values()))
            if (sound instanceof ITickableSound)
            {
                ((ITickableSound) sound).func_73660_a();
                if (((ITickableSound) sound).func_147667_k())
                    func_147683_b(sound);
            }
    }
}
