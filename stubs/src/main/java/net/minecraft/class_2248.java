// Stand-in for Minecraft 1.21.1 Block (class_2248): a block kind with its default state, drops and break path.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState;
    private class_2680 openState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        defaultState = new class_2680(this, false);
    }

    public final class_2680 method_9564() { return defaultState; } // getDefaultState

    /** Host: the closed (default) or open variant. */
    public class_2680 hostState(boolean open) {
        if (!open) return defaultState;
        if (openState == null) openState = new class_2680(this, true);
        return openState;
    }

    /** asItem: the item registered under the block's id (air if none). */
    @Override public class_1792 method_8389() { return class_7923.field_41178.method_10223(class_7923.field_41175.method_10221(this)); }

    /** getDroppedStacks: nothing without a fitting tool when one is needed; silk touch -> the block; else its drop item. */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        List<class_1799> drops = new ArrayList<>();
        class_2248 block = state.method_26204();
        if (state.method_26215() || block.settings.dropsNothing) return drops;
        // At most one stack and no Fortune here, unlike Minecraft's loot tables.
        if (state.method_29291() && (tool == null || !tool.method_7951(state))) return drops;
        boolean silk = hostSilk(tool);
        class_2960 id = silk || block.settings.drop == null ? class_7923.field_41175.method_10221(block) : class_2960.method_60656(block.settings.drop);
        class_1792 item = class_7923.field_41178.method_10223(id);
        if (item != class_1802.field_8162) drops.add(new class_1799(item));
        return drops;
    }

    private static boolean hostSilk(class_1799 tool) {
        if (tool == null) return false;
        for (class_6880<class_1887> e : class_1890.method_57532(tool).method_57534()) if (e.method_40225(class_1893.field_9099)) return true;
        return false;
    }

    /** dropStacks: spawns the dropped stacks (and ore experience) as entities on a server world. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (!(world instanceof class_3218 sw)) return;
        for (class_1799 stack : method_9609(state, sw, pos, blockEntity, entity, tool)) method_9577(world, pos, stack);
        class_2251 s = state.method_26204().settings;
        if (s.xpMax > 0 && !hostSilk(tool) && (!state.method_29291() || tool != null && tool.method_7951(state))) {
            int xp = s.xpMin + world.method_8409().method_43048(s.xpMax - s.xpMin + 1);
            if (xp > 0) world.method_8649(new class_1303(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, xp));
        }
    }

    /** dropStack: an item entity at the block's centre with a small random push. */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return;
        class_5819 r = world.method_8409();
        class_1542 item = new class_1542(world, pos.method_10263() + 0.25 + r.method_43058() * 0.5, pos.method_10264() + 0.25 + r.method_43058() * 0.5,
                pos.method_10260() + 0.25 + r.method_43058() * 0.5, stack, r.method_43058() * 0.2 - 0.1, 0.2, r.method_43058() * 0.2 - 0.1);
        item.method_6988();
        world.method_8649(item);
    }

    /** afterBreak: exhaustion, then the drops through dropStacks. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        player.method_7322(0.005f);
        method_9511(state, world, pos, blockEntity, player, tool);
    }

    @Override public String toString() { return "Block{" + class_7923.field_41175.method_10221(this) + "}"; }
}
