// Stand-in for Minecraft 1.21.1 Screen (class_437): a titled screen with widgets, drawn into the frame.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 {
    /** title. */
    protected final class_2561 field_22785;
    /** client. */
    protected class_310 field_22787;
    /** textRenderer. */
    protected class_327 field_22793;
    /** width, height. */
    public int field_22789, field_22790;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): fresh widgets, then init(). */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init. */
    protected void method_25426() {
    }

    /** addDrawableChild. */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** children. */
    public List<class_339> method_25396() { return Collections.unmodifiableList(children); }

    /** render: background, then widgets. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_339 w : children) w.method_25394(context, mouseX, mouseY, delta);
    }

    /** renderBackground: the in-game dimming. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // A flat fill. Minecraft also blurs the world and draws a gradient.
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    /** mouseClicked: the first widget that takes the click. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 w : List.copyOf(children)) if (w.method_25402(mouseX, mouseY, button)) return true;
        return false;
    }

    /** keyPressed: Escape closes. */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Always closes on Escape. Minecraft first asks shouldCloseOnEsc.
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    /** close. */
    public void method_25419() { field_22787.method_1507(null); }

    /** tick. */
    public void method_25393() {
    }

    /** removed: called when another screen replaces this one. */
    public void method_25432() {
    }
}
