package ctb.gui;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An ember of the main menu background. The menu keeps a list of them but makes none.
 */
@SideOnly(Side.CLIENT)
public class MMEmber
{
}
