package ctb.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ctb.Boot;
import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.progression.ProgressionSystem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class BlockMedicalBoxTest
{
	/**
	 * In a game, a medical box swaps a player's bandages and morphine for what the class's
	 * equipment carries: 8 bandages with a med pouch, 2 more and a morphine with a medkit.
	 */
	@Test
	public void theBoxRefillsWhatTheSelectedEquipmentHolds() throws Exception
	{
		EntityPlayerMP player = Boot.server("Steve").player;
		player.field_71075_bZ.field_75098_d = false;
		CTBDataHandler.gameType = GameType.ASSAULT;
		CTBPlayer data = CTBPlayer.get(player);
		data.side = 1;
		data.selClass = 0;
		String nation = data.getNation(), className = data.getClassName();
		data.selEquip1.get(nation).put(className, index(nation, CTB.medPouch));
		data.selEquip2.get(nation).put(className, index(nation, CTB.medKit));
		data.selEquip3.get(nation).put(className, index(nation, CTB.holster));
		player.field_71071_by.func_70441_a(new ItemStack(CTB.bandage, 1));

		BlockPos pos = new BlockPos(2, 64, 2);
		player.field_70170_p.func_175656_a(pos, CTB.medicalBox.func_176223_P());
		CTB.medicalBox.func_180639_a(player.field_70170_p, pos, CTB.medicalBox.func_176223_P(), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0, 0, 0);
		assertEquals(10, count(player, CTB.bandage));
		assertEquals(1, count(player, CTB.morphine));
	}

	private static int index(String nation, Item item)
	{
		for (int i = 0; i < ProgressionSystem.equipment.get(nation).size(); i++)
			if (ProgressionSystem.equipment.get(nation).get(i).getItem() == item)
				return i;
		return -1;
	}

	private static int count(EntityPlayerMP p, Item item)
	{
		return p.field_71071_by.field_70462_a.stream().filter(s -> s.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}
}
