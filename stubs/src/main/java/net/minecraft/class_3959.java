// Stand-in for Minecraft 1.21.1 RaycastContext (class_3959): a segment to trace through blocks.
package net.minecraft;

public class class_3959 {
    private final class_243 start, end;
    private final class_3960 shape;
    private final class_242 fluid;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluid, class_1297 entity) {
        // The entity is dropped here, unlike Minecraft, which uses it for the shape context.
        this.start = start; this.end = end; this.shape = shape; this.fluid = fluid;
    }

    public class_243 method_17750() { return start; } // getStart
    public class_243 method_17747() { return end; }   // getEnd
    public class_3960 hostShape() { return shape; }
    public class_242 hostFluid() { return fluid; }

    public enum class_3960 {
        field_17558, // COLLIDER
        field_17559  // OUTLINE
    }

    public enum class_242 {
        field_1348, // NONE
        field_1347  // ANY
    }
}
