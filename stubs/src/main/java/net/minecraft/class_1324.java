// Stand-in for Minecraft 1.21.1 EntityAttributeInstance (class_1324): base value plus modifiers.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Adding a modifier whose id is already present replaces it here, unlike vanilla, which throws for
 * a duplicate id.
 */
public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private final Set<class_2960> persistent = new HashSet<>();
    private double base;

    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.base = attribute.comp_349().hostDefault();
    }

    public class_6880<class_1320> method_6198() { return attribute; }
    public double method_6201() { return base; }
    public void method_6192(double v) { base = v; }
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }
    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }
    public boolean method_6200(class_2960 id) { persistent.remove(id); return modifiers.remove(id) != null; }
    /** addPersistentModifier: saved with the entity. */
    public void method_26835(class_1322 m) { modifiers.put(m.comp_2447(), m); persistent.add(m.comp_2447()); }
    /** addTemporaryModifier: not saved. */
    public void method_26837(class_1322 m) { modifiers.put(m.comp_2447(), m); persistent.remove(m.comp_2447()); }
    public Map<class_2960, class_1322> hostModifiers() { return modifiers; }
    public boolean hostPersistent(class_2960 id) { return persistent.contains(id); }

    /** getValue: base + adds, times (1 + base multipliers), times each total multiplier; clamped. */
    public double method_6194() {
        double v = base, mulBase = 0;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) v += m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) mulBase += m.comp_2449();
        v += v * mulBase;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) v *= 1 + m.comp_2449();
        return attribute.comp_349().hostClamp(v);
    }
}
