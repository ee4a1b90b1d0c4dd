// Stand-in for Minecraft 1.21.1 MatrixStack (class_4587): a stack of transform matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().position))); } // push

    public void method_22909() { // pop
        // Refuses to pop the base entry; Minecraft's stack pops it too and fails only when already
        // empty.
        if (stack.size() <= 1) throw new IllegalStateException("MatrixStack popped past its base entry");
        stack.pop();
    }

    public class_4665 method_23760() { return stack.peek(); } // peek
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }
    public void method_22905(float x, float y, float z) { stack.peek().position.scale(x, y, z); }
    public void method_22907(Quaternionf q) { stack.peek().position.rotate(q); } // multiply

    /**
     * Holds only a position matrix, while Minecraft's entry also carries a normal matrix that
     * scaling and rotation update.
     */
    public static final class class_4665 {
        final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        public Matrix4f method_23761() { return position; } // getPositionMatrix
    }
}
