// Stand-in for Minecraft 1.21.1 MiningToolItem (class_1766): fast and harvesting on its mineable block tag.
package net.minecraft;

public class class_1766 extends class_1831 {
    private final class_6862<class_2248> effectiveBlocks;

    public class_1766(class_1834 material, class_6862<class_2248> effectiveBlocks, float attackBase, class_1792.class_1793 settings) {
        super(material, attackBase, settings);
        this.effectiveBlocks = effectiveBlocks;
    }

    /** isCorrectForDrops: in the mineable tag and the material's tier is high enough. */
    @Override public boolean method_7856(class_2680 state) { return state.method_26164(effectiveBlocks) && method_8022().hostTierFits(state); }

    @Override public float method_7865(class_1799 stack, class_2680 state) { return state.method_26164(effectiveBlocks) ? method_8022().method_8027() : 1f; }
}
