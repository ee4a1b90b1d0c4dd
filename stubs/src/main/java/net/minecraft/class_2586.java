// Stand-in for Minecraft 1.21.1 BlockEntity (class_2586): extra state bound to one block position.
package net.minecraft;

/**
 * Concrete; Minecraft's is abstract.
 */
public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;

    public class_2586(class_2591<?> type, class_2338 pos) {
        this.type = type;
        this.pos = pos;
    }

    public class_2591<?> method_11017() { return type; }       // getType
    public class_2338 method_11016() { return pos; }           // getPos
}
