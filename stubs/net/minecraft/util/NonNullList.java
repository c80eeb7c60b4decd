/* Stand-in for the game (Minecraft 1.12.2): a list that holds no nulls, fixed in size when made with a default. */
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.lang3.Validate;

public class NonNullList<E> extends AbstractList<E>
{
    private final List<E> delegate;
    private final E defaultElement;

    protected NonNullList(List<E> delegate, E defaultElement)
    {
        this.delegate = delegate;
        this.defaultElement = defaultElement;
    }

    public static <E> NonNullList<E> func_191196_a()
    {
        return new NonNullList<E>(new ArrayList<E>(), null);
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> func_191197_a(int size, E fill)
    {
        Validate.notNull(fill);
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<E>(Arrays.asList((E[]) a), fill);
    }

    public E get(int i) { return delegate.get(i); }
    public E set(int i, E e) { return delegate.set(i, Validate.notNull(e)); }
    public void add(int i, E e) { delegate.add(i, Validate.notNull(e)); }
    public E remove(int i) { return delegate.remove(i); }
    public int size() { return delegate.size(); }

    public void clear()
    {
        if (defaultElement == null) super.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultElement);
    }
}
