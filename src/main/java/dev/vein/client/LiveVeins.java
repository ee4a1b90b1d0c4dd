/*
 * Draws short-lived vein strands along the four screen edges as a client overlay. Strands come
 * from server pulses (spawn), from surges, and from an idle timer when any vein type is visually
 * level 3 or higher. All state is static: STRANDS holds live strands, idleWait counts down to the
 * next idle strand, and soundQuiet throttles sounds. tick() must run once per client tick to grow,
 * fade and remove strands, while render() draws the current list every frame. Once six strands
 * exist, each new one marks the oldest as dying, so the list can briefly hold more than six while
 * those fade out.
 */
package dev.vein.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;
import dev.vein.sound.VeinSounds;
import dev.vein.world.VeinPulse;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_7833;

public final class LiveVeins {

    /**
     * Filled in the static block below with six texture ids; Strand.texture picks an index into
     * this array.
     */
    private static final class_2960[] TEXTURES = new class_2960[6];
    private static final List<Strand> STRANDS = new ArrayList<>();
    /**
     * Ticks left before the next idle strand; this countdown runs only while some vein type is
     * visually at level 3 or higher.
     */
    private static int idleWait = 240;
    /**
     * While above zero, play() stays silent; each sound that plays resets it to 6, and tick()
     * lowers it by one.
     */
    private static int soundQuiet;

    private LiveVeins() {
    }

    static {
        for (int i = 0; i < TEXTURES.length; i++) {
            TEXTURES[i] = class_2960.method_60655("vein", "textures/misc/live_vein_" + i + ".png");
        }
    }

    /**
     * Turns a server pulse into strands; kinds 7 and 4 take their own branches, and every other
     * kind uses the strength-based path below.
     */
    public static void spawn(VeinPulse pulse) {
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.clientVisuals || !cfg.liveVeins) {
            return;
        }
        // Drowned pulses only refresh the drowned fade
        if (pulse.kind == 7) {
            VeinClientState.drownedFade = Math.max(VeinClientState.drownedFade, 30);
            return;
        }
        // Burst pulse: several strong strands and every ring held
        if (pulse.kind == 4) {
            // Math.random() * 3 truncates to 0, 1 or 2, so a burst adds 4 to 6 strands, each on a
            // random edge with strength 2 and a grow time of 20 to 29 ticks.
            int count = 4 + (int) (Math.random() * 3);
            for (int i = 0; i < count; i++) {
                add((int) (Math.random() * 4), 2, true, 20 + (int) (Math.random() * 10));
            }
            for (int i = 0; i < 4; i++) {
                // Math.max only ever extends a ring hold, so a shorter request never cuts off a
                // longer hold already running.
                VeinClientState.ringHold[i] = Math.max(VeinClientState.ringHold[i], 40);
            }
            play(VeinSounds.PULSE_WET, 0.28f, 0.8f);
            return;
        }

