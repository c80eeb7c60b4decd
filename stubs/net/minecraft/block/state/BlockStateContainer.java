/* Stand-in for the game (Minecraft 1.12.2): all states of a block, one per combination of property values. */
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockStateContainer
{
    private final Block block;
    private final ImmutableList<IProperty<?>> properties;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... props)
    {
        this.block = block;
        Map<String, IProperty<?>> byName = new TreeMap<String, IProperty<?>>();
        // No checks in this stub; the game's container throws on a property whose name breaks its
        // name pattern or that has fewer than two values.
        for (IProperty<?> p : props) byName.put(p.func_177701_a(), p);
        this.properties = ImmutableList.copyOf(byName.values());
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
        combos.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
        for (IProperty<?> p : properties)
        {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
            for (Map<IProperty<?>, Comparable<?>> c : combos)
            {
                for (Comparable<?> v : p.func_177700_c())
                {
                    Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<IProperty<?>, Comparable<?>>(c);
                    m.put(p, v);
                    next.add(m);
                }
            }
            combos = next;
        }
        List<IBlockState> all = new ArrayList<IBlockState>();
        for (Map<IProperty<?>, Comparable<?>> c : combos)
        {
            StateImplementation s = new StateImplementation(ImmutableMap.copyOf(c));
            states.put(s.values, s);
            all.add(s);
        }
        this.validStates = ImmutableList.copyOf(all);
    }

    public IBlockState func_177621_b() { return validStates.get(0); }

    public String toString()
    {
        return "BlockStateContainer{block=" + block + ", properties=" + properties + "}";
    }

    public class StateImplementation implements IBlockState
    {
        private final ImmutableMap<IProperty<?>, Comparable<?>> values;

        StateImplementation(ImmutableMap<IProperty<?>, Comparable<?>> values)
        {
            this.values = values;
        }

        public Block func_177230_c() { return block; }

        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property)
        {
            Comparable<?> v = values.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + BlockStateContainer.this);
            return property.func_177699_b().cast(v);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value)
        {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + BlockStateContainer.this);
            if (!property.func_177700_c().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + block + ", it is not an allowed value");
            Map<IProperty<?>, Comparable<?>> m = new LinkedHashMap<IProperty<?>, Comparable<?>>(values);
            m.put(property, value);
            return states.get(m);
        }

        public Material func_185904_a() { return block.func_149688_q(this); }
        public boolean func_185913_b() { return block.func_149730_j(this); }
        public boolean func_185914_p() { return block.func_149662_c(this); }
        public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return block.func_180646_a(this, world, pos); }
        public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return block.func_185496_a(this, world, pos); }
        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return block.func_176221_a(this, world, pos); }

        /**
         * Values print as a map in braces; the game's state lists them in square brackets.
         */
        public String toString()
        {
            return block.getRegistryName() + values.toString();
        }
    }
}
