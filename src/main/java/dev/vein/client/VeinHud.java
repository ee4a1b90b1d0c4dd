/*
 * Draws the vein HUD every frame from a HudRenderCallback added by register, reading only
 * VeinClientState and the config. render draws the rank bars, and when client visuals are off it
 * draws only flat legacy edges. With visuals on, it stacks the eye vignette and glint, the vein
 * edge or LiveVeins, murk, progress rings, edge noise, raw edge, crack and surge in that order, so
 * each later layer is painted over the earlier ones. Reduced flashes lowers most alphas and drops
 * the glint. Full-screen textures go through texture(), which sets and restores the blend and
 * shader color.
 */
package dev.vein.client;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinType;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Client-only: slot-colored rank bars plus transient display overlays. */
public final class VeinHud {
    /**
     * Every texture here is stretched over the whole scaled screen by texture().
     */
    private static final class_2960 VIGNETTE_EYE = class_2960.method_60655("vein", "textures/misc/vignette_eye.png");
    private static final class_2960 VEINS_EDGE =
        class_2960.method_60655("vein", "textures/misc/veins_edge.png");
    /**
     * Five entries, matching the 0 to 4 variants chosen in VeinClientState; the index is also
     * wrapped with floorMod when drawn.
     */
    private static final class_2960[] CRACKS = {
        class_2960.method_60655("vein", "textures/misc/crack_0.png"),
        class_2960.method_60655("vein", "textures/misc/crack_1.png"),
        class_2960.method_60655("vein", "textures/misc/crack_2.png"),
        class_2960.method_60655("vein", "textures/misc/crack_3.png"),
        class_2960.method_60655("vein", "textures/misc/crack_4.png"), };
    private static final class_2960 RAW_EDGE =
        class_2960.method_60655("vein", "textures/misc/raw_edge.png");
    private static final class_2960 SURGE_EYE =
        class_2960.method_60655("vein", "textures/misc/surge_eye.png");
    private static final class_2960 SURGE_BONE =
        class_2960.method_60655("vein", "textures/misc/surge_bone.png");
    private static final class_2960 SURGE_SHADOW =
        class_2960.method_60655("vein", "textures/misc/surge_shadow.png");
    private static final class_2960 SURGE_FLESH =
        class_2960.method_60655("vein", "textures/misc/surge_flesh.png");
    private VeinHud() {
    }

    /**
     * Each call adds another listener, so calling this twice would draw everything twice.
     */
    public static void register() {
        HudRenderCallback.EVENT.register((context, tickCounter) -> render(context));
    }

    private static void render(class_332 context) {
        class_310 mc = class_310.method_1551();
        // Nothing is drawn while mc.field_1724 is null or field_1842 is set; the helpers below
        // read mc.field_1724 without checking it.
        if (mc.field_1724 == null || mc.field_1690.field_1842) return;
        VeinConfig cfg = VeinConfig.get();
        // w and h from method_4486 and method_4502 form the full-screen rectangle for every
        // overlay.
        int w = mc.method_22683().method_4486();
        int h = mc.method_22683().method_4502();

        // Legacy edges need both the HUD enabled and visuals off, and with visuals off nothing
        // after this block is drawn.
        if (cfg.hudEnabled) {
            bars(context, cfg);
            if (!cfg.clientVisuals) legacyEdges(context, mc, w, h);
        }
        if (!cfg.clientVisuals) return;

        boolean calm = cfg.reduceFlashes;
        // EYE 3: eye vignette plus a brief glint at the center.
        if (VeinClientState.visual(VeinType.EYE) >= 3) {
            // Reduced flashes cap the haze at 0.08, whatever the configured alpha.
            float hazeAlpha = calm ? Math.min(0.08f, cfg.eyeVignetteAlpha) : cfg.eyeVignetteAlpha;
            texture(context, VIGNETTE_EYE, w, h, hazeAlpha);
            if (!calm && VeinClientState.glintTicks > 0) {
                int cx = w / 2, cy = h / 2;
                // The glint fades as its ticks run out: 4 ticks give alpha 0x70 and 1 tick gives
                // 0x3A, drawn as a 12 by 2 bar at the center.
                int a = 0x28 + VeinClientState.glintTicks * 0x12;
                context.method_25294(cx - 6, cy - 1, cx + 6, cy + 1, (a << 24) | 0xD7F4FF);
            }
        }
        // Static vein edge, used only when live veins are off.
        if (!cfg.liveVeins && VeinClientState.veinEdgeFade > 0.01f) {
            texture(context, VEINS_EDGE, w, h, cfg.veinEdgeAlpha * VeinClientState.veinEdgeFade);
        }
        LiveVeins.render(context, w, h);

        // Underwater murk: dark edge bands and drifting specks while submerged.
        if (VeinClientState.underwater && VeinClientState.visual(VeinType.EYE) >= 1
            && VeinClientState.drownedFade > 0) {
            // The normal alpha is drownedFade/24 capped at 0.25, so it reaches the cap by fade 6;
            // reduced flashes use a fixed 0.12.
            murk(context, mc, w, h, calm ? 0.12f : Math.min(0.25f, VeinClientState.drownedFade / 24f));
        }

        rings(context, cfg);
        // Edge noise while the flicker is active.
        if (VeinClientState.flickerTicks > 0 || VeinClientState.flickerFade > 0) {
            // Reduced flashes scale by the 20-step fade; otherwise flickerTicks/28, so 14 ticks
            // give 0.5, which edgeNoise clamps to alpha 90.
            float amt = calm
                ? 0.08f * (VeinClientState.flickerFade / 20f)
                : VeinClientState.flickerTicks / 28f;
            edgeNoise(context, mc, w, h, amt);
        }
        if (VeinClientState.rawVignetteTicks > 0) {
            texture(context, RAW_EDGE, w, h, 0.55f);
        }
        // Bone crack overlay.
        if (VeinClientState.crackTicks > 0) {
            // floorMod keeps the index between 0 and 4 even for a negative or larger variant.
            int idx = Math.floorMod(VeinClientState.crackVariant, CRACKS.length);
            texture(context, CRACKS[idx], w, h, calm ? 0.35f : 0.85f);
        }
        if (VeinClientState.surgeTicksLeft > 0 && !cfg.liveVeins) {
            // Alpha falls with the remaining ticks: at 28 ticks or more it sits at the 0.35 cap,
            // and at 5 ticks it is about 0.18.
            float alpha = calm
                ? Math.min(0.28f, VeinClientState.surgeTicksLeft / 40f)
                : Math.min(0.35f, VeinClientState.surgeTicksLeft / 28f);
            texture(context, surgeTexture(VeinClientState.surgeVeinId), w, h, alpha);
        }
    }

