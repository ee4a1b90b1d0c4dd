// Stand-in for Minecraft 1.21.1 ScreenHandlerFactory (class_1270): builds a server-side screen handler.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player);
}
