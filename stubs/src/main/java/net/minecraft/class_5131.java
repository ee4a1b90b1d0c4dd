// Stand-in for Minecraft 1.21.1 AttributeContainer (class_5131): an entity's attribute instances.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5131 {
    private final Map<class_6880<class_1320>, class_1324> instances = new LinkedHashMap<>();

    /** The instance for the attribute, made on first use with the attribute's default as base. */
    public class_1324 hostInstance(class_6880<class_1320> attribute) { return instances.computeIfAbsent(attribute, class_1324::new); }
    /**
     * Gives any attribute a value from its default, while Minecraft's container lacks attributes
     * the entity type does not have.
     */
    public double hostValue(class_6880<class_1320> attribute) { return hostInstance(attribute).method_6194(); }

    /** Base values and persistent modifiers, keyed by attribute id. */
    public void hostWrite(class_2487 nbt) {
        // Writes one compound keyed by attribute id with Base and Modifiers, unlike Minecraft's
        // list of entries with id, base and modifiers keys.
        for (class_1324 inst : instances.values()) {
            class_2960 id = class_7923.field_41190.method_10221(inst.method_6198().comp_349());
            if (id == null) continue;
            class_2487 one = new class_2487();
            one.method_10549("Base", inst.method_6201());
            class_2487 mods = new class_2487();
            for (class_1322 m : inst.hostModifiers().values()) {
                if (!inst.hostPersistent(m.comp_2447())) continue;
                class_2487 mn = new class_2487();
                mn.method_10549("Amount", m.comp_2449());
                mn.method_10569("Operation", m.comp_2450().ordinal());
                mods.method_10566(m.comp_2447().toString(), mn);
            }
            one.method_10566("Modifiers", mods);
            nbt.method_10566(id.toString(), one);
        }
    }

    public void hostRead(class_2487 nbt) {
        for (String key : nbt.method_10541()) {
            class_1320 attr = class_7923.field_41190.method_10223(class_2960.method_12829(key));
            if (attr == null) continue;
            class_1324 inst = hostInstance(class_7923.field_41190.method_47983(attr));
            class_2487 one = nbt.method_10562(key);
            inst.method_6192(one.method_10574("Base"));
            class_2487 mods = one.method_10562("Modifiers");
            for (String mid : mods.method_10541()) {
                class_2487 mn = mods.method_10562(mid);
                inst.method_26835(new class_1322(class_2960.method_12829(mid), mn.method_10574("Amount"), class_1322.class_1323.values()[mn.method_10550("Operation")]));
            }
        }
    }
}
