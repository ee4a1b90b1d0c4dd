/*
 * Handles an Echo Ampoule use for a server player: it picks a vein, takes payment, optionally
 * consumes the ampoule on the GUI path, then lowers that vein's rank by one and applies side
 * effects. Payment is tried in a fixed order, vanilla levels first and the XP pool second. Any
 * later failure refunds exactly what was taken, and the player is synced only on success.
 */
package dev.vein.logic;

import dev.vein.config.VeinConfig;
import dev.vein.data.VeinAttachments;
import dev.vein.data.VeinData;
import dev.vein.data.VeinMode;
import dev.vein.data.VeinType;
import dev.vein.item.VeinItems;
import dev.vein.network.VeinNetworking;
import dev.vein.screen.VeinScreenHandlers;

import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Resolves an Echo Ampoule use: costs XP levels, then pool XP; returns false when neither covers the cost. */
public final class AmpouleLogic {

    private AmpouleLogic() {}

    public static boolean use(class_3222 player, int veinId, boolean fromGui) {
        // A veinId of -1 means the highest-ranked vein, while 0 to 3 index VeinType.values()
        // directly.
        if (veinId < -1 || veinId > 3) return false;
        VeinData d = VeinAttachments.get(player);
        VeinType type = veinId < 0 ? highest(d) : VeinType.values()[veinId];
        if (type == null || d.rank(type) <= 0) {
            VeinFx.bar(player, "vein.ampoule.none");
            return false;
        }
        VeinConfig cfg = VeinConfig.get();
        boolean paidLevels = false;
        if (player.field_7520 >= cfg.ampouleVanillaLevels) {
            player.method_7316(-cfg.ampouleVanillaLevels);
            paidLevels = true;
        } else if (d.xpPool >= cfg.ampoulePoolCost) {
            d.addPool(-cfg.ampoulePoolCost);
        } else {
            // Outside the GUI path, a failed payment hands the player a fresh Echo Ampoule stack.
            if (!fromGui) player.method_7270(new class_1799(VeinItems.ECHO_AMPOULE));
            VeinFx.bar(player, "vein.ampoule.cost");
            return false;
        }
        // Payment happens before the GUI consumption attempt, so a missing ampoule triggers a
        // refund to whichever source paid.
        if (fromGui && !VeinScreenHandlers.VeinScreenHandler.tryConsumeFromPlayer(player)) {
            if (paidLevels) player.method_7316(cfg.ampouleVanillaLevels);
            else d.addPool(cfg.ampoulePoolCost);
            VeinFx.bar(player, "vein.ampoule.missing");
            return false;
        }
        // Drop one rank and clear that vein's progress and strain.
        d.setRank(type, d.rank(type) - 1);
        d.veinXp[type.ordinal()] = 0;
        d.strain[type.ordinal()] = 0;
        VeinFx.effect(player, class_1294.field_5911, cfg.ampouleWeaknessTicks, 0);
        VeinFx.effect(player, class_1294.field_5916, cfg.ampouleNauseaTicks, 0);
        if (VeinConfig.get().modeFor(player.method_5682()) == VeinMode.HARDCORE) {
            VeinFx.effect(player, class_1294.field_38092, cfg.ampouleDarknessTicks, 0);
        }
        VeinFx.bar(player, "vein.ampoule.used");
        VeinNetworking.sync(player);
        return true;
    }

    /**
     * The strict comparison gives ties to the earlier enum constant, and null comes back when
     * every rank is 0.
     */
    public static VeinType highest(VeinData d) {
        VeinType best = null;
        int bestRank = 0;
        for (VeinType t : VeinType.values()) {
            if (d.rank(t) > bestRank) {
                bestRank = d.rank(t);
                best = t;
            }
        }
        return best;
    }
}
