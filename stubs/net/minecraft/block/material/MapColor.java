/* Stand-in for the game (Minecraft 1.12.2): the colour a block shows on maps (there are no maps here, so only which colour it is). */
package net.minecraft.block.material;

/**
 * Unlike the game's map colours, these carry no colour value or index.
 */
public class MapColor
{
    public static final MapColor field_151660_b = new MapColor();
    public static final MapColor field_151661_c = new MapColor();
    public static final MapColor field_151658_d = new MapColor();
    public static final MapColor field_151659_e = new MapColor();
    public static final MapColor field_151668_h = new MapColor();
    public static final MapColor field_151669_i = new MapColor();
    public static final MapColor field_151664_l = new MapColor();
    public static final MapColor field_151665_m = new MapColor();
    public static final MapColor field_151662_n = new MapColor();
    public static final MapColor field_151663_o = new MapColor();
}
