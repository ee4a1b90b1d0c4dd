// Stand-in for Minecraft 1.21.1 FeatureRendererContext (class_3883): gives features their renderer's model.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    /** getModel. */
    M method_4038();
}
