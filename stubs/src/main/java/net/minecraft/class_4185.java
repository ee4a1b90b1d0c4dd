// Stand-in for Minecraft 1.21.1 ButtonWidget (class_4185): a clickable button running its press action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /** builder. */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress. */
    public void method_25306() { onPress.onPress(this); }

    @Override
    public void method_25348(double mouseX, double mouseY) { method_25306(); }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426(), y = method_46427();
        // Fills a flat grey rectangle, lighter when active, where Minecraft's button draws its
        // textured sprite instead.
        context.method_25294(x, y, x + method_25368(), y + method_25364(), field_22763 ? 0xFF6F6F6F : 0xFF2C2C2C);
        class_327 text = class_310.method_1551().field_1772;
        context.method_27534(text, method_25369(), x + method_25368() / 2, y + (method_25364() - 8) / 2,
            field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    /** PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** dimensions. */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build. */
        public class_4185 method_46431() { return new class_4185(x, y, width, height, message, onPress); }
    }
}
