/* Stand-in for the game (Minecraft 1.12.2): runs a mob's AI tasks by priority; every third tick it starts and stops tasks. */
package net.minecraft.entity.ai;

import java.util.LinkedHashSet;
import java.util.Set;

public class EntityAITasks
{
    public final Set<EntityAITasks.EntityAITaskEntry> field_75782_a = new LinkedHashSet<EntityAITasks.EntityAITaskEntry>();
    private final Set<EntityAITasks.EntityAITaskEntry> field_75780_b = new LinkedHashSet<EntityAITasks.EntityAITaskEntry>();
    private int tickCount;

    public void func_75776_a(int priority, EntityAIBase task)
    {
        field_75782_a.add(new EntityAITaskEntry(priority, task));
    }

    public void func_75774_a()
    {
        if (tickCount++ % 3 == 0)
        {
            for (EntityAITaskEntry e : field_75782_a)
            {
                if (e.field_188524_c)
                {
                    if (!canUse(e) || !e.field_75733_a.func_75253_b()) stop(e);
                }
                else if (canUse(e) && e.field_75733_a.func_75250_a())
                {
                    e.field_188524_c = true;
                    e.field_75733_a.func_75249_e();
                    field_75780_b.add(e);
                }
            }
        }
        else
        {
            for (EntityAITaskEntry e : new LinkedHashSet<EntityAITaskEntry>(field_75780_b))
            {
                if (!e.field_75733_a.func_75253_b()) stop(e);
            }
        }
        for (EntityAITaskEntry e : field_75780_b) e.field_75733_a.func_75246_d();
    }

    private void stop(EntityAITaskEntry e)
    {
        e.field_188524_c = false;
        e.field_75733_a.func_75251_c();
        field_75780_b.remove(e);
    }

    /** A task may run if no running task of higher priority shares its mutex bits, and every clashing lower one can be interrupted. */
    private boolean canUse(EntityAITaskEntry entry)
    {
        for (EntityAITaskEntry e : field_75780_b)
        {
            if (e == entry) continue;
            boolean clash = (entry.field_75733_a.func_75247_h() & e.field_75733_a.func_75247_h()) != 0;
            // A running task of lower priority that cannot be interrupted blocks this one only
            // when their mutex bits overlap; in the game such a task blocks whenever it runs,
            // overlap or not.
            if (entry.field_75731_b >= e.field_75731_b ? clash : clash && !e.field_75733_a.func_75252_g()) return false;
        }
        return true;
    }

    public class EntityAITaskEntry
    {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task)
        {
            this.field_75731_b = priority;
            this.field_75733_a = task;
        }
    }
}
