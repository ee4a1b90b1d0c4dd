// Stand-in for Minecraft 1.21.1 AbstractBlock (class_4970): block settings, use behaviour and the block-state base.
package net.minecraft;

import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    /** onUse(state, world, pos, player, hit): plain blocks do nothing. */
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Settings: hardness, tool need, light, sounds, collision, drops, fluid. */
    public static class class_2251 {
        float hardness;
        boolean toolRequired, collides = true, dropsNothing;
        ToIntFunction<class_2680> luminance = s -> 0;
        class_2498 sounds = class_2498.field_11544;
        String drop;            // item id path dropped instead of the block's own item
        class_3611 fluid;       // fluid held by the block (water, lava)
        int xpMin, xpMax;       // experience dropped when mined with a fitting tool (ores)

        public static class_2251 method_9637() { return new class_2251(); } // create

        public class_2251 method_9632(float strength) { hardness = strength; return this; }             // strength
        public class_2251 method_29292() { toolRequired = true; return this; }                           // requiresTool
        public class_2251 method_9631(ToIntFunction<class_2680> light) { luminance = light; return this; } // luminance
        public class_2251 method_9626(class_2498 group) { sounds = group; return this; }                   // sounds
        public class_2251 method_9634() { collides = false; return this; }                                 // noCollision
        public class_2251 method_42327() { dropsNothing = true; return this; }                             // dropsNothing
        /** Host: drops minecraft:<itemPath> instead of the block's own item. */
        public class_2251 hostDrops(String itemPath) { drop = itemPath; return this; }
        /** Host: mining it with a fitting tool (no silk touch) drops min..max experience. */
        public class_2251 hostXp(int min, int max) { xpMin = min; xpMax = max; return this; }
        /** Host: the block holds this fluid (no collision). */
        public class_2251 hostFluid(class_3611 f) { fluid = f; collides = false; return this; }
    }

    /** AbstractBlockState: what a placed block is and does. */
    public abstract static class class_4971 {
        private final class_2248 block;

        protected class_4971(class_2248 block) { this.block = block; }

        public class_2248 method_26204() { return block; }                      // getBlock
        public boolean method_27852(class_2248 b) { return block == b; }        // isOf
        public boolean method_26215() { return block == class_2246.field_10124; } // isAir
        public boolean method_26164(class_6862<class_2248> tag) { return tag.hostContains(class_7923.field_41175.method_10221(block)); } // isIn
        public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; } // getHardness
        public boolean method_29291() { return block.settings.toolRequired; } // isToolRequired
        public int method_26213() { return block.settings.luminance.applyAsInt((class_2680) this); } // getLuminance
        public class_2498 method_26231() { return block.settings.sounds; } // getSoundGroup
        public class_3610 method_26227() { // getFluidState
            return (block.settings.fluid == null ? class_3612.field_15906 : block.settings.fluid).method_15785();
        }
        /** Host: blocks movement (full cube). */
        public boolean hostSolid() { return block.settings.collides && !method_26215(); }

        /** onUse(world, player, hit): the block's use behaviour. */
        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return block.method_55766((class_2680) this, world, hit.method_17777(), player, hit);
        }

        /** calcBlockBreakingDelta: mining speed / hardness / (30 with a fitting tool, else 100). */
        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            float hardness = method_26214(world, pos);
            // Any negative hardness stops breaking here. Minecraft tests only for -1.
            if (hardness < 0) return 0f;
            // Zero hardness gives 1 here. Minecraft divides by it and gets infinity, and both
            // break at once.
            if (hardness == 0) return 1f;
            boolean toolOk = !method_29291() || player.method_6047().method_7951((class_2680) this);
            return player.method_7351((class_2680) this) / hardness / (toolOk ? 30f : 100f);
        }
    }
}
