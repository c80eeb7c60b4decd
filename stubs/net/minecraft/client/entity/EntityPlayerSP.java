/* Stand-in for the game (Minecraft 1.12.2): the local player on the client. It moves itself; what it does reaches the server's player
 * of this process as the game's packets would (held slot, sneaking, place and look each tick; drops, closed containers, respawn). */
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiChest;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class EntityPlayerSP extends AbstractClientPlayer
{
    public EntityPlayerSP(World world, GameProfile profile)
    {
        super(world, profile);
    }

    @Override
    public boolean func_175144_cb()
    {
        // Always true in this stub; the game's player counts as the view entity only while the
        // client renders from it.
        return true;
    }

    /** The client moves its own player. */
    @Override
    public boolean func_70613_aW()
    {
        return true;
    }

    /** A message in the chat window: printed on standard output. */
    @Override
    public void func_145747_a(ITextComponent component)
    {
        System.out.println("[client chat] " + TextFormatting.func_110646_a(component.func_150260_c()));
    }

    /** Sneaks while the sneak key is held, then the tick, then the server's player follows. */
    @Override
    public void func_70071_h_()
    {
        func_70095_a(Minecraft.func_71410_x().field_71474_y.field_74311_E.func_151470_d());
        super.func_70071_h_();
        func_175161_p();
    }

    /**
     * onUpdateWalkingPlayer: the server's player takes the held slot, sneaking, place and look of this one; it moves there (so it falls and
     * lands on the server) and is put exactly there.
     */
    public void func_175161_p()
    {
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin == null || twin.field_70128_L || field_70128_L)
            return;
        twin.field_71071_by.field_70461_c = field_71071_by.field_70461_c;
        twin.func_70095_a(func_70093_af());
        twin.func_70091_d(MoverType.PLAYER, field_70165_t - twin.field_70165_t, field_70163_u - twin.field_70163_u, field_70161_v - twin.field_70161_v);
        twin.func_70107_b(field_70165_t, field_70163_u, field_70161_v);
        twin.field_70177_z = field_70177_z;
        twin.field_70125_A = field_70125_A;
        twin.field_70759_as = field_70759_as;
        // handleFalling: the client says it stands on the ground, so the server's player lands from the height it fell
        twin.field_70122_E = field_70122_E;
        if (field_70122_E && twin.field_70143_R > 0.0F)
        {
            twin.func_180430_e(twin.field_70143_R, 1.0F);
            twin.field_70143_R = 0.0F;
        }
    }

    /** The drop key: the server's player drops (and Forge's toss event is posted there). */
    @Override
    public EntityItem func_71040_bB(boolean dropAll)
    {
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            twin.func_71040_bB(dropAll);
        return null;
    }

    /** displayGUIChest: the chest screen on the chest's inventory. */
    @Override
    public void func_71007_a(IInventory inventory)
    {
        // Every inventory gets the chest screen here; the game's player picks the screen by the
        // inventory's GUI id, with the chest screen as the fallback.
        Minecraft.func_71410_x().func_147108_a(new GuiChest(field_71071_by, inventory));
    }

    /** Closes the open container and the screen; the server's player closes its container too. */
    @Override
    public void func_71053_j()
    {
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin != null)
            twin.func_71053_j();
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }

    /** respawnPlayer: the server makes a new player entity, and the client a new local player for it. */
    public void func_71004_bE()
    {
        EntityPlayerMP twin = SimpleNetworkWrapper.clientPlayer;
        if (twin == null)
            return;
        EntityPlayerMP player = twin.field_71133_b.func_184103_al().func_72368_a(twin, 0, false);
        EntityPlayerSP local = new EntityPlayerSP(field_70170_p, func_146103_bH());
        local.func_145769_d(player.func_145782_y());
        local.field_71075_bZ = field_71075_bZ;
        local.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        field_70170_p.func_72900_e(this);
        field_70170_p.func_72838_d(local);
        Minecraft.func_71410_x().field_71439_g = local;
    }
}
