// Stand-in for Minecraft 1.21.1 RenderTickCounter (class_9779): the partial tick of a frame.
package net.minecraft;

/**
 * getTickDelta ignores its flag here, unlike Minecraft, where the flag matters while ticking is
 * frozen.
 */
public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    /** getTickDelta. */
    public float method_60637(boolean ignoreFreeze) { return tickDelta; }
}
