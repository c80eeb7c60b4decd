/*
 * A ladder block that registers itself in CTB.blockList when constructed and passes CTB.tabblocks
 * to the base class.
 */
package ctb.blocks;

import ctb.CTB;

import net.minecraft.block.BlockLadder;

public class BlockMetalLadder extends BlockLadder {
	
	public BlockMetalLadder(){
		super();
		this.func_149647_a(CTB.tabblocks);
		CTB.blockList.add(this);
		
	}

}
