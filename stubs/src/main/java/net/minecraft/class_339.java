// Stand-in for Minecraft 1.21.1 ClickableWidget (class_339): a rectangle with a message that can be clicked.
package net.minecraft;

public abstract class class_339 {
    /**
     * Position and size are fixed here; Minecraft's widget has setters for them.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_2561 message;
    /** active. */
    public boolean field_22763 = true;
    /** visible. */
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** render. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) method_48579(context, mouseX, mouseY, delta);
    }

    /** renderWidget. */
    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** mouseClicked: a left click inside an active, visible widget. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || !field_22764 || button != 0 || !method_25405(mouseX, mouseY)) return false;
        // No click sound plays here; Minecraft's widget plays one before onClick.
        method_25348(mouseX, mouseY);
        return true;
    }

    /** isMouseOver. */
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** onClick. */
    public void method_25348(double mouseX, double mouseY) {
    }

    public int method_46426() { return x; }

    public int method_46427() { return y; }

    public int method_25368() { return width; }

    public int method_25364() { return height; }

    /** getMessage. */
    public class_2561 method_25369() { return message; }
}
