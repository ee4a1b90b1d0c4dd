package dev.vein.item;

import net.minecraft.class_1792;

/** Bone Wrap: carried anywhere, it changes how fast bone tremor decays (see VeinItems.hasBoneWrap). */
public class BoneWrapItem extends class_1792 {
    /**
     * Nothing is overridden here. The item's effect lives entirely outside this class.
     */
    public BoneWrapItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