    /**
     * One 5 by 5 square per vein, spaced 8 px apart from hudX and hudY. An empty rank is grey at
     * alpha 0x66; otherwise alpha is 0x40 + rank * 0x22, so rank 1 gives 0x62 and rank 5 gives
     * 0xEA.
     */
    private static void bars(class_332 context, VeinConfig cfg) {
        int x = cfg.hudX;
        int y = cfg.hudY;
        for (VeinType type : VeinType.values()) {
            int rank = VeinClientState.rank(type);
            int color = rank == 0 ? 0x66333333 : type.color;
            int alpha = rank == 0 ? 0x66 : 0x40 + rank * 0x22;
            // The color is masked to 24 bits so the alpha computed above replaces any alpha in
            // type.color.
            int barColor = (alpha << 24) | (color & 0xFFFFFF);
            int offset = type.ordinal() * 8;
            context.method_51737(x + offset, y, x + offset + 5, y + 5, 0, barColor);
        }
    }

    /** Progress arc around each bar: 28 segments filling clockwise from 12 o'clock. */
    private static void rings(class_332 context, VeinConfig cfg) {
        // Mode "off" disables the rings, and "always" shows every ring at a fixed 0.25 instead of
        // the animated ringAlpha.
        if (!cfg.hudProgressRing || "off".equalsIgnoreCase(cfg.hudProgressRingMode)) return;
        if (class_310.method_1551().field_1755 != null) return; // hidden while a screen is open
        boolean always = "always".equalsIgnoreCase(cfg.hudProgressRingMode);
        for (VeinType type : VeinType.values()) {
            int rank = VeinClientState.rank(type);
            int need = VeinClientState.veinNeed[type.ordinal()];
            // Skips maxed veins and a need of 0, which also avoids dividing by zero below.
            if (rank >= 5 || need <= 0) continue;
            float a = always ? 0.25f : VeinClientState.ringAlpha[type.ordinal()];
            if (a <= 0.02f) continue;
            float frac = Math.min(1f, VeinClientState.veinXp[type.ordinal()] / (float) need);
            int cx = cfg.hudX + type.ordinal() * 8 + 2;
            int cy = cfg.hudY + 2;
            final int SEGMENTS = 28;
            final double RADIUS = 5.0;
            // At least one dot is drawn: XP 30 of 120 gives frac 0.25 and 7 of 28 segments, and XP
            // 0 still gives 1.
            int filled = Math.max(1, (int) (SEGMENTS * frac));
            // Alpha is capped at 0xB4; ringAlpha 0.7 gives 178, just under the cap.
            int color = (Math.min(0xB4, (int) (a * 0xFF)) << 24) | (type.color & 0xFFFFFF);
            for (int i = 0; i < filled; i++) {
                // Starting at -PI/2 puts the first dot at the top, and because screen y grows
                // downward, increasing angles run clockwise.
                double angle = -Math.PI / 2 + (2 * Math.PI * i / SEGMENTS);
                int px = cx + (int) Math.round(Math.cos(angle) * RADIUS);
                int py = cy + (int) Math.round(Math.sin(angle) * RADIUS);
                context.method_51737(px, py, px + 1, py + 1, 0, color);
            }
        }
    }

