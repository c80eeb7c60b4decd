package ctb.gui.gamemode.minimap;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A plain map view for testing the minimap. While it is open, the screens that open by themselves
 * near the lobby and the first-run popup stay shut.
 */
@SideOnly(Side.CLIENT)
public class GuiTestB extends GuiMap
{
}
