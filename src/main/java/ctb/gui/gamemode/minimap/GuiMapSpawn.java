/*
 * Keeps the chosen spawn in static fields, so the choice survives the screen being closed and
 * reopened and can be read from outside. Clicks fill those fields, Deploy sends them, and a
 * ten-tick countdown then either finishes the deploy or is cancelled by joinFailed. While the
 * countdown runs, clicks and further Deploy presses are ignored. The info field inherited from
 * GuiMap supplies the rectangles that each click is tested against.
 */
package ctb.gui.gamemode.minimap;

import ctb.CTB;
import ctb.CTBClientTicker;
import ctb.ClientProxy;
import ctb.buttons.GuiCTBButton;
import ctb.ctbplayer.CTBPlayer;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.music.MusicHandler;
import ctb.packet.server.PacketClass;
import ctb.packet.squad.PacketRequestSpawn;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Deploy screen: the battle map with every place the player may spawn. A click on a next base
 * selects it and shows its deploy points; a click on a deploy point, the fireteam leader, a
 * squad vehicle, a frontline or forward point, or an attack or defend spawn selects that spawn.
 * Deploy asks the server for it (PacketRequestSpawn); a refusal comes back as PacketJoinFailed
 * and is shown for three seconds, otherwise the class is equipped (PacketClass) and the screen
 * closes.
 */
@SideOnly(Side.CLIENT)
public class GuiMapSpawn extends GuiMap
{
	/** 0 base deploy point, 1 attack spawn, 2 fireteam leader, 3 frontline spawn, 4 forward point, 6 defend spawn, 7 squad vehicle. */
	public static int spawnType = 0;
	/** The spawn's index in its list; for a vehicle, the driver's squad. */
	public static int selectedSpawn = -1;
	/**
	 * Index into CTBDataHandler.bases of the base chosen on the map, or -1 when none is chosen.
	 */
	public static int selectedBase = -1;
	/** The vehicle driver's slot in its squad. */
	public static int selectedSquadSpawn = -1;