        int edge = rollEdge();
        int strength = Math.max(0, pulse.strength);
        // With strength 2 or more this yields 2 or 3 strands; otherwise it yields 1, or 2 with a
        // 45% chance. A negative strength is treated as 0.
        int count = strength >= 2 ? 2 + (int) (Math.random() * 2) : 1 + (Math.random() < 0.45 ? 1 : 0);
        for (int i = 0; i < count; i++) {
            // Strong strands grow in 18 to 27 ticks and weaker ones in 26 to 35. Only the first
            // strand reuses the edge rolled above; the others roll their own.
            add(i == 0 ? edge : rollEdge(), strength, true, (strength >= 2 ? 18 : 26) + (int) (Math.random() * 10));
        }
        // The range check keeps veinId inside the four-slot ringHold array.
        if (pulse.veinId >= 0 && pulse.veinId < 4) {
            VeinClientState.ringHold[pulse.veinId] = Math.max(VeinClientState.ringHold[pulse.veinId], 20);
        }
    }

    public static void surge(int veinId) {
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.clientVisuals || !cfg.liveVeins) {
            return;
        }
        int count = 3 + (int) (Math.random() * 3);
        for (int i = 0; i < count; i++) {
            // Because of operator precedence, reduceFlashes gives a fixed grow time of 34 ticks;
            // otherwise the grow time is 14 to 25 ticks.
            add((int) (Math.random() * 4), 2, true, cfg.reduceFlashes ? 34 : 14 + (int) (Math.random() * 12));
        }
        if (veinId >= 0 && veinId < 4) {
            VeinClientState.ringHold[veinId] = Math.max(VeinClientState.ringHold[veinId], 30);
        }
    }

    public static void tick() {
        VeinConfig cfg = VeinConfig.get();
        if (soundQuiet > 0) {
            soundQuiet--;
        }
        float step = cfg.reduceFlashes ? 0.04f : 0.08f;
        // Iterating backwards lets remove(i) drop a strand without skipping the next one.
        for (int i = STRANDS.size() - 1; i >= 0; i--) {
            Strand strand = STRANDS.get(i);
            strand.age++;
            // Growth is eased only while age is below growTicks, so grow stops just short of 1.
            // For example, with growTicks 26 the last value is 1 - (1/26)² ≈ 0.9985.
            if (strand.age < strand.growTicks) {
                strand.grow = ease((float) strand.age / strand.growTicks);
            }
            // A dying strand loses fade each tick and shrinks, but never below 0.55 of its length.
            // It is removed once fade reaches 0.01, which takes about 25 ticks when step is 0.04
            // and 13 ticks when step is 0.08.
            if (strand.dying) {
                strand.fade = Math.max(0f, strand.fade - step);
                strand.grow = Math.max(0.55f, strand.grow - step * 0.4f);
                if (strand.fade <= 0.01f) {
                    STRANDS.remove(i);
                }
                continue;
            }
            // life is 50 to 79 ticks; one tick past that, the strand switches to dying and plays a
            // drip, subject to the soundQuiet throttle.
            if (strand.age > strand.life) {
                strand.dying = true;
                play(VeinSounds.VEIN_DRIP, 0.22f, 1.1f);
                continue;
            }
            strand.fade = Math.min(1f, strand.fade + step);
            // peaked ensures the wet-pulse sound fires at most once per strand, when grow first
            // passes 0.92.
            if (!strand.peaked && strand.grow > 0.92f) {
                strand.peaked = true;
                play(VeinSounds.PULSE_WET, 0.20f, 0.75f);
            }
        }

        // The strand updates above run even with visuals off, so existing strands still fade out;
        // idle spawning below needs a player and visuals enabled.
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || !cfg.clientVisuals || !cfg.liveVeins) {
            return;
        }
        int best = 0;
        for (VeinType type : VeinType.values()) {
            best = Math.max(best, VeinClientState.visual(type));
        }
        if (best < 3) {
            return;
        }
        // Strain values are truncated one by one and then summed, and the sum shortens the wait.
        // For example, a total of 100 gives 260 ticks, and a total of 280 or more gives the
        // 80-tick floor.
        if (--idleWait <= 0) {
            int strain = 0;
            for (float value : VeinClientState.strain) {
                strain += (int) value;
            }
            idleWait = Math.max(80, 360 - strain);
            // Idle strands have strength 0 and grow over 40 ticks when reduceFlashes is set, or 28
            // ticks otherwise.
            add(rollEdge(), 0, false, cfg.reduceFlashes ? 40 : 28);
        }
    }

    public static void render(class_332 context, int width, int height) {
        VeinConfig cfg = VeinConfig.get();
        if (!cfg.clientVisuals || !cfg.liveVeins || STRANDS.isEmpty()) {
            return;
        }
        boolean calm = cfg.reduceFlashes;
        for (Strand strand : STRANDS) {
            // Without reduceFlashes, alpha swings by ±12% on a sine wave of (age + phase) /
            // period, so strands pulse out of step with each other.
            float pulse = calm ? 1f : 1f + 0.12f * (float) Math.sin((strand.age + strand.phase) / strand.period);
            // Alpha is capped at 0.16 when reduceFlashes is set, or 0.42 otherwise. For example,
            // fade 1, strength 2, pulse 1 and intensity 1 give 1 × 0.44 = 0.44, which is capped to
            // 0.42.
            float alpha = Math.min(calm ? 0.16f : 0.42f, strand.fade * (0.28f + strand.strength * 0.08f) * pulse * cfg.liveVeinsIntensity);
            if (alpha <= 0.02f) {
                continue;
            }
            draw(context, strand, width, height, alpha);
        }
    }

    private static void draw(class_332 context, Strand strand, int width, int height, float alpha) {
        // Worked example for width 480, height 270 and grow 0.5: span = 135, shown = 67, thick =
        // 90, region = 67 × 256 / 135 = 127.
        int span = Math.max(48, Math.min(width, height) / 2);
        int shown = Math.max(8, (int) (span * Math.max(0.08f, strand.grow)));
        int thick = Math.max(24, height / 3);
        int y = (int) (strand.along * Math.max(0, height - thick));
        // The sampled texture width scales with the shown length, so a growing strand reveals more
        // of the image instead of stretching it.
        int region = Math.max(1, shown * 256 / span);
        class_2960 texture = TEXTURES[strand.texture];

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableCull();
        RenderSystem.setShaderColor(1.0f, 0.86f, 0.82f, Math.min(1f, alpha));
        // Edge 0 draws at the left. Edge 1 draws at the right, starting u at region with a
        // negative region width so the image is mirrored. Edges 2 and 3 translate to the bottom (y
        // = height) or top (y = 0), keep an 8-pixel side margin, and rotate by -90 or 90 degrees.
        if (strand.edge == 0) {
            context.method_25293(texture, 0, y, shown, thick, 0, 0, region, 256, 256, 256);
        } else if (strand.edge == 1) {
            context.method_25293(texture, width - shown, y, shown, thick, region, 0, -region, 256, 256, 256);
        } else if (strand.edge == 2) {
            context.method_51448().method_22903();
            context.method_51448().method_46416(8 + strand.along * Math.max(0, width - 16), height, 0);
            context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(-90f));
            context.method_25293(texture, 0, -thick / 2, shown, thick, 0, 0, region, 256, 256, 256);
            context.method_51448().method_22909();
        } else {
            context.method_51448().method_22903();
            context.method_51448().method_46416(8 + strand.along * Math.max(0, width - 16), 0, 0);
            context.method_51448().method_22907(class_7833.field_40718.rotationDegrees(90f));
            context.method_25293(texture, 0, -thick / 2, shown, thick, 0, 0, region, 256, 256, 256);
            context.method_51448().method_22909();
        }
        // Shader color, culling and blending are restored after each strand so later HUD drawing
        // is not tinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }

    /**
     * The oldest strand is only marked dying here, not removed; tick() removes it after its fade
     * ends. When FLESH is at visual level 3 or higher, the random period of 24 to 36 is replaced
     * by a steady 32.
     */
    private static void add(int edge, int strength, boolean allowSame, int growTicks) {
        if (STRANDS.size() >= 6) {
            STRANDS.get(0).dying = true;
        }
        Strand strand = new Strand();
        strand.edge = edge;
        strand.strength = strength;
        strand.texture = (int) (Math.random() * TEXTURES.length);
        strand.along = place();
        strand.growTicks = growTicks;
        strand.life = 50 + (int) (Math.random() * 30);
        strand.period = 24f + (float) Math.random() * 12f;
        strand.phase = (float) (Math.random() * 20);
        if (VeinClientState.visual(VeinType.FLESH) >= 3) {
            strand.period = 32f;
        }
        STRANDS.add(strand);
    }

    private static int rollEdge() {
        return (int) (Math.random() * 4);
    }

    /**
     * 22% of rolls land near the start of the edge (0.02 to 0.18), 22% near the end (0.82 to
     * 0.98), and the rest in the middle (0.12 to 0.88).
     */
    private static float place() {
        float roll = (float) Math.random();
        if (roll < 0.22f) {
            return 0.02f + (float) Math.random() * 0.16f;
        }
        if (roll < 0.44f) {
            return 0.82f + (float) Math.random() * 0.16f;
        }
        return 0.12f + (float) Math.random() * 0.76f;
    }

    /**
     * Quadratic ease-out on a clamped input; for example, t = 0.5 gives 0.75.
     */
    private static float ease(float t) {
        float clamped = Math.max(0f, Math.min(1f, t));
        return 1f - (1f - clamped) * (1f - clamped);
    }

    private static void play(class_3414 sound, float volume, float pitch) {
        // Together with the reset to 6 below, this allows at most one live-vein sound every six
        // client ticks.
        if (!VeinConfig.get().liveVeinsSound || soundQuiet > 0 || sound == null) {
            return;
        }
        soundQuiet = 6;
        class_310.method_1551().method_1483().method_4873(class_1109.method_4757(sound, pitch, volume));
    }

    /**
     * Per-strand state: grow is the drawn length fraction, fade the alpha factor, along the
     * position along the edge from 0 to 1, and edge a value from 0 to 3.
     */
    private static final class Strand {
        int edge;
        int strength;
        int texture;
        int age;
        int growTicks = 26;
        int life = 70;
        float grow;
        float fade;
        float period = 28f;
        float phase;
        float along;
        boolean dying;
        boolean peaked;
    }
}
