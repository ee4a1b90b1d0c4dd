// Stand-in for Minecraft 1.21.1 BlockState (class_2680): a block plus its variant (doors: open or closed).
package net.minecraft;

public class class_2680 extends class_4970.class_4971 {
    private final boolean open;

    public class_2680(class_2248 block, boolean open) {
        super(block);
        this.open = open;
    }

    /** Host: the open/closed variant (doors). */
    public boolean hostOpen() { return open; }

    public class_2680 hostWithOpen(boolean open) { return method_26204().hostState(open); }

    @Override public boolean hostSolid() { return super.hostSolid() && !open; }

    @Override public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(method_26204()) + "}" + (open ? "[open=true]" : "");
    }
}
