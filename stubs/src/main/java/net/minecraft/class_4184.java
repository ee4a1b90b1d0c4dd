// Stand-in for Minecraft 1.21.1 Camera (class_4184): where the view is, following the focused entity.
package net.minecraft;

public class class_4184 {
    private class_1297 focusedEntity;
    private class_243 pos = class_243.field_1353;
    private boolean thirdPerson;

    /** update: at the entity's eyes, or 4 blocks behind (front view: in front) in third person. */
    public void method_19321(class_1937 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        class_243 eyes = focusedEntity.method_33571();
        // Ignores the area and tickDelta, so there is no block clipping or interpolation, unlike
        // Minecraft.
        pos = thirdPerson ? eyes.method_1020(focusedEntity.method_5720().method_1021(inverseView ? -4.0 : 4.0)) : eyes;
    }

    /** getPos. */
    public class_243 method_19326() { return pos; }

    /** getFocusedEntity. */
    public class_1297 method_19331() { return focusedEntity; }
}
