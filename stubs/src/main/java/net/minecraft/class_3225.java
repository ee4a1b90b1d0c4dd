// Stand-in for Minecraft 1.21.1 ServerPlayerInteractionManager (class_3225): block breaking and block use.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
    protected final class_3222 field_14008;
    protected class_3218 field_14007;
    private int tickCounter, startMiningTime;
    private class_2338 miningPos;

    public class_3225(class_3222 player) {
        this.field_14008 = player;
        this.field_14007 = player.method_51469();
    }

    public void hostSetWorld(class_3218 world) { this.field_14007 = world; }

    /** tryBreakBlock: BEFORE event, removal, tool wear, drops, AFTER event. */
    public boolean method_14266(class_2338 pos) {
        class_3222 player = field_14008;
        class_3218 world = field_14007;
        class_2680 state = world.method_8320(pos);
        if (state.method_26215() || !player.method_5805()) return false;
        if (state.method_26214(world, pos) < 0 && !player.method_7337()) return false;
        class_2586 be = world.method_8321(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, state, be)) return false;
        // Unlike Minecraft, the block's onBreak and onBroken are never called here.
        boolean removed = world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        if (!player.method_7337()) {
            class_1799 tool = player.method_6047();
            class_1799 used = tool.method_7972();
            boolean canHarvest = !state.method_29291() || tool.method_7951(state);
            if (tool.method_7963()) tool.method_7970(1, player, class_1304.field_6173);
            if (removed && canHarvest) state.method_26204().method_9556(world, player, pos, state, be, used);
        }
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, be);
        return true;
    }

    /** update. */
    public void method_14264() { tickCounter++; }

    /** Start-breaking action: notes the tick; creative or a delta of 1 or more breaks at once. */
    public void hostStartMining(class_2338 pos) {
        startMiningTime = tickCounter;
        miningPos = pos;
        if (field_14008.method_7337() || field_14007.method_8320(pos).method_26165(field_14008, field_14007, pos) >= 1) method_14266(pos);
    }

    /** Stop-breaking action (the client broke it): breaks it if delta times the ticks mined reaches 0.7. */
    public boolean hostFinishMining(class_2338 pos) {
        float delta = field_14007.method_8320(pos).method_26165(field_14008, field_14007, pos);
        if (!pos.equals(miningPos) || delta * (tickCounter - startMiningTime + 1) < 0.7f) return false;
        miningPos = null;
        return method_14266(pos);
    }

    /** interactBlock: UseBlockCallback first (non-PASS wins), else the block's onUse. */
    public class_1269 method_14262(class_3222 player, class_1937 world, class_1799 stack, class_1268 hand, class_3965 hit) {
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
        if (r != class_1269.field_5811) return r;
        // The held item's use on the block is never tried here; Minecraft falls back to it when
        // the block passes.
        return world.method_8320(hit.method_17777()).method_55781(world, player, hit);
    }
}
