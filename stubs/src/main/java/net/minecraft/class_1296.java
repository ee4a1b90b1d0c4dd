// Stand-in for Minecraft 1.21.1 PassiveEntity (class_1296): a mob with a breeding age (negative = baby).
package net.minecraft;

public class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public int method_5618() { return breedingAge; }

    public void method_5614(int age) { breedingAge = age; }

    public boolean method_6109() { return breedingAge < 0; }

    @Override
    public void method_5773() {
        super.method_5773();
        // Ages on both sides during tick; Minecraft ages only on the server.
        if (breedingAge < 0) breedingAge++;
        else if (breedingAge > 0) breedingAge--;
    }
}
