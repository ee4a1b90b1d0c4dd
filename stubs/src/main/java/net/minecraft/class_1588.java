// Stand-in for Minecraft 1.21.1 HostileEntity (class_1588): a mob that hunts the nearest player.
package net.minecraft;

public class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected boolean hostSeeksPlayers() { return true; }
}
