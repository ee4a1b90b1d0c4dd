// Stand-in for Minecraft 1.21.1 NbtCompound (class_2487): a string-keyed NBT map.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {
    /** CODEC: a compound encodes to (a copy of) itself. */
    public static final Codec<class_2487> field_25128 = new Codec<>() {
        @Override public class_2520 encodeStart(class_2487 value) { return value.method_10553(); }
        @Override public class_2487 parse(class_2520 tag) {
            if (tag instanceof class_2487 c) return c.method_10553();
            throw new IllegalArgumentException("Not a compound: " + tag);
        }
    };

    /**
     * Keys keep insertion order here, whereas Minecraft's compound is backed by a hash map, so its
     * key order is not insertion order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    public void method_10569(String key, int v) { entries.put(key, new class_2497(v)); }
    public void method_10544(String key, long v) { entries.put(key, new class_2503(v)); }
    public void method_10548(String key, float v) { entries.put(key, new class_2494(v)); }
    public void method_10549(String key, double v) { entries.put(key, new class_2489(v)); }
    public void method_10556(String key, boolean v) { entries.put(key, new class_2481((byte) (v ? 1 : 0))); }
    public void method_10582(String key, String v) { entries.put(key, new class_2519(v)); }
    public void method_10539(String key, int[] v) { entries.put(key, new class_2495(v)); }
    public void method_25927(String key, UUID v) {
        method_10539(key, new int[] {(int) (v.getMostSignificantBits() >> 32), (int) v.getMostSignificantBits(),
                (int) (v.getLeastSignificantBits() >> 32), (int) v.getLeastSignificantBits()});
    }

    public class_2520 method_10580(String key) { return entries.get(key); }
    public boolean method_10545(String key) { return entries.containsKey(key); }

    private Number number(String key) { return entries.get(key) instanceof class_2514 n ? n.method_10702() : 0; }
    public int method_10550(String key) { return number(key).intValue(); }
    public long method_10537(String key) { return number(key).longValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public double method_10574(String key) { return number(key).doubleValue(); }
    public boolean method_10577(String key) { return number(key).byteValue() != 0; }
    public String method_10558(String key) { return entries.get(key) instanceof class_2519 s ? s.method_10714() : ""; }
    public int[] method_10561(String key) { return entries.get(key) instanceof class_2495 a ? a.method_10588() : new int[0]; }
    public class_2487 method_10562(String key) { return entries.get(key) instanceof class_2487 c ? c : new class_2487(); }
    public boolean method_25928(String key) { return entries.get(key) instanceof class_2495 a && a.method_10588().length == 4; } // containsUuid
    public UUID method_25926(String key) {
        int[] a = method_10561(key);
        if (a.length != 4) throw new IllegalArgumentException("No UUID under " + key);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public Set<String> method_10541() { return entries.keySet(); } // getKeys
    public boolean method_33133() { return entries.isEmpty(); }     // isEmpty

    /** copyFrom: puts copies of every entry of the other compound. */
    public class_2487 method_10543(class_2487 other) {
        // A nested compound here replaces the one already under its key, whereas Minecraft's
        // copyFrom merges two nested compounds key by key.
        other.entries.forEach((k, v) -> entries.put(k, v.method_10707()));
        return this;
    }

    public class_2487 method_10553() { return new class_2487().method_10543(this); } // copy
    @Override public class_2520 method_10707() { return method_10553(); }
    @Override public byte method_10711() { return field_33258; }
    /**
     * This gives Java map text such as {a=1, b="x"}, not the SNBT that Minecraft writes, such as
     * {a:1,b:"x"}.
     */
    @Override public String method_10714() { return entries.toString(); }
    @Override public String toString() { return method_10714(); }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
}
