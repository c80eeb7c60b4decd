/* Stand-in for the game (Minecraft 1.12.2): a horse that can be tamed, saddled and ridden; a saddled horse goes where its rider steers. */
package net.minecraft.entity.passive;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class AbstractHorse extends EntityAnimal
{
    private boolean tame;
    private boolean saddled;

    public AbstractHorse(World world)
    {
        super(world);
        func_70105_a(1.3964844F, 1.6F);
        field_70138_W = 1.0F;
    }

    protected void func_110147_ax()
    {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(53.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.225D);
    }

    public void func_110234_j(boolean b) { tame = b; }
    public void func_110251_o(boolean b) { saddled = b; }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand)
    {
        // Refuses untamed horses; in the game a player mounts an untamed horse to tame it by
        // riding.
        if (func_184207_aI() || !tame) return false;
        player.field_70177_z = field_70177_z;
        player.field_70125_A = field_70125_A;
        return player.func_184220_m(this);
    }

    public double func_70042_X() { return field_70131_O * 0.75D - 0.1875D; }

    public void func_191986_a(float strafe, float vertical, float forward)
    {
        Entity rider = func_184179_bs();
        // Unlike the game, the rider's jump charge is ignored, so a ridden horse never leaps.
        if (rider instanceof EntityLivingBase && saddled)
        {
            EntityLivingBase r = (EntityLivingBase) rider;
            field_70126_B = field_70177_z = r.field_70177_z;
            field_70125_A = r.field_70125_A * 0.5F;
            field_70761_aq = field_70759_as = field_70177_z;
            strafe = r.field_70702_br * 0.5F;
            forward = r.field_191988_bg <= 0.0F ? r.field_191988_bg * 0.25F : r.field_191988_bg;
            func_70659_e((float) func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
        }
        super.func_191986_a(strafe, vertical, forward);
    }

    public void func_70014_b(NBTTagCompound tag)
    {
        super.func_70014_b(tag);
        tag.func_74757_a("Tame", tame);
        tag.func_74757_a("Saddle", saddled);
    }

    public void func_70037_a(NBTTagCompound tag)
    {
        super.func_70037_a(tag);
        tame = tag.func_74767_n("Tame");
        saddled = tag.func_74767_n("Saddle");
    }
}
