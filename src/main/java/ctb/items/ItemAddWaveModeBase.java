/*
 * Map setup tool for quick skirmish games that stores positions in CTBDataHandler's shared static
 * fields, and only for players whose field_75098_d flag is set. A sneak-use cycles an NBT "type"
 * mode through central point, Ally spawn and Axis spawn. A normal use traces the look ray and
 * applies the mode to the block above the top face that was hit. While another game type is
 * active, the use is handed to CTBExtras' ToolHelper instead. Changes made on the server are
 * followed by a DataRecieveClient sync.
 */
package ctb.items;

import ctb.CTB;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.DataRecieveClient;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;

import ctbextras.CTBExtras;
import ctbextras.api.ToolHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

public class ItemAddWaveModeBase extends Item
{
	public ItemAddWaveModeBase()
	{
		this.func_77637_a(CTB.tabmisc);
		CTB.itemList.add(this);
	}

	/**
	 * Static, so every tool stack shares it; it makes the mode reset below happen once per change
	 * of CTBDataHandler.gameType rather than on every use.
	 */
	private static GameType prevGameType = null;
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer entityplayer,
			EnumHand handIn) {
		ItemStack itemstack = entityplayer.func_184586_b(handIn);

		float yaw = entityplayer.field_70177_z;
		float pitch = entityplayer.field_70125_A;
		// 0.01745329 converts degrees to radians. The four values give the look direction, which
		// is scaled to 5 blocks from an eye point 1.62 above the player's position, less
		// func_70033_W.
		float yawsin = MathHelper.func_76134_b(-yaw * 0.01745329F - 3.141593F);
		float yawcos = MathHelper.func_76126_a(-yaw * 0.01745329F - 3.141593F);
		float pitchsin = -MathHelper.func_76134_b(-pitch * 0.01745329F);
		float pitchcos = MathHelper.func_76126_a(-pitch * 0.01745329F);
		double length = 5;
		Vec3d posVec = new Vec3d(entityplayer.field_70165_t, entityplayer.field_70163_u + 1.62 - entityplayer.func_70033_W(), entityplayer.field_70161_v);
		Vec3d lookVec = posVec.func_72441_c((double)(yawcos * pitchsin) * length, (double)(pitchcos) * length, (double)(yawsin * pitchsin) * length);
			
		RayTraceResult look = world.func_72901_a(posVec, lookVec, true);

		// Without the field_75098_d flag the use succeeds but changes nothing.
		if(!entityplayer.field_71075_bZ.field_75098_d)
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		
		// A stack with no tag gets one with type 0 before the type is read.
		if(itemstack.func_77978_p() == null){
			itemstack.func_77982_d(new NBTTagCompound());
			itemstack.func_77978_p().func_74768_a("type", 0);
		}
		
		// The type is read before the reset below, so on the first use after a game-type change
		// checkToolSettings still receives the previously stored type.
		int type = itemstack.func_77978_p().func_74762_e("type");

		/*game types other than quick skirmish are handled by ctb extras*/
		if(CTBDataHandler.gameType != null && CTBDataHandler.gameType != GameType.QUICKSKIRMISH){
			/*reset tool to neutral mode, only once per game type*/
			if(prevGameType != CTBDataHandler.gameType) {
				itemstack.func_77978_p().func_74768_a("type", 0);
				prevGameType = CTBDataHandler.gameType;
			}
			/*do ctb extras check*/
			try{
				// The class-literal test is always true; if the extras classes cannot be linked,
				// the LinkageError is caught and the tool still returns success.
				if(CTBExtras.class != null){
					ToolHelper.checkToolSettings(world, entityplayer, itemstack, look, type);
				}
			}catch(LinkageError e){}
			
			/*still allow for syncing*/
			new DataRecieveClient(true, null);

			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		} 
		
		// cycle the tool mode
		if(entityplayer.func_70093_af()){
			// The mode cycles 0, 1, 2 and then back to 0.
			if(type <2) type++;
			else type = 0;
			itemstack.func_77978_p().func_74768_a("type", type);

			if(type == 0){
				// Mode messages are sent only when field_72995_K is false.
				if(!world.field_72995_K) entityplayer.func_145747_a(new TextComponentString(TextFormatting.BOLD + "Tool will now be used to set the central fighting "+TextFormatting.BOLD + "point."));
			} else if(type == 1) {
				if(!world.field_72995_K) entityplayer.func_145747_a(new TextComponentString(TextFormatting.BOLD + "Tool will now be used to set the Ally spawnpoint."));
			} else if(type == 2) {
				if(!world.field_72995_K) entityplayer.func_145747_a(new TextComponentString(TextFormatting.BOLD + "Tool will now be used to set the Axis spawnpoint."));
			}

			return new ActionResult(EnumActionResult.SUCCESS, itemstack);
		}
		
		// Only a block hit on its top face continues; a miss, any other hit type or a side face
		// just returns success.
		if (look == null || look.field_72313_a != RayTraceResult.Type.BLOCK || look.field_178784_b != EnumFacing.UP)
			return new ActionResult(EnumActionResult.SUCCESS, itemstack);

		int i = look.func_178782_a().func_177958_n();
		// The position is one block above the hit block, so a hit on (10,64,-3) gives the position
		// (10,65,-3).
		int j = look.func_178782_a().func_177956_o() + 1;
		int k = look.func_178782_a().func_177952_p();

		Position pos = (new Position(i, j, k));

		if(!world.field_72995_K){
			/*add our data to the gameType*/
			CTBDataHandler.attackSpawns.add(pos);
			CTBDataHandler.gameType = GameType.QUICKSKIRMISH;

			if(type == 0){
				if (!world.field_72995_K) {
					/*try to remove prev lobby spawnblock*/
					if (!CTBDataHandler.lobbySpawn.isZero()){
						Position lSpawn = CTBDataHandler.lobbySpawn;
						world.func_175698_g(new BlockPos((int)lSpawn.x, (int)lSpawn.y, (int)lSpawn.z));
					}	
					
					// With the example position, a Blocks.field_150461_bJ block goes to
					// (10,255,-3) and lobbySpawn becomes (10,256,-3), while centralPoint takes the
					// position itself.
					world.func_175656_a(new BlockPos((int)pos.x, 255, (int)pos.z),Blocks.field_150461_bJ.func_176223_P());
					
					CTBDataHandler.lobbySpawn = new Position(pos.x, 256, pos.z);
					CTBDataHandler.centralPoint = pos;
					
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Set the central fighting point."));
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.DARK_GREEN + "Shift + Right click to switch to spawnpoint mode!"));

				}
			} else if(type == 1){
				// Clearing first keeps a single Ally spawn; the Axis branch does the same for its
				// own list.
				CTBDataHandler.allySpawns.clear();
				CTBDataHandler.allySpawns.add(pos);
				if (!world.field_72995_K) {
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.AQUA+"Set the Ally spawnpoint!"));
				}
			} else if(type == 2){
				CTBDataHandler.axisSpawns.clear();
				CTBDataHandler.axisSpawns.add(pos);
				if (!world.field_72995_K) {
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.RED+"Set the Axis spawn point!"));
					entityplayer.func_145747_a(new TextComponentString(TextFormatting.DARK_GREEN + "Turn to survival and use /startGame to play!"));
				}
			}

			/*sync the data*/
			new DataRecieveClient(true, null);
		}


		return new ActionResult(EnumActionResult.SUCCESS, itemstack);
	}

	@Override
	public void func_77624_a(ItemStack itemStack, @Nullable World worldIn, List<String> list, ITooltipFlag flagIn)
    {
		// The tooltip line is added ahead of the inherited lines.
		list.add("-For setting up maps-");
        super.func_77624_a(itemStack, worldIn, list, flagIn);
    }

}
