/*
 * Sends a soldier to a free nearby machine gun and mounts it. The decision method searches a
 * 10-block box for a gun with no gunner that is not a mortar; side 1 also skips the mg42lafette.
 * If a free gun is within 4, it mounts at once; otherwise it stores the gun in mg and its block
 * position as the destination. The continue method mounts the first free gun within 3 once the
 * soldier is within 4 of the destination, and ends the task as soon as mg has any gunner. Every
 * mount is broadcast with a PacketMGClient.
 */
package ctb.entity.ai;

import ctb.CTB;
import ctb.entity.EntityMachineGun;
import ctb.entity.EntitySoldier;
import ctb.handlers.CTBDataHandler;
import ctb.handlers.gamemodes.GameType;
import ctb.handlers.gamemodes.Position;
import ctb.items.ItemGun;
import ctb.packet.client.PacketMGClient;

import java.util.ArrayList;
import java.util.Random;

import net.minecraft.entity.ai.EntityAIBase;

public class EntityAIMoveTowardsMG extends EntityAIBase
{
    private EntitySoldier soldier;
    private double movePosX;
    private double movePosY;
    private double movePosZ;
    private double movementSpeed;
    private static final String __OBFID = "CL_00001598";

    public EntityAIMoveTowardsMG(EntitySoldier entitySoldier, double speed)
    {
        this.soldier = entitySoldier;
        this.movementSpeed = speed;
        this.func_75248_a(1);
    }
    /**
     * Assigned by func_75250_a before it can return true. func_75253_b reads mg.gunner, so it
     * depends on func_75250_a having succeeded first.
     */
    private EntityMachineGun mg = null;

    @Override
    public boolean func_75250_a()
    {
        // Only idle soldiers look for a gun: not riding, offTime at 0 or below, no func_70638_az()
        // value and no gun yet. Attackers in ASSAULT and FINALSTAND are excluded (ZOMBIEASSAULT is
        // not part of that check), and in ENGAGEMENT and WARZONE only defenders qualify.
        if(soldier.func_184187_bx() == null && this.soldier.offTime <= 0 && this.soldier.func_70638_az() == null && this.soldier.mg == null && (!(CTBDataHandler.gameType == GameType.ASSAULT || CTBDataHandler.gameType == GameType.FINALSTAND) || this.soldier.getSide() != CTBDataHandler.attackingSide) && (!(CTBDataHandler.gameType == GameType.ENGAGEMENT || CTBDataHandler.gameType == GameType.WARZONE) || this.soldier.getDefending() != 0))
        {
            Position point = null;
            new Random();
            final double d = 10;
            ArrayList<EntityMachineGun> list = (ArrayList<EntityMachineGun>)soldier.field_70170_p.func_175647_a(EntityMachineGun.class, soldier.func_174813_aQ().func_72314_b(d, d, d), null);
            // Requires getMounted() to be 0 and the world's field_72995_K to be false; otherwise
            // point stays null and the method returns false.
            if(soldier.getMounted() == 0 && !soldier.field_70170_p.field_72995_K)
            {
                if(list.isEmpty())
                    return false;
                for(EntityMachineGun mg : list)
                {
                    if(mg == null || mg.getGun() == null)
                        continue;
                    if(mg.getGun().gType == ItemGun.GunType.mortar)
                        continue;
                    if(mg.getGun() == CTB.mg42lafette && this.soldier.getSide() == 1)
                        continue;
                    // The first free gun in the search order wins, not the nearest.
                    if(mg.gunner == null)
                    {
                        this.mg = mg;
                        point = new Position(mg.blockX, mg.blockY, mg.blockZ);
                        break;
                    }
                }
            }
            if(point == null)
                return false;
            // This pass checks every gun in the box, without the mortar or side filters. If one is
            // free and under 4 away, it mounts the soldier directly, and returning false then
            // means no walking is needed.
            for(EntityMachineGun mg : list)
            {
                double dist = CTBDataHandler.distBetween(this.soldier, mg);
                if(mg.gunner == null && dist < 4)
                {
                    mg.mountGun(soldier, true);
                    CTB.ctbChannel.sendToAll(new PacketMGClient(soldier, 0, true, mg));
                    return false;
                }
            }
            // Block coordinates are used as they are, with no 0.5 added.
            this.movePosX = point.x;
            this.movePosY = point.y;
            this.movePosZ = point.z;
            return true;
        }
        return false;
    }

    @Override
    public boolean func_75253_b()
    {
        Position position = new Position(this.movePosX, this.movePosY, this.movePosZ);
        double distance = CTBDataHandler.distBetween(this.soldier, position);
        // Near the destination the search box shrinks to 3, and the first free gun found is
        // mounted, which need not be mg.
        if(distance < 4)
        {
            double d = 3;
            ArrayList<EntityMachineGun> list = (ArrayList<EntityMachineGun>)soldier.field_70170_p.func_175647_a(EntityMachineGun.class, soldier.func_174813_aQ().func_72314_b(d, d, d), null);
            if(soldier.getMounted() == 0 && !soldier.field_70170_p.field_72995_K && !list.isEmpty())
            {
                for(EntityMachineGun mg : list)
                {
                    if(mg.gunner == null)
                    {
                        mg.mountGun(soldier, true);
                        CTB.ctbChannel.sendToAll(new PacketMGClient(soldier, 0, true, mg));
                        this.func_75251_c();
                        break;
                    }
                }
            }
        }
        // Any gunner on mg ends the task, whether this soldier or another one took it.
        if(mg.gunner != null)
        {
            soldier.func_70661_as().func_75499_g();
            return false;
        }
        return !this.soldier.func_70661_as().func_75500_f();
    }

    @Override
    public void func_75249_e()
    {
        this.soldier.setStance(0);
        // Forces stance 0 and moves 0.3 faster than the configured speed.
        this.soldier.func_70661_as().func_75492_a(this.movePosX, this.movePosY, this.movePosZ, this.movementSpeed + 0.3);
    }
}
