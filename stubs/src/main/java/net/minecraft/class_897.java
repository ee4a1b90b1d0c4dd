// Stand-in for Minecraft 1.21.1 EntityRenderer (class_897): draws one kind of entity (the base draws nothing).
package net.minecraft;

/**
 * The base render draws nothing here; Minecraft's also draws the name label.
 */
public class class_897<T extends class_1297> {
    /** dispatcher. */
    protected final class_898 field_4676;

    public class_897(class_5617.class_5618 context) {
        this.field_4676 = context.hostDispatcher();
    }

    /** render. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }
}
