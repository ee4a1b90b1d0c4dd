// Stand-in for Minecraft 1.21.1 WardenEntity (class_7260): targets whatever it is most angry at (anger 80+).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Minecraft's warden, increaseAngerAt ignores its listening flag and accepts any entity,
 * where Minecraft plays a listening sound and skips invalid targets.
 */
public class class_7260 extends class_1588 {
    private final Map<class_1297, Integer> anger = new HashMap<>();

    public class_7260(class_1299<? extends class_7260> type, class_1937 world) {
        super(type, world);
        hostBase(class_5134.field_23716, 500.0);
        hostBase(class_5134.field_23719, 0.3);
        hostBase(class_5134.field_23721, 30.0);
        hostBase(class_5134.field_23717, 24.0);
        method_6033(500.0f);
        hostXp = 5;
    }

    /** increaseAngerAt: add anger (capped at 150) toward the entity. */
    public void method_42212(class_1297 entity, int amount, boolean listening) {
        if (entity == null || entity == this) return;
        anger.merge(entity, amount, (a, b) -> Math.min(150, a + b));
    }

    @Override
    protected boolean hostSeeksPlayers() { return false; }

    @Override
    protected void hostAiTick() {
        if (field_6012 % 20 == 0) anger.replaceAll((e, a) -> a - 1);
        anger.entrySet().removeIf(en -> en.getValue() <= 0 || en.getKey().method_31481());
        class_1309 best = null;
        int most = 79;
        for (Map.Entry<class_1297, Integer> en : anger.entrySet()) {
            if (en.getValue() > most && en.getKey() instanceof class_1309 l && l.method_5805()) { best = l; most = en.getValue(); }
        }
        if (best != null) method_5980(best);
        super.hostAiTick();
    }
}