	/**
	 * Text of the popup. It is set from outside when the server refuses; this class sets it only
	 * when no spawn could be chosen.
	 */
	public String joinFailedMessage = "";
	/**
	 * Ticks the popup stays up; 60 ticks is three seconds at the game's normal rate.
	 */
	private int joinFailedTimer = 0;
	/** Ticks left before the screen closes after a request nobody refused. */
	private int waiting = 0;

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		int x = field_146294_l/2 + 20;
		field_146292_n.add(new GuiCTBButton(1, x, field_146295_m - 50, 200, 30, "Deploy"));
		field_146292_n.add(new GuiCTBButton(2, x, 10, 97, 20, "Choose Class"));
		field_146292_n.add(new GuiCTBButton(3, x + 103, 10, 97, 20, "Edit Loadout"));
	}

	public void joinFailed()
	{
		// Ending the countdown keeps the screen open, so another spawn can be picked.
		joinFailedTimer = 60;
		waiting = 0;
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();

		if (joinFailedTimer > 0)
			joinFailedTimer--;

		// Nothing refused the request: the player is there, and is equipped as GuiChooseSpawn does.
		if (waiting > 0 && --waiting == 0)
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);
			// No class is equipped in the zombie modes, nor for a player who has no side or no
			// chosen class.
			if (CTBDataHandler.gameType != GameType.ZOMBIESURV && CTBDataHandler.gameType != GameType.ZOMBIEASSAULT && ctbPlayer.side != 0 && ctbPlayer.selClass != -1)
				CTB.ctbChannel.sendToServer(new PacketClass(field_146297_k.field_71439_g, 0));
			field_146297_k.field_71460_t.field_78516_c.func_187460_a(EnumHand.MAIN_HAND);

			// The anthem plays only while its timer is below 1200, and setting the timer to 1200
			// keeps it from replaying until the timer drops below that again.
			if (CTBClientTicker.anthemTimer < 1200)
			{
				CTBClientTicker.anthemTimer = 1200;
				CTBClientTicker.showCountryTimer = 120;
				MusicHandler.mh.playAnthem(field_146297_k.field_71439_g);
			}

			field_146297_k.field_71439_g.func_71053_j();
		}
	}

	private void select(int type, int spawn)
	{
		spawnType = type;
		selectedSpawn = spawn;
	}

	/** The index of the first rectangle in the list under the mouse, or -1. */
	private static int hit(List<MapObjectSpawnpoint> list, int mouseX, int mouseY)
	{
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).contains(mouseX, mouseY))
				return i;
		return -1;
	}

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException
	{
		super.func_73864_a(mouseX, mouseY, mouseButton);

		// Only left clicks count, and no click counts while a request is pending.
		if (mouseButton != 0 || waiting > 0)
			return;

		int i;
		// The lists are tested in this fixed order and the first hit wins, so where rectangles
		// overlap a base deploy point beats a fireteam leader, which beats a vehicle, and so on
		// down the list.
		if ((i = hit(info.baseSpawnpoints, mouseX, mouseY)) >= 0)
		{
			// The base comes from the point's own index, not from its place in the list.
			selectedBase = info.baseSpawnpoints.get(i).index;
			select(0, i);
		}
		else if ((i = hit(info.ftlSpawnpoints, mouseX, mouseY)) >= 0)
			select(2, 0);
		else if ((i = hit(info.vehicleSpawnpoints, mouseX, mouseY)) >= 0)
		{
			// For a vehicle, the spawn index is the driver's squad and the extra data is the
			// driver's slot.
			select(7, info.vehicleSpawnpoints.get(i).index);
			selectedSquadSpawn = info.vehicleSpawnpoints.get(i).extraData;
		}
		else if ((i = hit(info.standardSpawnpoints, mouseX, mouseY)) >= 0)
			select(3, i);
		else if ((i = hit(info.fpSpawnpoints, mouseX, mouseY)) >= 0)
			select(4, i);
		else if ((i = hit(info.attackSpawnpoints, mouseX, mouseY)) >= 0)
			select(1, i);
		else if ((i = hit(info.defendSpawnpoints, mouseX, mouseY)) >= 0)
			select(6, i);
		else
		{
			CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);

			// Reached only when no spawnpoint was hit. Bases are matched by index against
			// CTBDataHandler.bases, so both lists must keep the same order.
			for (i = 0; i < info.bases.size() && i < CTBDataHandler.bases.size(); i++)
			{
				// In Warzone a side that holds no base deploys from one it first held, as the map forces.
				boolean forced = CTBDataHandler.gameType == GameType.WARZONE && CTBClientTicker.getNextCP(ctbPlayer.side).isEmpty() && CTBDataHandler.bases.get(i).originalSide == ctbPlayer.side;
				// A base counts only when it is one of the side's next capture points, or when it
				// is forced as described above.
				if (info.bases.get(i).contains(mouseX, mouseY) && (CTBClientTicker.getNextCP(ctbPlayer.side).contains(CTBDataHandler.bases.get(i)) || forced))
				{
					// The loop does not stop at a hit, so where rectangles overlap the last
					// matching base is kept; the deploy point is cleared to -1.
					selectedBase = i;
					select(0, -1);
				}
			}
		}
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		CTBPlayer ctbPlayer = CTBPlayer.get(field_146297_k.field_71439_g);

		// Deploy does nothing while a request is pending.
		if (button.field_146127_k == 1 && waiting <= 0)
		{
			// Without a chosen point, a random one of the shown deploy, attack, defend or
			// frontline spawns is taken.
			if (selectedSpawn < 0 && spawnType != 2)
			{
				Random rand = new Random();
				if (!info.baseSpawnpoints.isEmpty())
					select(0, rand.nextInt(info.baseSpawnpoints.size()));
				else if (!info.attackSpawnpoints.isEmpty())
					select(1, rand.nextInt(info.attackSpawnpoints.size()));
				else if (!info.defendSpawnpoints.isEmpty())
					select(6, rand.nextInt(info.defendSpawnpoints.size()));
				else if (!info.standardSpawnpoints.isEmpty())
					select(3, rand.nextInt(info.standardSpawnpoints.size()));
			}

			// If nothing is chosen even now, all four fallback lists were empty.
			if (selectedSpawn < 0 && spawnType != 2)
			{
				joinFailedMessage = "Choose a spawnpoint on the map";
				joinFailedTimer = 60;
				return;
			}

			// selectedBase and selectedSquadSpawn are sent even when the spawn type does not use
			// them.
			CTB.ctbChannel.sendToServer(new PacketRequestSpawn(spawnType, selectedSpawn, selectedBase, selectedSquadSpawn));
			// The screen closes ten ticks later unless joinFailed is called first.
			waiting = 10;
		}
		else if (button.field_146127_k == 2)
		{
			// Opens the class chooser with 9 as its x argument, the same value GuiLoadout passes
			// when its mode is nonzero.
			field_146297_k.field_71439_g.openGui(CTB.instance, 12, field_146297_k.field_71439_g.field_70170_p, 9, 0, 0);
		}
		else if (button.field_146127_k == 3)
		{
			// Vehicle classes open GUI 29 with x set to 9; all other classes open GUI 13 with the
			// selected class as x and 9 as y.
			field_146297_k.field_71439_g.openGui(CTB.instance, ctbPlayer.isVehicleClass() ? 29 : 13, field_146297_k.field_71439_g.field_70170_p, ctbPlayer.isVehicleClass() ? 9 : ctbPlayer.selClass, 9, 0);
		}
	}

	private String selectionName()
	{
		switch (spawnType)
		{
			// A base with no deploy point reads as its name alone. Points count from 1, so index 0
			// reads "deploy point 1".
			case 0: return selectedBase >= 0 && selectedBase < CTBDataHandler.bases.size() ? CTBDataHandler.bases.get(selectedBase).name + (selectedSpawn >= 0 ? " - deploy point " + (selectedSpawn + 1) : "") : "None";
			case 1: return "Attack spawn " + (selectedSpawn + 1);
			case 2: return "Fireteam leader";
			case 3: return "Frontline spawn " + (selectedSpawn + 1);
			case 4: return "Forward point " + (selectedSpawn + 1);
			case 6: return "Defender spawn " + (selectedSpawn + 1);
			// Type 7, and any other value, reads as the squad vehicle.
			default: return "Squad vehicle";
		}
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		super.func_73863_a(mouseX, mouseY, partialTicks);
		int x = field_146294_l/2 + 20;
		field_146289_q.func_175063_a(TextFormatting.GOLD + "Choose where to deploy", x, 40, 16777215);
		field_146289_q.func_175063_a("Selected: " + selectionName(), x, 55, 16777215);

		// The popup box is drawn over the map while its timer runs.
		if (joinFailedTimer > 0)
		{
			ClientProxy.drawRect(field_146294_l/2 - 100, field_146295_m/2 - 25, field_146294_l/2 + 100, field_146295_m/2 + 30, 0x000000, 0.8F);
			func_73732_a(field_146289_q, TextFormatting.YELLOW + joinFailedMessage, field_146294_l/2, field_146295_m/2, 0xFFFFFFFF);
		}
	}
}
