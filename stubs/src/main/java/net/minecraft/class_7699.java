// Stand-in for Minecraft 1.21.1 FeatureSet (class_7699): the (empty) set of experimental features.
package net.minecraft;

public final class class_7699 {
    private static final class_7699 EMPTY = new class_7699();
    private class_7699() {}
    /** empty. */
    public static class_7699 method_45397() { return EMPTY; }
}
