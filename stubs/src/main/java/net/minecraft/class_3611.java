// Stand-in for Minecraft 1.21.1 Fluid (class_3611): a fluid kind (still or flowing forms are separate fluids).
package net.minecraft;

public class class_3611 {
    private final class_3610 state = new class_3610(this);

    public class_3610 method_15785() { return state; } // getDefaultState

    @Override public String toString() { return "Fluid{" + class_7923.field_41173.method_10221(this) + "}"; }
}
