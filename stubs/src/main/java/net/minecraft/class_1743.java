// Stand-in for Minecraft 1.21.1 AxeItem (class_1743): a mining tool for the mineable/axe blocks.
package net.minecraft;

public class class_1743 extends class_1766 {
    /**
     * The real axe strips logs on use. This one does not.
     */
    public class_1743(class_1834 material, class_1792.class_1793 settings) { super(material, class_3481.field_33713, 5f, settings); }
}
