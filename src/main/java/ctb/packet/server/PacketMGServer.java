/*
 * Carries a request id and an entity id from client to server; the handler runs readMessage for
 * the sending player and branches on the id. It either places a gun from the held item, leaves the
 * gun named by entityId, or mans the nearest free one. Manning and leaving both go through
 * setGunner, which moves the gun's item stack between the gun entity and the inventory, then
 * broadcasts the change. Ids other than 0, 3 and 5 change nothing here.
 */
package ctb.packet.server;

import ctb.CTB;
import ctb.ctbplayer.CTBPlayer;
import ctb.entity.EntityMachineGun;
import ctb.handlers.CTBDataHandler;
import ctb.items.ItemGun;
import ctb.packet.client.PacketMGClient;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Machine-gun requests of a player: 0 place one from the held gun, 1 bipod retracted after leaving
 * a gun, 3 leave the gun entityId, 5 man the free gun the player is at.
 */
public class PacketMGServer implements IMessage
{
	/**
	 * id picks the request; entityId is only read for id 3, and the two-argument constructor sends
	 * 0 for it.
	 */
	private int id, entityId;

	public PacketMGServer() {}

	public PacketMGServer(EntityPlayer player, int id)
	{
		this(player, id, 0);
	}

	public PacketMGServer(EntityPlayer player, int id, int entityId)
	{
		this.id = id;
		this.entityId = entityId;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		id = buf.readInt();
		entityId = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeInt(id);
		buf.writeInt(entityId);
	}

	public static class Handler implements IMessageHandler<PacketMGServer, IMessage>
	{
		@Override
		public IMessage onMessage(PacketMGServer message, MessageContext ctx)
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			player.func_184102_h().func_152344_a(() -> readMessage(message, player));
			return null;
		}

		private static void readMessage(PacketMGServer message, EntityPlayerMP player)
		{
			if (message.id == 0)
			{
				ItemStack stack = player.func_184614_ca();
				// Only a held ItemGun that already carries NBT is deployed; any other held item is
				// ignored without reply.
				if (stack.func_77973_b() instanceof ItemGun && stack.func_77978_p() != null)
					((ItemGun) stack.func_77973_b()).deployMG(stack, player.field_70170_p, player, true);
			}
			else if (message.id == 3)
			{
				Entity e = player.field_70170_p.func_73045_a(message.entityId);
				// Only the gun's current gunner can leave it this way, so a packet naming someone
				// else's gun changes nothing.
				if (e instanceof EntityMachineGun && ((EntityMachineGun) e).gunner == player)
					setGunner((EntityMachineGun) e, player, false);
			}
			else if (message.id == 5)
			{
				// The client sends no target: the nearest free gun within 4 blocks is manned.
				double d = 4;
				List<EntityMachineGun> list = player.field_70170_p.func_175647_a(EntityMachineGun.class, player.func_174813_aQ().func_72314_b(d, d, d), null);
				EntityMachineGun nearest = null;
				for (EntityMachineGun mg : list)
				{
					// Keeps the unmanned gun with the smallest distBetween. Manned guns are
					// skipped, and on equal distances the first one found stays.
					if (mg.gunner == null && (nearest == null || CTBDataHandler.distBetween(player, mg) < CTBDataHandler.distBetween(player, nearest)))
						nearest = mg;
				}
				// With no free gun inside the box, nothing happens and nothing is sent back.
				if (nearest != null)
					setGunner(nearest, player, true);
			}
		}

		/**
		 * Mans or leaves the gun, and tells every client (PacketMGClient id 0). The gunner gets
		 * the gun, tagged mgItem, in his free hand (else in the first free slot): held, the bipod
		 * key sets it up behind the gun and, once retracted, takes it away (PacketCTBPlayer). The gun
		 * he leaves (also on his death, CTBEventHandler, or going off it, EntityMachineGun) takes that
		 * stack back from him, with what he fired, and his bipod is in again, on his client too.
		 */
		public static void setGunner(EntityMachineGun mg, EntityPlayer player, boolean mount)
		{
			mg.gunner = mount ? player : null;
			if (mount && mg.getGun() != null)
			{
				// The player gets a copy of gunStack, so the entity keeps its own stack while
				// manned. NBT is created on the copy when missing, so the mgItem flag below always
				// has a tag to go on.
				ItemStack held = mg.gunStack.func_77946_l();
				if (held.func_77978_p() == null)
					mg.getGun().createNBTData(held);
				held.func_77978_p().func_74757_a("mgItem", true);
				// An empty selected hotbar slot takes the copy directly; otherwise func_70441_a
				// places it elsewhere in the inventory.
				if (player.field_71071_by.func_70448_g().func_190926_b())
					player.field_71071_by.func_70299_a(player.field_71071_by.field_70461_c, held);
				else
					player.field_71071_by.func_70441_a(held);
			}
			else if (!mount)
			{
				CTBPlayer.get(player).setBipod(0);
				// Scans every slot, so every tagged stack of this gun's item is taken. Each match
				// overwrites gunStack with a copy before shrinking the slot by one, so the gun
				// keeps the last match found, fired ammo included.
				for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
				{
					ItemStack s = player.field_71071_by.func_70301_a(i);
					if (s.func_77973_b() == mg.getGun() && s.func_77978_p() != null && s.func_77978_p().func_74767_n("mgItem"))
					{
						mg.gunStack = s.func_77946_l();
						s.func_190918_g(1);
					}
				}
			}
			// Sent for both manning and leaving, after the inventory has changed; mount tells
			// clients which one it was.
			CTB.ctbChannel.sendToAll(new PacketMGClient(player, 0, mount, mg));
		}
	}
}
