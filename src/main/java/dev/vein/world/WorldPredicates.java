package dev.vein.world;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinData;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** World-state questions shared by the world inscription triggers. */
public final class WorldPredicates {

    private WorldPredicates() {}

    public static boolean overworld(class_3218 level) {
        return level.method_27983() == class_1937.field_25179;
    }

    /** The world day, counted from the time of day. */
    public static long day(class_3218 level) {
        // Example: a time of 50000 falls on day 2.
        return level.method_8532() / 24000L;
    }

    /** Resets the six daily caps when the world day has changed since they were last counted. */
    public static void rollDay(VeinData data, class_3218 level) {
        // A call on the day already counted changes nothing and does not mark the data for sync.
        long day = day(level);
        if (data.dayCapDay == day) return;
        data.dayCapDay = day;
        data.capCaveShift = 0;
        data.capFist = 0;
        data.capSculk = 0;
        data.capHold = 0;
        data.capShadow = 0;
        data.capCarrion = 0;
        data.syncDirty = true;
    }

    /** Moving a block away from the last recorded spot counts as activity; breaks count too (see WorldEvents.onBreak). */
    public static void watchActivity(class_3222 player, VeinData data) {
        // Counts up on every call. Any resetting of it lies outside this method.
        data.ticksSinceBreak++;
        double dx = player.method_23317() - data.activityX;
        double dz = player.method_23321() - data.activityZ;
        // NaN marks that no spot was recorded yet; the first call only records it.
        if (Double.isNaN(data.activityX) || dx * dx + dz * dz >= 1.0) {
            // A move of one block or more sideways counts as activity; height changes never do.
            if (!Double.isNaN(data.activityX)) data.lastActiveTick = player.method_37908().method_8510();
            data.activityX = player.method_23317();
            data.activityZ = player.method_23321();
        }
    }

    /** Active means some activity within the last activityWindowTicks. */
    public static boolean active(class_3222 player, VeinData data) {
        // The window is inclusive. With a window of 100, activity at tick 1000 still counts at
        // tick 1100.
        return player.method_37908().method_8510() - data.lastActiveTick <= VeinConfig.get().activityWindowTicks;
    }

    /** No sky above the head and more than four blocks below the surface of this column. */
    public static boolean underground(class_3222 player) {
        class_1937 level = player.method_37908();
        class_2338 head = class_2338.method_49638(player.method_33571());
        int surface = level.method_8624(class_2902.class_2903.field_13202, head.method_10263(), head.method_10260());
        // Example: with the surface at 70, the head must be at y 65 or lower.
        return !level.method_8311(head) && head.method_10264() < surface - 4;
    }

    /** Open sky at the feet in daylight-strength light. */
    public static boolean litSurface(class_3222 player) {
        class_1937 level = player.method_37908();
        class_2338 feet = player.method_24515();
        // sunLightMin is the lowest light level that counts as lit.
        return level.method_8311(feet) && level.method_22339(feet) >= VeinConfig.get().sunLightMin;
    }
}
