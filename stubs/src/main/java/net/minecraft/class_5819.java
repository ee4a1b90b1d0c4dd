// Stand-in for Minecraft 1.21.1 Random (class_5819): a seedable random source backed by java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    protected class_5819(long seed) { random = new Random(seed); }

    public static class_5819 method_43049(long seed) { return new class_5819(seed); } // create(seed)
    /** Host: when set, randoms made by create() (new entities') take their seeds from it, so a run can choose their rolls. */
    public static class_5819 hostSeeds;
    public static class_5819 method_43053() { return new class_5819(hostSeeds != null ? hostSeeds.random.nextLong() : System.nanoTime() ^ 0x5DEECE66DL); } // create()

    public void method_43052(long seed) { random.setSeed(seed); } // setSeed
    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
}
