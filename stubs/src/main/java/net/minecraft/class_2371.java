// Stand-in for Minecraft 1.21.1 DefaultedList (class_2371): a list whose fixed-size form is filled with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;
    private final E fallback;

    private class_2371(List<E> list, E fallback) { this.list = list; this.fallback = fallback; }

    /** of(): a growable list. */
    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }
    /** ofSize: fixed size, every entry the default. */
    public static <E> class_2371<E> method_10213(int size, E fallback) { return new class_2371<>(new ArrayList<>(Collections.nCopies(size, fallback)), fallback); }

    @Override public E get(int i) { return list.get(i); }
    /**
     * Null becomes the default here; Minecraft rejects null.
     */
    @Override public E set(int i, E e) { return list.set(i, e == null ? fallback : e); }
    @Override public void add(int i, E e) { list.add(i, e); }
    @Override public E remove(int i) { return list.remove(i); }
    @Override public int size() { return list.size(); }
    @Override public void clear() {
        if (fallback == null) list.clear();
        else for (int i = 0; i < list.size(); i++) list.set(i, fallback);
    }
}
