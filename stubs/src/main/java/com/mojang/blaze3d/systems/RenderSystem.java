// Stand-in for Blaze3D RenderSystem (Minecraft 1.21.1): no GL, it keeps the render state so frames can record it.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static boolean blend;
    private static boolean cull = true;

    private RenderSystem() {
    }

    public static void enableBlend() { blend = true; }

    public static void disableBlend() { blend = false; }

    /** The stand-in has one blend function (source alpha, one minus source alpha). */
    public static void defaultBlendFunc() { }

    public static void enableCull() { cull = true; }

    public static void disableCull() { cull = false; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }

    /**
     * Returns a copy; Blaze3D returns its live array.
     */
    public static float[] getShaderColor() { return shaderColor.clone(); }

    public static boolean hostBlend() { return blend; }

    /** Host: a fresh frame starts from the default state. */
    public static void hostReset() {
        setShaderColor(1f, 1f, 1f, 1f);
        blend = false;
        cull = true;
    }
}
