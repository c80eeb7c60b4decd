/* Stand-in for the game (Minecraft 1.12.2): the sounds playing, by id; nothing is heard. */
package net.minecraft.client.audio;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoundManager
{
    /** With no audio, a sound plays until it is stopped or done; the oldest are dropped past 256. */
    private final Map<String, ISound> field_148629_h = new LinkedHashMap<String, ISound>()
    {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, ISound> eldest)
        {
            return size() > 256;
        }
    };

    Map<String, ISound> playing()
    {
        return field_148629_h;
    }
}
