// Stand-in for Minecraft 1.21.1 PlayerEntityModel (class_591): the biped player model (arm width is not drawn).
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    /**
     * thinArms is ignored here; Minecraft gives the model slimmer arms from it.
     */
    public class_591(boolean thinArms) {
    }
}
