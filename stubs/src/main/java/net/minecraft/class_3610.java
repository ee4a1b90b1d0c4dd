// Stand-in for Minecraft 1.21.1 FluidState (class_3610): the fluid in a block.
package net.minecraft;

public class class_3610 {
    private final class_3611 fluid;

    public class_3610(class_3611 fluid) { this.fluid = fluid; }

    public boolean method_15769() { return fluid == class_3612.field_15906; } // isEmpty
    public boolean method_15767(class_6862<class_3611> tag) { return !method_15769() && tag.hostContains(class_7923.field_41173.method_10221(fluid)); } // isIn
}