    /** Simple flat edge overlays used when client visuals are off. */
    private static void legacyEdges(class_332 context, class_310 mc, int w, int h) {
        // Glare forces alpha 90; otherwise alpha is heat * 0.7, so heat 60 gives 42.
        if (VeinClientState.heatEyes > 40 || VeinClientState.glareTicks > 0) {
            float vignette = Math.min(1f, VeinClientState.heatEyes / 100f);
            int alpha = VeinClientState.glareTicks > 0
                ? 90
                : (int) (vignette * 70f);
            int color = (alpha << 24) | 0x00C8D8E8;
            vignette(context, w, h, color);
        }
        if (VeinClientState.rawVignetteTicks > 0) {
            vignette(context, w, h, 0x40285A32);
        }
        if (VeinClientState.fever) {
            // Red edges that pulse on a slow sine.
            int a = 40 + (int) (Math.sin(mc.field_1724.field_6012 / 4.0) * 20 + 20);
            vignette(context, w, h, (a << 24) | 0x006E1020);
        }
        if (VeinClientState.halluTicks > 0) {
            // Flicker: every other 8 ticks, a faint dark pass over the frame.
            if ((mc.field_1724.field_6012 & 8) == 0) {
                context.method_51737(0, 0, w, h, 0, 0x14000000);
            }
        }
    }

    /** Underwater murk: dark edge bands and a few specks drifting with the player's age. */
    private static void murk(class_332 context, class_310 mc, int w, int h, float amount) {
        // amount 0.25 gives alpha 45; bands are w/9 wide, with a minimum of 10 px.
        int a = (int) (amount * 180f);
        int color = (a << 24) | 0x123028; // cold deep green-black
        int band = Math.max(10, w / 9);
        // Four edge bands, then a handful of drifting specks.
        context.method_51737(0, 0, w, band, 0, color);
        context.method_51737(0, h - band, w, h, 0, color);
        context.method_51737(0, 0, band, h, 0, color);
        context.method_51737(w - band, 0, w, h, 0, color);
        int specks = 7;
        for (int i = 0; i < specks; i++) {
            // Each speck moves at its own speed and wraps modulo the width. Odd specks move upward
            // in y, so a negative remainder is shifted back by h.
            int x = (mc.field_1724.field_6012 * (3 + i) + i * 90) % w;
            int y = (int) ((h * 0.2 + i * 17 + mc.field_1724.field_6012 * (i % 2 == 0 ? 1 : -1)) % h);
            if (y < 0) y += h;
            context.method_51737(x, y, x + 2, y + 1, 0, (int) (amount * 140f) << 24 | 0x8aa090);
        }
    }

    /** Rust-red noise ticks along the top and bottom edges. */
    private static void edgeNoise(class_332 context, class_310 mc, int w, int h, float amount) {
        // Ten 2 px ticks spaced w/10 apart, each wobbling up to 4 px on a sine, with lengths
        // cycling through 8, 11, 14 and 17. Alpha is capped at 90.
        if (amount <= 0.01f) return;
        int a = Math.min(90, (int) (amount * 255f));
        int color = (a << 24) | 0xC45A3A;
        int t = mc.field_1724.field_6012;
        for (int i = 0; i < 10; i++) {
            int offset = (int) (Math.sin((t + i * 13) / 5.0) * 4.0);
            int x = i * w / 10 + offset;
            int len = 8 + (i % 4) * 3;
            context.method_51737(x, 0, x + 2, len, 0, color);
            context.method_51737(x, h - len, x + 2, h, 0, color);
        }
    }

    /**
     * EYE, and any unknown id including -1, falls back to the eye texture.
     */
    private static class_2960 surgeTexture(int veinId) {
        if (veinId == VeinType.BONE.ordinal()) return SURGE_BONE;
        if (veinId == VeinType.SHADOW.ordinal()) return SURGE_SHADOW;
        if (veinId == VeinType.FLESH.ordinal()) return SURGE_FLESH;
        return SURGE_EYE;
    }

    /**
     * Skips near-invisible draws, and resets the shader color to white afterwards so later HUD
     * drawing is not tinted. The 256 by 256 texture is stretched to w by h.
     */
    private static void texture(class_332 context, class_2960 id, int w, int h, float alpha) {
        if (alpha <= 0.01f) return;
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, alpha);
        context.method_25293(id, 0, 0, w, h, 0f, 0f, 256, 256, 256, 256);
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }

    private static void vignette(class_332 context, int w, int h, int color) {
        // Four bands of width max(8, w/14), so a screen 480 wide gets 34 px bands; the corners are
        // painted twice and come out darker.
        int thickness = Math.max(8, w / 14);
        context.method_51737(0, 0, w, thickness, 0, color);
        context.method_51737(0, h - thickness, w, h, 0, color);
        context.method_51737(0, 0, thickness, h, 0, color);
        context.method_51737(w - thickness, 0, w, h, 0, color);
    }
}
