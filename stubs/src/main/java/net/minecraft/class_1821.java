// Stand-in for Minecraft 1.21.1 ShovelItem (class_1821): a mining tool for the mineable/shovel blocks.
package net.minecraft;

public class class_1821 extends class_1766 {
    public class_1821(class_1834 material, class_1792.class_1793 settings) { super(material, class_3481.field_33716, 1.5f, settings); }
}
