// Stand-in for Minecraft 1.21.1 ToolItem (class_1831): an item made of a tool material, worn by use.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1834 material;
    private final float attackBase;

    public class_1831(class_1834 material, float attackBase, class_1792.class_1793 settings) {
        super(settings.method_7895(material.method_8025()));
        this.material = material;
        this.attackBase = attackBase;
    }

    public class_1834 method_8022() { return material; } // getMaterial

    @Override public double hostAttackBonus() { return attackBase + material.method_8028(); }
}
