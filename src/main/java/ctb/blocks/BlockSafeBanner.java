/*
 * Adds nothing to BlockDecorationModeled but its own type, which is what sets it apart from other
 * modelled props.
 */
package ctb.blocks;

import net.minecraft.block.material.Material;

/**
 * The German banner prop; its tile's renderer shows the plain version unless swastikas are
 * turned on in the client settings.
 */
public class BlockSafeBanner extends BlockDecorationModeled
{
	public BlockSafeBanner(Material material, float height)
	{
		super(material, height);
	}
}
