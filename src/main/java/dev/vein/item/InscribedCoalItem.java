package dev.vein.item;

import net.minecraft.class_1792;

/** Inscribed Coal: dropped by coal ore mined in the dark; burns as fuel and feeds the Eye while held. */
public class InscribedCoalItem extends class_1792 {
    /**
     * Nothing is overridden here. Its fuel and Eye roles live outside this class.
     */
    public InscribedCoalItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
